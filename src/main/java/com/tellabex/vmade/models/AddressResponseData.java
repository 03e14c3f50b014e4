/*
 * Holds a reply's status string and its list of AddressResponse entries, which are read only
 * through getters.
 */
package com.tellabex.vmade.models;

import java.util.List;

/**
 * model for the saved address reply
 */
public class AddressResponseData {

    private String status;
    private List<AddressResponse> data;

    public String getStatus() {
        return status;
    }

    public List<AddressResponse> getData() {
        return data;
    }
}
