/*
 * Holds one sub category taken from a reply: its id, its name and its image, each kept as a plain
 * string.
 */
package com.tellabex.vmade.models;

/**
 * model for a sub category
 */
public class SubCategoryResponse {

    private String id;
    private String sub_category_name;
    private String sub_categoryimg;

    public String getId() {
        return id;
    }

    public String getSub_category_name() {
        return sub_category_name;
    }

    public String getSub_categoryimg() {
        return sub_categoryimg;
    }
}
