package com.tellabex.vmade.models;

import java.util.List;

/**
 * model for the cart reply: status, line count and the cart lines
 */
public class CartResponseData {

    private String status;
    /**
     * count is text and goes straight into the badge and CartFragment.
     */
    private String count;
    private List<CartResponse> data;

    public String getStatus() {
        return status;
    }

    public String getCount() {
        return count;
    }

    public List<CartResponse> getData() {
        return data;
    }
}
