package com.tellabex.vmade.interfaces;

/**
 * interface for otp received
 */

public interface OtpReceivedInterface {

    /**
     * Receives the one-time code as a string; callers get the code already extracted.
     */
    void onOtpReceived(String otp);

    /**
     * Called instead of onOtpReceived when no code arrived in time.
     */
    void onOtpTimeout();

}
