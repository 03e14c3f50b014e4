/*
 * Gathers the app's fixed server addresses and a few shared constants. Each endpoint is BASE_URL
 * plus a script name, computed at compile time, so RetrofitService can put these constants in its
 * annotations, which accept only constant values. The image and profile-image roots are separate
 * prefixes that no endpoint constant here is built from.
 */
package com.tellabex.vmade.retrofit;

public class APIUrls {

    /**
     * BASE_URL must keep its trailing slash, because the endpoints append script names without
     * one. RetrofitInstance also checks request URLs against this exact prefix when it redirects
     * calls to another server, so changing it changes which requests are redirected.
     */
    public static final String BASE_URL = "https://www.shop.example/android/";

    public static final String IMAGE_URL = "https://www.shop.example/admin/product/";

    public static final String PROFILE_IMAGE_URL = "https://www.shop.example/android/profile-image/";

    /**
     * These two SharedPreferences file names are distinct, so values written under one name are
     * not visible when reading the other.
     */
    public static final String PREFS_NAME = "GroceryLoginPrefs";

    public static final String PREFS_NAME2 = "GroceryLoginPrefs2";

    /**
     * A caller compares this code with the one returned in the permission result, so it must not
     * match any other request code used by the same screen.
     */
    public static final int PERMISSION_REQUEST_CODE = 9;

    public static final String REGISTER = BASE_URL + "register.php";

    public static final String LOGIN = BASE_URL + "login.php";

    /**
     * The OTP verification script is named conform_otp.php, and this text must match the server's
     * file name exactly.
     */
    public static final String VERIFY_OTP = BASE_URL + "conform_otp.php";

    public static final String RESEND_OTP = BASE_URL + "resend_otp.php";

    public static final String GET_ALL_CITIES = BASE_URL + "city_spinner.php";

    public static final String CATEGORY = BASE_URL + "category.php";

    public static final String SUB_CATEGORY = BASE_URL + "sub_category.php";

    public static final String SUB_SUB_CATEGORY = BASE_URL + "sub_sub_category.php";

    public static final String CART_COUNT = BASE_URL + "cart_count.php";

    public static final String PRODUCT = BASE_URL + "product.php";

    public static final String PRODUCT_IMAGES = BASE_URL + "images.php";

    public static final String PRODUCT_DETAILS = BASE_URL + "product_details.php";

    public static final String SEND_ADD_TO_CART = BASE_URL + "addto_cart.php";

    public static final String CLEAR_CART = BASE_URL + "delete_cart.php";

    public static final String VALIDATE_DETAILS = BASE_URL + "update_detail.php";

    public static final String CLEAR_CART_ITEM = BASE_URL + "delete_cart_item.php";

    public static final String GET_ADDRESS = BASE_URL + "address_details.php";

    public static final String UPDATE_ADDRESS = BASE_URL + "update_address.php";

    public static final String PROMO_CODE = BASE_URL + "promo_code.php";

    public static final String CHECKOUT = BASE_URL + "checkout.php";

    public static final String MY_ORDERS = BASE_URL + "my_orders.php";

    public static final String MY_ORDERS_DETAILS = BASE_URL + "order_product.php";

    public static final String HELP = BASE_URL + "help_center.php";

    public static final String ABOUTUS = BASE_URL + "aboutus.php";

    public static final String OFFERS = BASE_URL + "offers.php";

    public static final String SEARCH_PRODUCTS = BASE_URL + "search_product.php";

    public static final String GET_USER_PROFILE = BASE_URL + "get_profile.php";

    public static final String UPDATE_PROFILE = BASE_URL + "update_profile.php";
}
