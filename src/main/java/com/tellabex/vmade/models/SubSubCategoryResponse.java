/*
 * Holds one sub sub category taken from a reply: its id, its name and its image, each kept as a
 * plain string.
 */
package com.tellabex.vmade.models;

/**
 * model for a sub sub category
 */
public class SubSubCategoryResponse {

    private String id;
    private String sub_sub_cat_name;
    private String subsub_cat_img;

    public String getId() {
        return id;
    }

    public String getSub_sub_cat_name() {
        return sub_sub_cat_name;
    }

    public String getSubsub_cat_img() {
        return subsub_cat_img;
    }
}
