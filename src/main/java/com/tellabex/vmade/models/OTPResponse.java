package com.tellabex.vmade.models;

/**
 * model for the otp check reply
 */
public class OTPResponse {

    private String status;
    /**
     * user_id is kept as text under its reply key.
     */
    private String user_id;

    public String getStatus() {
        return status;
    }

    public String getUser_id() {
        return user_id;
    }
}
