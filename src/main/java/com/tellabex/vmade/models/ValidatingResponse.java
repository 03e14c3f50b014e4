package com.tellabex.vmade.models;

/**
 * model for the replies that carry only a status and a message
 */
public class ValidatingResponse {

    private String status;
    /**
     * Nothing here sets these fields; they come only from the parsed reply.
     */
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
