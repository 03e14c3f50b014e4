/*
 * Reply for the offers list: a status string and its OffersData entries, both readable only
 * through getters.
 */
package com.tellabex.vmade.models;

import java.util.List;

/**
 * model for the offers reply
 */
public class OffersResponseData {

    private String status;
    private List<OffersData> data;

    public String getStatus() {
        return status;
    }

    public List<OffersData> getData() {
        return data;
    }
}
