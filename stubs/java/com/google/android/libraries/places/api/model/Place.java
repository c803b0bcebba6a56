// Stand-in for Google Places' Place (the Places SDK is not served here): only the field names the
// app asks for.
package com.google.android.libraries.places.api.model;

public abstract class Place {
    public enum Field {
        ADDRESS,
        ADDRESS_COMPONENTS,
        LAT_LNG,
        NAME,
        TYPES
    }
}
