/*
 * Reply listing an order's lines: a status string and the MyOrderDetailsResponse entries, read
 * only through getters.
 */
package com.tellabex.vmade.models;

import java.util.List;

/**
 * model for the order lines reply
 */
public class MyOrderDetailsResponseData {

    private String status;
    private List<MyOrderDetailsResponse> data;

    public String getStatus() {
        return status;
    }

    public List<MyOrderDetailsResponse> getData() {
        return data;
    }
}
