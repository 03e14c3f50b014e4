/*
 * Carries one cart line as twenty-four string fields and lets it move between Android components
 * as a Parcelable or through Java serialization. writeToParcel writes every field in a fixed
 * order, and the Parcel constructor, reached through CREATOR.createFromParcel, reads them back in
 * that same order, so the two lists act as one contract. Prices, quantities and discounts are held
 * as text, so any arithmetic must parse them outside this class. The only declared constructor is
 * protected and takes a Parcel, so the compiler adds no no-argument constructor and code outside
 * the package or subclasses cannot create a blank instance with new.
 */
package com.tellabex.vmade.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * model for cart items
 */

public class CartResponse implements Parcelable,Serializable {
	/**
	 * Because no serialVersionUID is declared, Java serialization derives one from the class
	 * shape, so adding, removing or renaming a field makes copies serialized before the change
	 * unreadable.
	 */
	private String sub_subcategory_id;

	private String order_no;

	private String image;

	/**
	 * Separate from prod_qty further down; nothing in this class relates the two values or keeps
	 * them in step.
	 */
	private String quantity;

	private String order_final_price;

	private String cat_name;

	private String discount;

	private String sub_sub_cat_name;

	/**
	 * Like price and order_final_price, kept as raw text; this class computes no totals or
	 * discounts from these three values.
	 */
	private String cross_price;

	private String prod_code;

	private String prod_name;

	private String category_id;

	private String user_id;

	private String sub_category_id;

	private String prod_size;

	private String price;

	private String sub_category_name;

	private String invoice_id;

	private String id;

	private String created_date;

	private String prod_details_id;

	private String prod_qty;

	/**
	 * prod_qty and prod_qty_type come after prod_details_id in both parcel methods, matching
	 * declaration order; a new field has to be added at the same position in the constructor and
	 * in writeToParcel.
	 */
	private String prod_qty_type;
	private String status;

	public String getProd_qty() {
		return prod_qty;
	}

	public void setProd_qty(String prod_qty) {
		this.prod_qty = prod_qty;
	}

	public String getProd_qty_type() {
		return prod_qty_type;
	}

	public void setProd_qty_type(String prod_qty_type) {
		this.prod_qty_type = prod_qty_type;
	}

	public String getSub_subcategory_id ()
	{
		return sub_subcategory_id;
	}

