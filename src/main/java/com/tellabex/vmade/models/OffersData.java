/*
 * Holds one offer record as a flat set of string fields plus a nested list of
 * ProductDetailsResponse entries, and lets it move between Android components as a Parcelable or
 * through Java serialization. The Parcel constructor and writeToParcel walk the same twenty-eight
 * strings in the same order, then the nested list, which is written and rebuilt through
 * ProductDetailsResponse's own writeToParcel and CREATOR. CREATOR is the entry point the platform
 * uses to rebuild instances from a parcel. The getters and setters only read and replace fields,
 * and toString renders every field as text.
 */
package com.tellabex.vmade.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Every value, including prices, quantities, discount and ids, is kept as a String exactly as
 * supplied; nothing here parses or range-checks them, so callers must do their own conversion and
 * handle null or malformed text.
 */
public class OffersData implements Serializable,Parcelable {

    private String note;
    private String access;
    private String total_no_prod_quantity;
    private String prod_price;
    private String how_to_use;
    private String prod_code;
    private String prod_id;
    private String prod_cross_price;
    private String category_id;
    private String added_by;
    private String prod_quantity_type;
    private String sub_category_id;
    private String id;
    private String prod_discount;
    private String seller_id;
    private String prod_desp;
    /**
     * The five image fields are declared and parcelled in the order 5, 3, 4, 1, 2, and both parcel
     * methods follow that order, so it must be kept as it is whenever either method is edited.
     */
    private String prod_img5;
    private String prod_img3;
    private String prod_img4;
    private String sub_sub_cat_id;
    private String prod_quantity;
    private String prod_img1;
    private String prod_img2;
    private String prod_name;
    private String prod_test_type;
    private String created_date;
    private String prod_brand;
    private String status;
    /**
     * Nested entries carried in this offer's parcel; the field may be null, in which case
     * writeTypedList writes a negative count and createTypedArrayList hands back null rather than
     * an empty list.
     */
    private List<ProductDetailsResponse> mProductList;

    /**
     * The only constructor, so outside the package and subclasses instances come through CREATOR.
     * Reads must follow exactly the order writeToParcel writes: each readString takes the next
     * string slot, so dropping or inserting one read shifts every later value into the wrong
     * field, for example prod_price would then receive the text written for how_to_use.
     */
    protected OffersData(Parcel in) {
        note = in.readString();
        access = in.readString();
        total_no_prod_quantity = in.readString();
        prod_price = in.readString();
        how_to_use = in.readString();
        prod_code = in.readString();
        prod_id = in.readString();
        prod_cross_price = in.readString();
        category_id = in.readString();
        added_by = in.readString();
        prod_quantity_type = in.readString();
        sub_category_id = in.readString();
        id = in.readString();
        prod_discount = in.readString();
        seller_id = in.readString();
        prod_desp = in.readString();
        prod_img5 = in.readString();
        prod_img3 = in.readString();
        prod_img4 = in.readString();
        sub_sub_cat_id = in.readString();
        prod_quantity = in.readString();
        prod_img1 = in.readString();
        prod_img2 = in.readString();
        prod_name = in.readString();
        prod_test_type = in.readString();
        created_date = in.readString();
        prod_brand = in.readString();
        status = in.readString();
        // The list is rebuilt last because it was written last; each element is created through
        // ProductDetailsResponse.CREATOR, and the result is a new ArrayList, not the list instance
        // that was written.
        mProductList = in.createTypedArrayList(ProductDetailsResponse.CREATOR);
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them; a new field must be
     * added at the same position in both methods. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(note);
        dest.writeString(access);
        dest.writeString(total_no_prod_quantity);
        dest.writeString(prod_price);
        dest.writeString(how_to_use);
        dest.writeString(prod_code);
        dest.writeString(prod_id);
        dest.writeString(prod_cross_price);
        dest.writeString(category_id);
        dest.writeString(added_by);
        dest.writeString(prod_quantity_type);
        dest.writeString(sub_category_id);
        dest.writeString(id);
        dest.writeString(prod_discount);
        dest.writeString(seller_id);
        dest.writeString(prod_desp);
        dest.writeString(prod_img5);
        dest.writeString(prod_img3);
        dest.writeString(prod_img4);
        dest.writeString(sub_sub_cat_id);
        dest.writeString(prod_quantity);
        dest.writeString(prod_img1);
        dest.writeString(prod_img2);
        dest.writeString(prod_name);
        dest.writeString(prod_test_type);
        dest.writeString(created_date);
        dest.writeString(prod_brand);
        dest.writeString(status);
        // writeTypedList records the element count followed by each element's own writeToParcel
        // output, so ProductDetailsResponse must also keep its read and write orders in step or
        // every element after the first is misread.
        dest.writeTypedList(mProductList);
    }

