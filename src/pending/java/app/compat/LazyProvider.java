package app.compat;

import android.content.Context;

import app.weather.lambdas.y_2;

import hj.c0_2;

import app.paging.b3_2;

import xf.k_2;

import q6.IconProvider;

public abstract class LazyProvider {
    public final k_2 primaryLazy;
    public final k_2 secondaryLazy;

    {
        final y_2 w2Client = new y_2(this, 12);
        // Both wrappers are created in the instance initializer, which runs before any subclass
        // constructor body.
        primaryLazy = new k_2(w2Client);
        final b3_2 w2Playlist = b3_2.U;
        secondaryLazy = new k_2(w2Playlist);
    }

    public abstract Context getContext();

    public final c0_2 getPrimary() {
        // The stored value is cast here. A value of any other type throws ClassCastException.
        return (c0_2) primaryLazy.getValue();
    }

    public final IconProvider getSecondary() {
        return (IconProvider) secondaryLazy.getValue();
    }
}
