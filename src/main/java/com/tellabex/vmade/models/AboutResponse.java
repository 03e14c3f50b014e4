package com.tellabex.vmade.models;

/**
 * model for the help and about texts
 */
public class AboutResponse {

    private String status;
    /**
     * data is a single text here, not a list as in the other replies.
     */
    private String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
