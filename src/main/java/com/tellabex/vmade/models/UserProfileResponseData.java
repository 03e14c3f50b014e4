/*
 * Holds a user profile reply as a status plus a list of UserProfileResponse entries, not a single
 * profile.
 */
package com.tellabex.vmade.models;

import java.util.List;

/**
 * model for the user profile reply
 */
public class UserProfileResponseData {

    private String status;
    private List<UserProfileResponse> data;

    public String getStatus() {
        return status;
    }

    public List<UserProfileResponse> getData() {
        return data;
    }
}