    /**
     * Returns 0 because only strings and plain parcelables are written, with no file descriptors
     * that would need flagging.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks up this public static field by name when unparcelling, so it must stay
     * named CREATOR; newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<OffersData> CREATOR = new Creator<OffersData>() {
        @Override
        public OffersData createFromParcel(Parcel in) {
            return new OffersData(in);
        }

        @Override
        public OffersData[] newArray(int size) {
            return new OffersData[size];
        }
    };

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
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

    public String getHow_to_use() {
        return how_to_use;
    }

    public void setHow_to_use(String how_to_use) {
        this.how_to_use = how_to_use;
    }

    public String getProd_code() {
        return prod_code;
    }

    public void setProd_code(String prod_code) {
        this.prod_code = prod_code;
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

    public String getProd_quantity_type() {
        return prod_quantity_type;
    }

    public void setProd_quantity_type(String prod_quantity_type) {
        this.prod_quantity_type = prod_quantity_type;
    }

    public String getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(String sub_category_id) {
        this.sub_category_id = sub_category_id;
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

    public String getProd_img5() {
        return prod_img5;
    }

    public void setProd_img5(String prod_img5) {
        this.prod_img5 = prod_img5;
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

    public String getSub_sub_cat_id() {
        return sub_sub_cat_id;
    }

    public void setSub_sub_cat_id(String sub_sub_cat_id) {
        this.sub_sub_cat_id = sub_sub_cat_id;
    }

    public String getProd_quantity() {
        return prod_quantity;
    }

    public void setProd_quantity(String prod_quantity) {
        this.prod_quantity = prod_quantity;
    }

    public String getProd_img1() {
        return prod_img1;
    }

    public void setProd_img1(String prod_img1) {
        this.prod_img1 = prod_img1;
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

    public String getProd_test_type() {
        return prod_test_type;
    }

    public void setProd_test_type(String prod_test_type) {
        this.prod_test_type = prod_test_type;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object and in any parcel written from it afterwards.
     */
    public List<ProductDetailsResponse> getmProductList() {
        return mProductList;
    }

    /**
     * Keeps the caller's list reference as given; null is accepted and travels through parcelling
     * as null.
     */
    public void setmProductList(List<ProductDetailsResponse> mProductList) {
        this.mProductList = mProductList;
    }

    /**
     * Static accessor that returns the same CREATOR instance held in the field.
     */
    public static Creator<OffersData> getCREATOR() {
        return CREATOR;
    }

    /**
     * Each string is quoted even when null, so a missing note prints as note='null'; the list is
     * printed through List.toString and ProductDetailsResponse.toString, giving for example
     * mProductList=[ClassPojo [prod_quantity_type = ..., ...]] or mProductList=null.
     */
    @Override
    public String toString() {
        return "OffersData{" +
                "note='" + note + '\'' +
                ", access='" + access + '\'' +
                ", total_no_prod_quantity='" + total_no_prod_quantity + '\'' +
                ", prod_price='" + prod_price + '\'' +
                ", how_to_use='" + how_to_use + '\'' +
                ", prod_code='" + prod_code + '\'' +
                ", prod_id='" + prod_id + '\'' +
                ", prod_cross_price='" + prod_cross_price + '\'' +
                ", category_id='" + category_id + '\'' +
                ", added_by='" + added_by + '\'' +
                ", prod_quantity_type='" + prod_quantity_type + '\'' +
                ", sub_category_id='" + sub_category_id + '\'' +
                ", id='" + id + '\'' +
                ", prod_discount='" + prod_discount + '\'' +
                ", seller_id='" + seller_id + '\'' +
                ", prod_desp='" + prod_desp + '\'' +
                ", prod_img5='" + prod_img5 + '\'' +
                ", prod_img3='" + prod_img3 + '\'' +
                ", prod_img4='" + prod_img4 + '\'' +
                ", sub_sub_cat_id='" + sub_sub_cat_id + '\'' +
                ", prod_quantity='" + prod_quantity + '\'' +
                ", prod_img1='" + prod_img1 + '\'' +
                ", prod_img2='" + prod_img2 + '\'' +
                ", prod_name='" + prod_name + '\'' +
                ", prod_test_type='" + prod_test_type + '\'' +
                ", created_date='" + created_date + '\'' +
                ", prod_brand='" + prod_brand + '\'' +
                ", status='" + status + '\'' +
                ", mProductList=" + mProductList +
                '}';
    }
}
