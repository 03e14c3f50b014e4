/*
 * One city entry, an id and a name, both strings with getters only.
 */
package com.tellabex.vmade.models;

/**
 * model for a city
 */
public class CityResponse {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
