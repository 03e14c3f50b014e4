/*
 * Declares the server calls as a Retrofit interface, with each method a POST to a full URL from
 * APIUrls. Because those URLs are absolute they override the base URL, although RetrofitInstance
 * can still redirect their host. Most methods are form-encoded and send their arguments as named
 * form fields; the few others pass one argument through @Query. Every method returns an unexecuted
 * Call, which the caller runs, and Gson turns the response body into the stated type or list.
 */
package com.tellabex.vmade.retrofit;

import com.tellabex.vmade.models.AboutResponse;
import com.tellabex.vmade.models.AddressResponseData;
import com.tellabex.vmade.models.CartResponseData;
import com.tellabex.vmade.models.CategoryResponseData;
import com.tellabex.vmade.models.CityResponseData;
import com.tellabex.vmade.models.ClearCartResponse;
import com.tellabex.vmade.models.ImagesResponse;
import com.tellabex.vmade.models.MyOrderDetailsResponseData;
import com.tellabex.vmade.models.MyOrdersResponseData;
import com.tellabex.vmade.models.OTPResponse;
import com.tellabex.vmade.models.OffersResponseData;
import com.tellabex.vmade.models.ProductDetailsResponse;
import com.tellabex.vmade.models.ProductResponseData;
import com.tellabex.vmade.models.PromoCodeResponse;
import com.tellabex.vmade.models.RegisterResponse;
import com.tellabex.vmade.models.SearchResponseData;
import com.tellabex.vmade.models.SubCategoryData;
import com.tellabex.vmade.models.SubSubCategoryData;
import com.tellabex.vmade.models.UserProfileResponseData;
import com.tellabex.vmade.models.ValidatingResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RetrofitService {

    /**
     * register and login both send only the mobile number and return the same RegisterResponse
     * type; only the URL tells the two apart.
     */
    @FormUrlEncoded
    @POST(APIUrls.REGISTER)
    Call<RegisterResponse> register(@Field("mobile_no") String number);

    @FormUrlEncoded
    @POST(APIUrls.LOGIN)
    Call<RegisterResponse> login(@Field("mobile_no") String number);

    /**
     * verifyOTP and resend_otp both send mobile_no and type. Whatever values the caller passes are
     * sent unchanged, with no check here.
     */
    @FormUrlEncoded
    @POST(APIUrls.VERIFY_OTP)
    Call<OTPResponse> verifyOTP(@Field("otp") String otp, @Field("mobile_no") String number, @Field("type") String type);

    @FormUrlEncoded
    @POST(APIUrls.RESEND_OTP)
    Call<RegisterResponse> resend_otp(@Field("mobile_no") String number, @Field("type") String type);

    @POST(APIUrls.GET_ALL_CITIES)
    Call<CityResponseData> getallcities(@Query("") String str);

    @POST(APIUrls.CATEGORY)
    Call<CategoryResponseData> category(@Query("") String str);

    @FormUrlEncoded
    @POST(APIUrls.SUB_CATEGORY)
    Call<SubCategoryData> sub_category(@Field("category_id") String catId);

    @FormUrlEncoded
    @POST(APIUrls.SUB_SUB_CATEGORY)
    Call<SubSubCategoryData> subsub_category(@Field("sub_category_id") String subcat);

    @FormUrlEncoded
    @POST(APIUrls.CART_COUNT)
    Call<CartResponseData> cart_count(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST(APIUrls.PRODUCT)
    Call<ProductResponseData> product(@Field("sub_sub_category_id") String subsub_category_id);

    /**
     * product_details and images expect a bare JSON array, so Gson maps the body to a List rather
     * than to a wrapper type.
     */
    @FormUrlEncoded
    @POST(APIUrls.PRODUCT_DETAILS)
    Call<List<ProductDetailsResponse>> product_details(@Field("product_id") String prod_id);

    @FormUrlEncoded
    @POST(APIUrls.PRODUCT_IMAGES)
    Call<List<ImagesResponse>> images(@Field("product_id") String product_id);

    /**
     * All twelve cart values, including price, quantity and discount, are strings sent as form
     * fields. Every parameter has the same type, so swapping two arguments, such as price and qty,
     * still compiles but sends each value under the other's key.
     */
    @FormUrlEncoded
    @POST(APIUrls.SEND_ADD_TO_CART)
    Call<CartResponseData> sendcart
            (@Field("product_id") String product_id,
             @Field("prod_quantity") String prod_quantity,
             @Field("prod_quantity_type") String prod_quantity_type,
             @Field("product_details_id") String product_details_id,
             @Field("price") String price,
             @Field("qty") String qty,
             @Field("user_id") String user_id,
             @Field("category_id") String category_id,
             @Field("discount") String discount,
             @Field("subctry_id") String subctry_id,
             @Field("sub_sub_ctry_id") String sub_sub_ctry_id,
             @Field("mrp_cross_price") String mrp_cross_price);

    @FormUrlEncoded
    @POST(APIUrls.CLEAR_CART)
    Call<ClearCartResponse> clearCart(@Field("user_id") String user_id);

    /**
     * One cart line is identified by user_id, product_details_id and price sent together.
     */
    @FormUrlEncoded
    @POST(APIUrls.CLEAR_CART_ITEM)
    Call<ClearCartResponse> clearCartItem(@Field("user_id") String user_id,
                                          @Field("product_details_id") String product_details_id,
                                          @Field("price") String price);

    /**
     * The form keys differ from the Java names: fname is sent as first_name and lname as
     * last_name. userProfileUpdate uses the keys fname, lname and email_id instead, so the two
     * endpoints expect different keys for the same data.
     */
    @FormUrlEncoded
    @POST(APIUrls.VALIDATE_DETAILS)
    Call<ValidatingResponse> updateDetails(@Field("user_id") String user_id,
                                           @Field("first_name") String fname,
                                           @Field("last_name") String lname,
                                           @Field("email") String email);

    @FormUrlEncoded
    @POST(APIUrls.GET_ADDRESS)
    Call<AddressResponseData> getAddress(@Field("user_id") String user_id);

    /**
     * The zip code and street address go under the keys zip_code and address. The parameter order
     * fixes which argument lands under which key.
     */
    @FormUrlEncoded
    @POST(APIUrls.UPDATE_ADDRESS)
    Call<ValidatingResponse> updateAddress(@Field("user_id") String user_id,
                                           @Field("country") String country,
                                           @Field("state") String state,
                                           @Field("city") String city,
                                           @Field("zip_code") String zip_code,
                                           @Field("address") String address);

    @FormUrlEncoded
    @POST(APIUrls.PROMO_CODE)
    Call<PromoCodeResponse> promoCode(@Field("promo_code") String code);

    /**
     * data is sent as a single form value, so any structured content must already be serialized to
     * text by the caller.
     */
    @FormUrlEncoded
    @POST(APIUrls.CHECKOUT)
    Call<ValidatingResponse> checkout(@Field("user_id") String user_id,
                                      @Field("total_price") String total_price,
                                      @Field("promo_id") String promo_id,
                                      @Field("data") String data);

    @FormUrlEncoded
    @POST(APIUrls.MY_ORDERS)
    Call<MyOrdersResponseData> myOrders(@Field("user_id") String user_id);

    @POST(APIUrls.HELP)
    Call<AboutResponse> help(@Query("") String str);

    @POST(APIUrls.ABOUTUS)
    Call<AboutResponse> aboutus(@Query("") String str);

    @POST(APIUrls.OFFERS)
    Call<OffersResponseData> getOffers(@Query("") String str);

    /**
     * The search value is sent under the form key product_id.
     */
    @FormUrlEncoded
    @POST(APIUrls.SEARCH_PRODUCTS)
    Call<SearchResponseData> search(@Field("product_id") String product_id);

    @FormUrlEncoded
    @POST(APIUrls.GET_USER_PROFILE)
    Call<UserProfileResponseData> getuser_details(@Field("user_id") String user_id);


    /**
     * order_no is sent together with user_id, so both must be supplied for the order-details
     * request.
     */
    @FormUrlEncoded
    @POST(APIUrls.MY_ORDERS_DETAILS)
    Call<MyOrderDetailsResponseData> myOrdersDetails(@Field("user_id") String user_id, @Field("order_no") String order_no);

    /**
     * The image is sent as an ordinary String form field, not as a multipart part, so the caller
     * must pass any image data already converted to text.
     */
    @FormUrlEncoded
    @POST(APIUrls.UPDATE_PROFILE)
    Call<ValidatingResponse> userProfileUpdate(@Field("user_id") String user_id,
                                                 @Field("fname") String fname,
                                                 @Field("lname") String lname,
                                                 @Field("email_id") String email_id,
                                                 @Field("mob_no") String mob_no, @Field("image") String str_image);
}
