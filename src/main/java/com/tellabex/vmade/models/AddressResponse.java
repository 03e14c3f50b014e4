/*
 * Holds one record of text values, each behind a plain getter and setter with no validation,
 * conversion or defaults, so every field stays null until its setter runs. Five fields with the
 * shp_ prefix parallel country, addr, city, state and pincode as a second, separate set, and no
 * method copies one set into the other. The status fields and the cod and online_payment values
 * are also plain strings, so callers decide what their contents mean. The class implements no
 * interface and declares no constructor, so it is created through the compiler's default
 * no-argument constructor and then filled by its setters.
 */
package com.tellabex.vmade.models;

/**
 * model for addresss
 */
public class AddressResponse {
	private String country;

	/**
	 * Counterpart of addr in the shp_ set; each shp_ field is read and written independently of
	 * its unprefixed twin, so setting one never changes the other.
	 */
	private String shp_addr;

	private String city;

	private String shp_pincode;

	/**
	 * Kept apart from order_status and delivery_status; no method here links these three values or
	 * derives one from another.
	 */
	private String customer_order_status;

	private String order_status;

	private String password;

	private String lname;

	private String shp_state;

	private String shp_city;

	private String id;

	private String state;

	private String addr;

	private String email;

	private String fname;

	private String pincode;

	private String st_name;

	private String mob_no;

	/**
	 * Stored as text like cod below; nothing here interprets either value, so any code comparing
	 * them must agree on the exact strings.
	 */
	private String online_payment;

	private String count_name;

	private String cod;

	private String c_name;

	private String shp_country;

	private String created_date;

	private String delivery_status;

	public String getCountry ()
	{
		return country;
	}

	public void setCountry (String country)
	{
		this.country = country;
	}

	public String getShp_addr ()
	{
		return shp_addr;
	}

	public void setShp_addr (String shp_addr)
	{
		this.shp_addr = shp_addr;
	}

	public String getCity ()
	{
		return city;
	}

	public void setCity (String city)
	{
		this.city = city;
	}

	public String getShp_pincode ()
	{
		return shp_pincode;
	}

	public void setShp_pincode (String shp_pincode)
	{
		this.shp_pincode = shp_pincode;
	}

	public String getCustomer_order_status() {
		return customer_order_status;
	}

	public void setCustomer_order_status(String customer_order_status) {
		this.customer_order_status = customer_order_status;
	}

	public String getOrder_status() {
		return order_status;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public String getPassword ()
	{
		return password;
	}

	public void setPassword (String password)
	{
		this.password = password;
	}

	public String getLname ()
	{
		return lname;
	}

	public void setLname (String lname)
	{
		this.lname = lname;
	}

	public String getShp_state ()
	{
		return shp_state;
	}

	public void setShp_state (String shp_state)
	{
		this.shp_state = shp_state;
	}

	public String getShp_city ()
	{
		return shp_city;
	}

	public void setShp_city (String shp_city)
	{
		this.shp_city = shp_city;
	}

	public String getId ()
	{
		return id;
	}

	public void setId (String id)
	{
		this.id = id;
	}

	public String getState ()
	{
		return state;
	}

	public void setState (String state)
	{
		this.state = state;
	}

	public String getAddr ()
	{
		return addr;
	}

	public void setAddr (String addr)
	{
		this.addr = addr;
	}

	public String getEmail ()
	{
		return email;
	}

	public void setEmail (String email)
	{
		this.email = email;
	}

	public String getFname ()
	{
		return fname;
	}

	public void setFname (String fname)
	{
		this.fname = fname;
	}

	public String getPincode ()
	{
		return pincode;
	}

	public void setPincode (String pincode)
	{
		this.pincode = pincode;
	}

	public String getSt_name ()
	{
		return st_name;
	}

	public void setSt_name (String st_name)
	{
		this.st_name = st_name;
	}

	public String getMob_no ()
	{
		return mob_no;
	}

	public void setMob_no (String mob_no)
	{
		this.mob_no = mob_no;
	}

	public String getOnline_payment ()
	{
		return online_payment;
	}

	public void setOnline_payment (String online_payment)
	{
		this.online_payment = online_payment;
	}

	public String getCount_name ()
	{
		return count_name;
	}

	public void setCount_name (String count_name)
	{
		this.count_name = count_name;
	}

	public String getCod ()
	{
		return cod;
	}

	public void setCod (String cod)
	{
		this.cod = cod;
	}

	public String getC_name ()
	{
		return c_name;
	}

	public void setC_name (String c_name)
	{
		this.c_name = c_name;
	}

	public String getShp_country ()
	{
		return shp_country;
	}

	public void setShp_country (String shp_country)
	{
		this.shp_country = shp_country;
	}

	public String getCreated_date ()
	{
		return created_date;
	}

	public void setCreated_date (String created_date)
	{
		this.created_date = created_date;
	}

	public String getDelivery_status ()
	{
		return delivery_status;
	}

	public void setDelivery_status (String delivery_status)
	{
		this.delivery_status = delivery_status;
	}

	/**
	 * Concatenates all twenty-five fields in declaration order under the label ClassPojo rather
	 * than the class name, and a field that was never set appears as the word null.
	 */
	@Override
	public String toString()
	{
		return "ClassPojo [country = "+country+", shp_addr = "+shp_addr+", city = "+city+", shp_pincode = "+shp_pincode+", customer_order_status = "+customer_order_status+", order_status = "+order_status+", password = "+password+", lname = "+lname+", shp_state = "+shp_state+", shp_city = "+shp_city+", id = "+id+", state = "+state+", addr = "+addr+", email = "+email+", fname = "+fname+", pincode = "+pincode+", st_name = "+st_name+", mob_no = "+mob_no+", online_payment = "+online_payment+", count_name = "+count_name+", cod = "+cod+", c_name = "+c_name+", shp_country = "+shp_country+", created_date = "+created_date+", delivery_status = "+delivery_status+"]";
	}


}
