/*
 * One ordered product line, read through getters. Every value, including quantity and both prices,
 * is kept as a string, so any arithmetic needs parsing first.
 */
package com.tellabex.vmade.models;

/**
 * model for one line of an order
 */
public class MyOrderDetailsResponse {

    private String prod_name;
    private String quantity;
    private String prod_size;
    private String cross_price;
    private String price;
    private String image;

    public String getProd_name() {
        return prod_name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getProd_size() {
        return prod_size;
    }

    public String getCross_price() {
        return cross_price;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }
}
