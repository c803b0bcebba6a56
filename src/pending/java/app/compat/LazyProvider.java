package app.compat;

import android.content.Context;

import app.weather.lambdas.y_2;

import okhttp3.OkHttpClient;

import app.paging.b3_2;

import kotlin.SynchronizedLazyImpl;

import q6.IconProvider;

public abstract class LazyProvider {
    public final SynchronizedLazyImpl primaryLazy;
    public final SynchronizedLazyImpl secondaryLazy;

    {
        final y_2 w2Client = new y_2(this, 12);
        // Both wrappers are created in the instance initializer, which runs before any subclass
        // constructor body.
        primaryLazy = new SynchronizedLazyImpl(w2Client);
        final b3_2 w2Playlist = b3_2.U;
        secondaryLazy = new SynchronizedLazyImpl(w2Playlist);
    }

    public abstract Context getContext();

    public final OkHttpClient getPrimary() {
        // The stored value is cast here. A value of any other type throws ClassCastException.
        return (OkHttpClient) primaryLazy.getValue();
    }

    public final IconProvider getSecondary() {
        return (IconProvider) secondaryLazy.getValue();
    }
}
