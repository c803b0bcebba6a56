package com.torraria.weather_api.metno;

import gf.b0_2;
import gf.m_2;
import gf.p_2;
import gf.s_2;

import java.util.Collections;
import java.util.Set;

import wc.j_2;

/**
 * Only the "details" key is kept. Every other key is skipped when reading, and writing emits just
 * this one key.
 */
public final class InstantJsonAdapter extends m_2 {

    public final m_2 detailsAdapter;

    public static final j_2 options = j_2.c("details");

    public InstantJsonAdapter(b0_2 moshi) {
        Set emptySet = Collections.emptySet();
        this.detailsAdapter = moshi.b(Details.class, emptySet, "details");


    }

    @Override
    public final Object a(p_2 jsonReader) {
        jsonReader.b();

        Instant instant = new Instant();

        // A missing "details" leaves details null. A repeated one keeps the last value read.
        while (jsonReader.g()) {
            switch (jsonReader.M(options)) {
                case -1:
                    // unknown key: skip its name and its value
                    jsonReader.W();
                    jsonReader.X();
                    break;
                case 0:
                    instant.setDetails((Details) detailsAdapter.a(jsonReader));
                    break;

            }
        }
        jsonReader.f();

        return instant;
    }

    @Override
    public final void d(s_2 jsonWriter, Object o) {

        Instant instant = (Instant) o;
        jsonWriter.b();
        jsonWriter.g("details");

        Details details = instant.getDetails();
        detailsAdapter.d(jsonWriter, details);

        jsonWriter.f();

    }
}
