/*
 * One category entry with an id, a display name and an image value, all strings and exposed only
 * through getters.
 */
package com.tellabex.vmade.models;

/**
 * model for a category
 */
public class CategoryResponse {

    private String id;
    private String cat_name;
    private String cat_image;

    public String getId() {
        return id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCat_image() {
        return cat_image;
    }
}
