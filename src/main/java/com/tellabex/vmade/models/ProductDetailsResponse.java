/*
 * Holds one set of price, discount and quantity strings with its ids, and serves as the element
 * type of the nested lists that OffersData and ProductResponse parcel. Its Parcel constructor and
 * writeToParcel handle the same eight strings in one fixed order. CREATOR rebuilds instances both
 * for the platform and for those classes' createTypedArrayList calls.
 */
package com.tellabex.vmade.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ProductDetailsResponse implements Parcelable, Serializable {



    private String prod_quantity_type;
    private String prod_quantity;
    private String total_no_prod_quantity;
    private String prod_price;
    private String id;
    private String prod_discount;
    private String prod_id;
    private String prod_cross_price;

    /**
     * Reads the eight strings in the order writeToParcel wrote them; since elements sit one after
     * another inside a parent's parcel, reading one string too many or too few would misalign this
     * element and every later element in the list.
     */
    protected ProductDetailsResponse(Parcel in) {
        prod_quantity_type = in.readString();
        prod_quantity = in.readString();
        total_no_prod_quantity = in.readString();
        prod_price = in.readString();
        id = in.readString();
        prod_discount = in.readString();
        prod_id = in.readString();
        prod_cross_price = in.readString();
    }



    public String getProd_quantity_type() {
        return prod_quantity_type;
    }

    public void setProd_quantity_type(String prod_quantity_type) {
        this.prod_quantity_type = prod_quantity_type;
    }

    public String getProd_quantity() {
        return prod_quantity;
    }

    public void setProd_quantity(String prod_quantity) {
        this.prod_quantity = prod_quantity;
    }

    public String getTotal_no_prod_quantity() {
        return total_no_prod_quantity;
    }

    public void setTotal_no_prod_quantity(String total_no_prod_quantity) {
        this.total_no_prod_quantity = total_no_prod_quantity;
    }

    public String getProd_price() {
        return prod_price;
    }

    public void setProd_price(String prod_price) {
        this.prod_price = prod_price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProd_discount() {
        return prod_discount;
    }

    public void setProd_discount(String prod_discount) {
        this.prod_discount = prod_discount;
    }

    public String getProd_id() {
        return prod_id;
    }

    public void setProd_id(String prod_id) {
        this.prod_id = prod_id;
    }

    public String getProd_cross_price() {
        return prod_cross_price;
    }

    public void setProd_cross_price(String prod_cross_price) {
        this.prod_cross_price = prod_cross_price;
    }



    /**
     * Uses a bracketed format unlike the other models; null fields print as the bare word null
     * without quotes, and the other models embed this text when they print their lists.
     */
    @Override
    public String toString() {
        return "ClassPojo [prod_quantity_type = "+prod_quantity_type+", prod_quantity = "+prod_quantity+", total_no_prod_quantity = "+total_no_prod_quantity+", prod_price = "+prod_price+", id = "+id+", prod_discount = "+prod_discount+", prod_id = "+prod_id+", prod_cross_price = "+prod_cross_price+"]";
    }

    /**
     * Writes the same eight strings in the constructor's order and nothing else, so each element
     * takes exactly eight string slots in the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(prod_quantity_type);
        dest.writeString(prod_quantity);
        dest.writeString(total_no_prod_quantity);
        dest.writeString(prod_price);
        dest.writeString(id);
        dest.writeString(prod_discount);
        dest.writeString(prod_id);
        dest.writeString(prod_cross_price);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Used by OffersData and ProductResponse to rebuild their lists, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<ProductDetailsResponse> CREATOR = new Creator<ProductDetailsResponse>() {
        @Override
        public ProductDetailsResponse createFromParcel(Parcel source) {
            return new ProductDetailsResponse(source);
        }

        @Override
        public ProductDetailsResponse[] newArray(int size) {
            return new ProductDetailsResponse[size];
        }
    };
}
