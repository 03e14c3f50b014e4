package com.tellabex.vmade.models;

import java.util.List;

/**
 * model for the sub category list reply
 */
public class SubCategoryData {

    private String status;
    /**
     * Nothing here sets status or data; both come only from the parsed reply.
     */
    private List<SubCategoryResponse> data;

    public String getStatus() {
        return status;
    }

    public List<SubCategoryResponse> getData() {
        return data;
    }
}
