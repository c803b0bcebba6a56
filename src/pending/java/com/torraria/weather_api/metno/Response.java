package com.torraria.weather_api.metno;

import gf.j_2;
import gf.n_2;

/**
 * Fields are declared as properties, geometry, type, but ResponseJsonAdapter writes them as
 * geometry, properties, type. The output key order comes from the adapter.
 */
@n_2(generateAdapter = true)
public class Response {
    @j_2(name = "properties")
    private Properties properties;
    @j_2(name = "geometry")
    private Geometry geometry;
    @j_2(name = "type")
    private String type;

    public final Geometry getGeometry() {
        return geometry;
    }

    public final Properties getProperties() {
        return properties;
    }

    public final String getType() {
        return type;
    }

    public final void setGeometry(Geometry geometry2) {
        this.geometry = geometry2;
    }

    public final void setProperties(Properties properties1) {
        this.properties = properties1;
    }

    public final void setType(String str) {
        this.type = str;
    }
}
