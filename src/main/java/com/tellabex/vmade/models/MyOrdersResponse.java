/*
 * Holds one order line as twenty-one string fields and, like the cart model, can travel as a
 * Parcelable or through Java serialization. writeToParcel and the Parcel constructor walk the
 * fields in the same order, and CREATOR hands the framework that constructor, so any field change
 * must be mirrored in both methods. Compared with the cart record it adds promo_id and seller_id
 * and lacks the category-name and prod_qty fields, so the two types are not interchangeable.
 * Values are stored as given; no method parses, checks or derives anything.
 */
package com.tellabex.vmade.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * model for orders
 */

public class MyOrdersResponse implements Serializable,Parcelable{
	/**
	 * With no serialVersionUID declared, Java serialization computes one from the class shape, so
	 * changing the field set makes previously serialized copies fail to load.
	 */
	private String sub_subcategory_id;

	private String order_no;

	private String image;

	private String quantity;

	private String order_final_price;

	private String discount;

	private String cross_price;

	/**
	 * Parceled right after cross_price and before prod_code, the same slot it holds in declaration
	 * order.
	 */
	private String promo_id;

	private String prod_code;

	private String prod_name;

	private String category_id;

	private String user_id;

	private String sub_category_id;

	private String prod_size;

	private String price;

	private String invoice_id;

	private String id;

	private String created_date;

	/**
	 * Sits between created_date and prod_details_id in both parcel methods, matching its place
	 * among the fields.
	 */
	private String seller_id;

	private String prod_details_id;

	private String status;

	public String getSub_subcategory_id ()
	{
		return sub_subcategory_id;
	}

	public void setSub_subcategory_id (String sub_subcategory_id)
	{
		this.sub_subcategory_id = sub_subcategory_id;
	}
	public String getOrder_no() {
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

	public String getDiscount ()
	{
		return discount;
	}

	public void setDiscount (String discount)
	{
		this.discount = discount;
	}

	public String getCross_price ()
	{
		return cross_price;
	}

	public void setCross_price (String cross_price)
	{
		this.cross_price = cross_price;
	}

	public String getPromo_id ()
	{
		return promo_id;
	}

	public void setPromo_id (String promo_id)
	{
		this.promo_id = promo_id;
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
	public String getInvoice_id() {
		return invoice_id;
	}

	public void setInvoice_id(String invoice_id) {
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

	public String getSeller_id ()
	{
		return seller_id;
	}

	public void setSeller_id (String seller_id)
	{
		this.seller_id = seller_id;
	}

	public String getProd_details_id ()
	{
		return prod_details_id;
	}

	public void setProd_details_id (String prod_details_id)
	{
		this.prod_details_id = prod_details_id;
	}

	public String getStatus ()
	{
		return status;
	}

	public void setStatus (String status)
	{
		this.status = status;
	}

	/**
	 * Prints all twenty-one fields under the ClassPojo label rather than the class name; unset
	 * fields appear as null.
	 */
	@Override
	public String toString()
	{
		return "ClassPojo [sub_subcategory_id = "+sub_subcategory_id+", order_no = "+order_no+", image = "+image+", quantity = "+quantity+", order_final_price = "+order_final_price+", discount = "+discount+", cross_price = "+cross_price+", promo_id = "+promo_id+", prod_code = "+prod_code+", prod_name = "+prod_name+", category_id = "+category_id+", user_id = "+user_id+", sub_category_id = "+sub_category_id+", prod_size = "+prod_size+", price = "+price+", invoice_id = "+invoice_id+", id = "+id+", created_date = "+created_date+", seller_id = "+seller_id+", prod_details_id = "+prod_details_id+", status = "+status+"]";
	}

	/**
	 * Must read in the order writeToParcel writes, because the parcel holds no field names. For
	 * example, dropping the promo_id read would leave promo_id null, put the written promo_id into
	 * prod_code, shift each later field by one so status receives the prod_details_id value, and
	 * leave the real status unread.
	 */
	protected MyOrdersResponse(Parcel in) {
		sub_subcategory_id = in.readString();
		order_no = in.readString();
		image = in.readString();
		quantity = in.readString();
		order_final_price = in.readString();
		discount = in.readString();
		cross_price = in.readString();
		promo_id = in.readString();
		prod_code = in.readString();
		prod_name = in.readString();
		category_id = in.readString();
		user_id = in.readString();
		sub_category_id = in.readString();
		prod_size = in.readString();
		price = in.readString();
		invoice_id = in.readString();
		id = in.readString();
		created_date = in.readString();
		seller_id = in.readString();
		prod_details_id = in.readString();
		status = in.readString();
	}

	/**
	 * Looked up by name by the framework when unparceling; createFromParcel delegates to the
	 * protected constructor and newArray returns a typed array of the requested size.
	 */
	public static final Creator<MyOrdersResponse> CREATOR = new Creator<MyOrdersResponse>() {
		@Override
		public MyOrdersResponse createFromParcel(Parcel in) {
			return new MyOrdersResponse(in);
		}

		@Override
		public MyOrdersResponse[] newArray(int size) {
			return new MyOrdersResponse[size];
		}
	};

	/**
	 * No file descriptors are written, since every field is a String, so zero is returned.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * flags is not used; the write order here defines the layout that the Parcel constructor above
	 * depends on.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(sub_subcategory_id);
		dest.writeString(order_no);
		dest.writeString(image);
		dest.writeString(quantity);
		dest.writeString(order_final_price);
		dest.writeString(discount);
		dest.writeString(cross_price);
		dest.writeString(promo_id);
		dest.writeString(prod_code);
		dest.writeString(prod_name);
		dest.writeString(category_id);
		dest.writeString(user_id);
		dest.writeString(sub_category_id);
		dest.writeString(prod_size);
		dest.writeString(price);
		dest.writeString(invoice_id);
		dest.writeString(id);
		dest.writeString(created_date);
		dest.writeString(seller_id);
		dest.writeString(prod_details_id);
		dest.writeString(status);
	}
}
