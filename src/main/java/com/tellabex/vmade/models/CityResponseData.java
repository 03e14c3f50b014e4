package com.tellabex.vmade.models;

import java.util.List;

/**
 * model for the city list reply
 */
public class CityResponseData {

    /**
     * status is text; "1" is the success value used elsewhere.
     */
    private String status;
    private List<CityResponse> data;

    public String getStatus() {
        return status;
    }

    public List<CityResponse> getData() {
        return data;
    }
}
