/*
 * Reply to the category request: HomeFragment treats status "1" as success and lists the entries
 * in data.
 */
package com.tellabex.vmade.models;

import java.util.List;

/**
 * model for the category list reply
 */
public class CategoryResponseData {

    private String status;
    private List<CategoryResponse> data;

    public String getStatus() {
        return status;
    }

    public List<CategoryResponse> getData() {
        return data;
    }
}
