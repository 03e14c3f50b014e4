/*
 * Reply to a promo code request: a status and a message, plus an id and a discount, all as
 * strings. The discount needs parsing before it can be used in sums.
 */
package com.tellabex.vmade.models;

/**
 * model for the promo code reply
 */
public class PromoCodeResponse {

    private String status;
    private String msg;
    private String id;
    private String discount;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getId() {
        return id;
    }

    public String getDiscount() {
        return discount;
    }
}
