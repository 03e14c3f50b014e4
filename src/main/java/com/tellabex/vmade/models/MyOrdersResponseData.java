/*
 * Reply listing orders: a status string plus MyOrdersResponse entries, exposed through getters
 * only.
 */
package com.tellabex.vmade.models;

import java.util.List;

/**
 * model for the orders reply
 */
public class MyOrdersResponseData {

    private String status;
    private List<MyOrdersResponse> data;

    public String getStatus() {
        return status;
    }

    public List<MyOrdersResponse> getData() {
        return data;
    }
}
