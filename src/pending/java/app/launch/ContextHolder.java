package app.launch;

import android.content.Context;

public final class ContextHolder {
    /**
     * Resolved once, when the holder is constructed.
     */
    public final Context appContext = com.bumptech.glide.c_2.v().b();
}
