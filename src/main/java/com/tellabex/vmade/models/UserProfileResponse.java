/*
 * Carries one user's profile with two address groups: a primary one (addr, city, state, country,
 * pincode) and a separate shipping one whose fields start with shp_. It also holds contact
 * details, payment options and status values. Every value is a String, so ids and flags such as
 * cod or online_payment arrive as text that callers must compare or parse. No field is annotated,
 * so Gson fills the fields by exact key name, and the accessors pass values through without
 * validation. toString lists all fields on one line.
 */
package com.tellabex.vmade.models;

public class UserProfileResponse {
    /**
     * addr, city, state, country and pincode form the primary address. The shp_ fields hold a
     * second, independent address, and nothing in this class copies one group into the other.
     */
    private String addr;

    private String city;

    /**
     * cod and online_payment are independent text values. Nothing here ties them together or
     * limits what they contain.
     */
    private String cod;

    private String country;

    private String created_date;

    /**
     * customer_order_status, delivery_status and order_status are kept apart, and this class
     * neither relates them nor derives one from another.
     */
    private String customer_order_status;

    private String delivery_status;

    private String email;

    private String fname;

    private String id;

    private String lname;

    private String mob_no;

    private String online_payment;

    private String order_status;

    /**
     * password is an ordinary mapped field, so it is filled whenever the JSON contains that key,
     * like every other field.
     */
    private String password;

    private String pincode;

    /**
     * prof_img is stored as received. Nothing here combines it with APIUrls.PROFILE_IMAGE_URL.
     */
    private String prof_img;

    private String shp_addr;

    private String shp_city;

    private String shp_country;

    private String shp_pincode;

    private String shp_state;

    private String state;

    /**
     * The accessors are declared in a different order from the fields. This does not affect
     * parsing, because Gson reads and writes the fields directly.
     */
    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getProf_img() {
        return prof_img;
    }

    public void setProf_img(String prof_img) {
        this.prof_img = prof_img;
    }

    public String getShp_addr() {
        return shp_addr;
    }

    public void setShp_addr(String shp_addr) {
        this.shp_addr = shp_addr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getShp_pincode() {
        return shp_pincode;
    }

    public void setShp_pincode(String shp_pincode) {
        this.shp_pincode = shp_pincode;
    }

    public String getMob_no() {
        return mob_no;
    }

    public void setMob_no(String mob_no) {
        this.mob_no = mob_no;
    }

    public String getOnline_payment() {
        return online_payment;
    }

    public void setOnline_payment(String online_payment) {
        this.online_payment = online_payment;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getShp_state() {
        return shp_state;
    }

    public void setShp_state(String shp_state) {
        this.shp_state = shp_state;
    }

    public String getShp_city() {
        return shp_city;
    }

    public void setShp_city(String shp_city) {
        this.shp_city = shp_city;
    }

    public String getCod() {
        return cod;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getShp_country() {
        return shp_country;
    }

    public void setShp_country(String shp_country) {
        this.shp_country = shp_country;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDelivery_status() {
        return delivery_status;
    }

    public void setDelivery_status(String delivery_status) {
        this.delivery_status = delivery_status;
    }

    /**
     * Fields are joined in accessor order rather than declaration order. Null values print as null
     * instead of throwing.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [fname = "+fname+", country = "+country+", pincode = "+pincode+", prof_img = "+prof_img+", shp_addr = "+shp_addr+", city = "+city+", shp_pincode = "+shp_pincode+", mob_no = "+mob_no+", online_payment = "+online_payment+", customer_order_status = "+customer_order_status+", order_status = "+order_status+", password = "+password+", lname = "+lname+", shp_state = "+shp_state+", shp_city = "+shp_city+", cod = "+cod+", id = "+id+", state = "+state+", shp_country = "+shp_country+", created_date = "+created_date+", addr = "+addr+", email = "+email+", delivery_status = "+delivery_status+"]";
    }
}
