package com.tellabex.vmade.models;

/**
 * model for the clear cart replies
 */
public class ClearCartResponse {

    /**
     * Only the status is read from this reply.
     */
    private String status;

    public String getStatus() {
        return status;
    }
}
