package com.tellabex.vmade.models;

/**
 * model for a product image
 */
public class ImagesResponse {

    private String id;
    /**
     * image is text exactly as received.
     */
    private String image;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
