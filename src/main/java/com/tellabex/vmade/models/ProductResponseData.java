/*
 * Reply for a product list: a status string and the ProductResponse entries, exposed only through
 * getters.
 */
package com.tellabex.vmade.models;

import java.util.List;

/**
 * model for the product list reply
 */
public class ProductResponseData {

    private String status;
    private List<ProductResponse> data;

    public String getStatus() {
        return status;
    }

    public List<ProductResponse> getData() {
        return data;
    }
}
