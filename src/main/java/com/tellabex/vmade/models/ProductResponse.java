/*
 * Holds one product record with category and sub-category names, its own price, discount and
 * quantity strings, and a nested list of ProductDetailsResponse entries, and carries it between
 * Android components as a Parcelable or through Java serialization. The Parcel constructor and
 * writeToParcel go through twenty-nine strings in one fixed order and then the list, which is
 * written and rebuilt with ProductDetailsResponse's writeToParcel and CREATOR. Many field names
 * match OffersData but the parcel layout differs, so a parcel written by one class cannot be read
 * back by the other's CREATOR. Getters and setters only read and replace fields; toString renders
 * them all.
 */
package com.tellabex.vmade.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Compared with OffersData it adds cat_name, sub_category_name and sub_sub_cat_name and has no
 * prod_id or total_no_prod_quantity field; all values stay as unparsed Strings, so any numeric
 * handling belongs to callers.
 */
public class ProductResponse implements Parcelable, Serializable {

    private String prod_img5;
    private String note;
    private String prod_img3;
    private String prod_img4;
    private String access;
    private String cat_name;
    private String sub_sub_cat_id;
    private String sub_sub_cat_name;
    private String how_to_use;
    private String prod_img1;
    private String prod_code;
    private String prod_img2;
    private String prod_name;
    private String category_id;
    private String added_by;
    private String sub_category_id;
    private String sub_category_name;
    private String prod_test_type;
    private String id;
    private String created_date;
    private String prod_brand;
    private String seller_id;
    private String prod_desp;
    private String status;
    /**
     * These top-level quantity, price and discount strings sit alongside the same kinds of values
     * in each mProductList entry; this class stores both sets independently and derives neither
     * from the other.
     */
    private String prod_quantity;
    private String prod_quantity_type;
    private String prod_price;
    private String prod_cross_price;
    private String prod_discount;
    /**
     * Nested entries parcelled after all the strings; null is allowed and comes back as null,
     * because writeTypedList writes a negative count for it and createTypedArrayList returns null
     * on that count.
     */
    private List<ProductDetailsResponse> mProductList;

    /**
     * The only constructor, so outside the package and subclasses instances come through CREATOR.
     * The first string read goes into prod_img5 because writeToParcel writes prod_img5 first; if a
     * field were added to writeToParcel but not here, every later field would shift by one slot
     * and the list count would be read from the wrong place.
     */
    protected ProductResponse(Parcel in) {
        prod_img5 = in.readString();
        note = in.readString();
        prod_img3 = in.readString();
        prod_img4 = in.readString();
        access = in.readString();
        cat_name = in.readString();
        sub_sub_cat_id = in.readString();
        sub_sub_cat_name = in.readString();
        how_to_use = in.readString();
        prod_img1 = in.readString();
        prod_code = in.readString();
        prod_img2 = in.readString();
        prod_name = in.readString();
        category_id = in.readString();
        added_by = in.readString();
        sub_category_id = in.readString();
        sub_category_name = in.readString();
        prod_test_type = in.readString();
        id = in.readString();
        created_date = in.readString();
        prod_brand = in.readString();
        seller_id = in.readString();
        prod_desp = in.readString();
        status = in.readString();
        prod_quantity = in.readString();
        prod_quantity_type = in.readString();
        prod_price = in.readString();
        prod_cross_price = in.readString();
        prod_discount = in.readString();
        // Read last to match the write order; elements are built through
        // ProductDetailsResponse.CREATOR into a new ArrayList, not the list instance that was
        // written.
        mProductList = in.createTypedArrayList(ProductDetailsResponse.CREATOR);
    }

