package com.torraria.weather_api.metno;

import gf.b0_2;
import gf.m_2;
import gf.p_2;
import gf.s_2;

import java.util.Collections;
import java.util.Set;

import wc.j_2;

public final class SummaryJsonAdapter extends m_2 {

    public final m_2 symbolCodeAdapter;

    /**
     * symbol_code is case 0 below. Any other key is skipped.
     */
    public static final j_2 options = j_2.c("symbol_code");

    public SummaryJsonAdapter(b0_2 moshi) {
        Set emptySet = Collections.emptySet();
        m_2 adapter = moshi.b(String.class, emptySet, "symbol_code");
        this.symbolCodeAdapter = adapter;

    }

    @Override
    public final Object a(p_2 jsonReader) {
        jsonReader.b();

        Summary summary = new Summary();

        // A missing symbol_code leaves symbolCode null. If the key repeats, the last value wins.
        while (jsonReader.g()) {
            switch (jsonReader.M(options)) {
                case -1:
                    // unknown key: skip its name and its value
                    jsonReader.W();
                    jsonReader.X();
                    break;
                case 0:
                    summary.setSymbolCode((String) symbolCodeAdapter.a(jsonReader));
                    break;

            }
        }
        jsonReader.f();

        return summary;
    }

    @Override
    public final void d(s_2 jsonWriter, Object o) {

        // Throws ClassCastException if o is not a Summary. The key is written even when its value
        // is null.
        Summary summary = (Summary) o;
        jsonWriter.b();
        jsonWriter.g("symbol_code");

        String symbolCode = summary.getSymbolCode();

        symbolCodeAdapter.d(jsonWriter, symbolCode);
        jsonWriter.f();
    }
}