	public void setSub_subcategory_id (String sub_subcategory_id)
	{
		this.sub_subcategory_id = sub_subcategory_id;
	}
	public String getOrder_no()
	{
		return order_no;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public String getImage ()
	{
		return image;
	}

	public void setImage (String image)
	{
		this.image = image;
	}

	public String getQuantity ()
	{
		return quantity;
	}

	public void setQuantity (String quantity)
	{
		this.quantity = quantity;
	}

	public String getOrder_final_price ()
	{
		return order_final_price;
	}

	public void setOrder_final_price (String order_final_price)
	{
		this.order_final_price = order_final_price;
	}

	public String getCat_name ()
	{
		return cat_name;
	}

	public void setCat_name (String cat_name)
	{
		this.cat_name = cat_name;
	}

	public String getDiscount ()
	{
		return discount;
	}

	public void setDiscount (String discount)
	{
		this.discount = discount;
	}

	public String getSub_sub_cat_name ()
	{
		return sub_sub_cat_name;
	}

	public void setSub_sub_cat_name (String sub_sub_cat_name)
	{
		this.sub_sub_cat_name = sub_sub_cat_name;
	}

	public String getCross_price ()
	{
		return cross_price;
	}

	public void setCross_price (String cross_price)
	{
		this.cross_price = cross_price;
	}

	public String getProd_code ()
	{
		return prod_code;
	}

	public void setProd_code (String prod_code)
	{
		this.prod_code = prod_code;
	}

	public String getProd_name ()
	{
		return prod_name;
	}

	public void setProd_name (String prod_name)
	{
		this.prod_name = prod_name;
	}

	public String getCategory_id ()
	{
		return category_id;
	}

	public void setCategory_id (String category_id)
	{
		this.category_id = category_id;
	}

	public String getUser_id ()
	{
		return user_id;
	}

	public void setUser_id (String user_id)
	{
		this.user_id = user_id;
	}

	public String getSub_category_id ()
	{
		return sub_category_id;
	}

	public void setSub_category_id (String sub_category_id)
	{
		this.sub_category_id = sub_category_id;
	}

	public String getProd_size ()
	{
		return prod_size;
	}

	public void setProd_size (String prod_size)
	{
		this.prod_size = prod_size;
	}

	public String getPrice ()
	{
		return price;
	}

	public void setPrice (String price)
	{
		this.price = price;
	}

	public String getSub_category_name ()
	{
		return sub_category_name;
	}

	public void setSub_category_name (String sub_category_name)
	{
		this.sub_category_name = sub_category_name;
	}

	public String getInvoice_id ()
	{
		return invoice_id;
	}

	public void setInvoice_id (String invoice_id)
	{
		this.invoice_id = invoice_id;
	}

	public String getId ()
	{
		return id;
	}

	public void setId (String id)
	{
		this.id = id;
	}

	public String getCreated_date ()
	{
		return created_date;
	}

	public void setCreated_date (String created_date)
	{
		this.created_date = created_date;
	}

	public String getProd_details_id ()
	{
		return prod_details_id;
	}

	public void setProd_details_id (String prod_details_id)
	{
		this.prod_details_id = prod_details_id;
	}

	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * The Android framework finds this field by name when rebuilding instances, so it must stay
	 * public, static, final and named CREATOR; newArray gives the framework a typed array of the
	 * requested size.
	 */
	public static final Creator<CartResponse> CREATOR = new Creator<CartResponse>() {
		@Override
		public CartResponse createFromParcel(Parcel in) {
			return new CartResponse(in);
		}

		@Override
		public CartResponse[] newArray(int size) {
			return new CartResponse[size];
		}
	};

	/**
	 * Reads the fields in exactly the order writeToParcel wrote them; the parcel records only
	 * positions, so adding, dropping or reordering a read without the matching write shifts every
	 * later value into the wrong field. A null written by writeString comes back as null.
	 */
	protected CartResponse(Parcel in) {
		sub_subcategory_id = in.readString();
		order_no = in.readString();
		image = in.readString();
		quantity = in.readString();
		order_final_price = in.readString();
		cat_name = in.readString();
		discount = in.readString();
		sub_sub_cat_name = in.readString();
		cross_price = in.readString();
		prod_code = in.readString();
		prod_name = in.readString();
		category_id = in.readString();
		user_id = in.readString();
		sub_category_id = in.readString();
		prod_size = in.readString();
		price = in.readString();
		sub_category_name = in.readString();
		invoice_id = in.readString();
		id = in.readString();
		created_date = in.readString();
		prod_details_id = in.readString();
		prod_qty = in.readString();
		prod_qty_type = in.readString();
		status= in.readString();
	}

	/**
	 * Zero means the parcel carries no file descriptors, which holds because every field written
	 * is a String.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * flags is not used; each field, null or not, is written as a string in the order the Parcel
	 * constructor expects.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(sub_subcategory_id);
		dest.writeString(order_no);
		dest.writeString(image);
		dest.writeString(quantity);
		dest.writeString(order_final_price);
		dest.writeString(cat_name);
		dest.writeString(discount);
		dest.writeString(sub_sub_cat_name);
		dest.writeString(cross_price);
		dest.writeString(prod_code);
		dest.writeString(prod_name);
		dest.writeString(category_id);
		dest.writeString(user_id);
		dest.writeString(sub_category_id);
		dest.writeString(prod_size);
		dest.writeString(price);
		dest.writeString(sub_category_name);
		dest.writeString(invoice_id);
		dest.writeString(id);
		dest.writeString(created_date);
		dest.writeString(prod_details_id);
		dest.writeString(prod_qty);
		dest.writeString(prod_qty_type);
		dest.writeString(status);
	}

	/**
	 * Lists all twenty-four fields in declaration order with each value in single quotes, so an
	 * unset field prints as 'null'.
	 */
	@Override
	public String toString() {
		return "CartResponse{" +
				"sub_subcategory_id='" + sub_subcategory_id + '\'' +
				", order_no='" + order_no + '\'' +
				", image='" + image + '\'' +
				", quantity='" + quantity + '\'' +
				", order_final_price='" + order_final_price + '\'' +
				", cat_name='" + cat_name + '\'' +
				", discount='" + discount + '\'' +
				", sub_sub_cat_name='" + sub_sub_cat_name + '\'' +
				", cross_price='" + cross_price + '\'' +
				", prod_code='" + prod_code + '\'' +
				", prod_name='" + prod_name + '\'' +
				", category_id='" + category_id + '\'' +
				", user_id='" + user_id + '\'' +
				", sub_category_id='" + sub_category_id + '\'' +
				", prod_size='" + prod_size + '\'' +
				", price='" + price + '\'' +
				", sub_category_name='" + sub_category_name + '\'' +
				", invoice_id='" + invoice_id + '\'' +
				", id='" + id + '\'' +
				", created_date='" + created_date + '\'' +
				", prod_details_id='" + prod_details_id + '\'' +
				", prod_qty='" + prod_qty + '\'' +
				", prod_qty_type='" + prod_qty_type + '\'' +
				", status='" + status + '\'' +
				'}';
	}
}
