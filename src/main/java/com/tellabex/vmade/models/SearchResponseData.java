/*
 * Holds a search reply as a status string and the list of SearchResponse entries it carries.
 */
package com.tellabex.vmade.models;

import java.util.List;

/**
 * model for the search reply
 */
public class SearchResponseData {

    private String status;
    private List<SearchResponse> data;

    public String getStatus() {
        return status;
    }

    public List<SearchResponse> getData() {
        return data;
    }
}
