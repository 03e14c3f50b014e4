package com.tellabex.vmade.models;

import java.util.List;

/**
 * model for the sub sub category list reply
 */
public class SubSubCategoryData {

    private String status;
    /**
     * Nothing here sets status or data; both come only from the parsed reply.
     */
    private List<SubSubCategoryResponse> data;

    public String getStatus() {
        return status;
    }

    public List<SubSubCategoryResponse> getData() {
        return data;
    }
}
