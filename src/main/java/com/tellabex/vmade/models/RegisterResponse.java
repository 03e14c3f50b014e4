package com.tellabex.vmade.models;

/**
 * model for the register, login and resend otp replies
 */
public class RegisterResponse {

    private String status;
    private String msg;
    /**
     * Read by logIn in the tests as the code verifyOTP takes back for the new number.
     */
    private String otp;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getOtp() {
        return otp;
    }
}