    /**
     * Must mirror the Parcel constructor field for field and position for position; the flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(prod_img5);
        dest.writeString(note);
        dest.writeString(prod_img3);
        dest.writeString(prod_img4);
        dest.writeString(access);
        dest.writeString(cat_name);
        dest.writeString(sub_sub_cat_id);
        dest.writeString(sub_sub_cat_name);
        dest.writeString(how_to_use);
        dest.writeString(prod_img1);
        dest.writeString(prod_code);
        dest.writeString(prod_img2);
        dest.writeString(prod_name);
        dest.writeString(category_id);
        dest.writeString(added_by);
        dest.writeString(sub_category_id);
        dest.writeString(sub_category_name);
        dest.writeString(prod_test_type);
        dest.writeString(id);
        dest.writeString(created_date);
        dest.writeString(prod_brand);
        dest.writeString(seller_id);
        dest.writeString(prod_desp);
        dest.writeString(status);
        dest.writeString(prod_quantity);
        dest.writeString(prod_quantity_type);
        dest.writeString(prod_price);
        dest.writeString(prod_cross_price);
        dest.writeString(prod_discount);
        // Writes the element count followed by each element's eight strings, so the list is only
        // readable when ProductDetailsResponse keeps its own read and write orders matched.
        dest.writeTypedList(mProductList);
    }


    public String getProd_img5() {
        return prod_img5;
    }

    public void setProd_img5(String prod_img5) {
        this.prod_img5 = prod_img5;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getProd_img3() {
        return prod_img3;
    }

    public void setProd_img3(String prod_img3) {
        this.prod_img3 = prod_img3;
    }

    public String getProd_img4() {
        return prod_img4;
    }

    public void setProd_img4(String prod_img4) {
        this.prod_img4 = prod_img4;
    }

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getSub_sub_cat_id() {
        return sub_sub_cat_id;
    }

    public void setSub_sub_cat_id(String sub_sub_cat_id) {
        this.sub_sub_cat_id = sub_sub_cat_id;
    }

    public String getSub_sub_cat_name() {
        return sub_sub_cat_name;
    }

    public void setSub_sub_cat_name(String sub_sub_cat_name) {
        this.sub_sub_cat_name = sub_sub_cat_name;
    }

    public String getHow_to_use() {
        return how_to_use;
    }

    public void setHow_to_use(String how_to_use) {
        this.how_to_use = how_to_use;
    }

    public String getProd_img1() {
        return prod_img1;
    }

    public void setProd_img1(String prod_img1) {
        this.prod_img1 = prod_img1;
    }

    public String getProd_code() {
        return prod_code;
    }

    public void setProd_code(String prod_code) {
        this.prod_code = prod_code;
    }

    public String getProd_img2() {
        return prod_img2;
    }

    public void setProd_img2(String prod_img2) {
        this.prod_img2 = prod_img2;
    }

    public String getProd_name() {
        return prod_name;
    }

    public void setProd_name(String prod_name) {
        this.prod_name = prod_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getAdded_by() {
        return added_by;
    }

    public void setAdded_by(String added_by) {
        this.added_by = added_by;
    }

    public String getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(String sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public String getSub_category_name() {
        return sub_category_name;
    }

    public void setSub_category_name(String sub_category_name) {
        this.sub_category_name = sub_category_name;
    }

    public String getProd_test_type() {
        return prod_test_type;
    }

    public void setProd_test_type(String prod_test_type) {
        this.prod_test_type = prod_test_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getProd_brand() {
        return prod_brand;
    }

    public void setProd_brand(String prod_brand) {
        this.prod_brand = prod_brand;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getProd_desp() {
        return prod_desp;
    }

    public void setProd_desp(String prod_desp) {
        this.prod_desp = prod_desp;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProd_quantity() {
        return prod_quantity;
    }

    public void setProd_quantity(String prod_quantity) {
        this.prod_quantity = prod_quantity;
    }

    public String getProd_quantity_type() {
        return prod_quantity_type;
    }

    public void setProd_quantity_type(String prod_quantity_type) {
        this.prod_quantity_type = prod_quantity_type;
    }

    public String getProd_price() {
        return prod_price;
    }

    public void setProd_price(String prod_price) {
        this.prod_price = prod_price;
    }

    public String getProd_cross_price() {
        return prod_cross_price;
    }

    public void setProd_cross_price(String prod_cross_price) {
        this.prod_cross_price = prod_cross_price;
    }

    public String getProd_discount() {
        return prod_discount;
    }

    public void setProd_discount(String prod_discount) {
        this.prod_discount = prod_discount;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this object and
     * any parcel written from it later.
     */
    public List<ProductDetailsResponse> getmProductList() {
        return mProductList;
    }

    /**
     * Stores the caller's list reference as given; a null list is accepted.
     */
    public void setmProductList(List<ProductDetailsResponse> mProductList) {
        this.mProductList = mProductList;
    }

    /**
     * Static accessor that returns the same CREATOR instance held in the field.
     */
    public static Creator<ProductResponse> getCREATOR() {
        return CREATOR;
    }

    /**
     * Returns 0 because only strings and plain parcelables are written, with no file descriptors
     * to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Declared below getCREATOR, which is harmless because static fields are initialised when the
     * class is set up, before any outside call to that method can run; the field must stay named
     * CREATOR for the platform to find it.
     */
    public static final Creator<ProductResponse> CREATOR = new Creator<ProductResponse>() {
        @Override
        public ProductResponse createFromParcel(Parcel in) {
            return new ProductResponse(in);
        }

        @Override
        public ProductResponse[] newArray(int size) {
            return new ProductResponse[size];
        }
    };

    /**
     * Strings are quoted even when null, so an absent cat_name prints as cat_name='null'; the list
     * is printed through ProductDetailsResponse.toString, for example mProductList=[ClassPojo
     * [prod_quantity_type = ..., ...]], or mProductList=null when unset.
     */
    @Override
    public String toString() {
        return "ProductResponse{" +
                "prod_img5='" + prod_img5 + '\'' +
                ", note='" + note + '\'' +
                ", prod_img3='" + prod_img3 + '\'' +
                ", prod_img4='" + prod_img4 + '\'' +
                ", access='" + access + '\'' +
                ", cat_name='" + cat_name + '\'' +
                ", sub_sub_cat_id='" + sub_sub_cat_id + '\'' +
                ", sub_sub_cat_name='" + sub_sub_cat_name + '\'' +
                ", how_to_use='" + how_to_use + '\'' +
                ", prod_img1='" + prod_img1 + '\'' +
                ", prod_code='" + prod_code + '\'' +
                ", prod_img2='" + prod_img2 + '\'' +
                ", prod_name='" + prod_name + '\'' +
                ", category_id='" + category_id + '\'' +
                ", added_by='" + added_by + '\'' +
                ", sub_category_id='" + sub_category_id + '\'' +
                ", sub_category_name='" + sub_category_name + '\'' +
                ", prod_test_type='" + prod_test_type + '\'' +
                ", id='" + id + '\'' +
                ", created_date='" + created_date + '\'' +
                ", prod_brand='" + prod_brand + '\'' +
                ", seller_id='" + seller_id + '\'' +
                ", prod_desp='" + prod_desp + '\'' +
                ", status='" + status + '\'' +
                ", prod_quantity='" + prod_quantity + '\'' +
                ", prod_quantity_type='" + prod_quantity_type + '\'' +
                ", prod_price='" + prod_price + '\'' +
                ", prod_cross_price='" + prod_cross_price + '\'' +
                ", prod_discount='" + prod_discount + '\'' +
                ", mProductList=" + mProductList +
                '}';
    }
}
