/*
 * Holds a decoded alerts feed, its '@graph' list of GraphItem entries and its title, which
 * AlertRootobjectJsonAdapter fills through the setters and reads through the getters.
 */
package com.torraria.weather_api.nws.alerts;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public class AlertRootobject {

    @Json(name = "@graph")
    private List<GraphItem> graphItems;

    @Json(name = "title")
    private String title;

    /**
     * Returns the same list reference as getGraph, only with a raw type.
     */
    public final List getGraphItems() {
        return graphItems;
    }

    /** The alerts of the feed (its "@graph" list). */
    public final List<GraphItem> getGraph() {
        return graphItems;
    }

    public final String getTitle() {
        return title;
    }

    public final void setGraphItems(List list) {
        this.graphItems = list;
    }

    public final void setTitle(String s) {
        this.title = s;
    }
}
