/*
 * Finds a file path through the content resolver for a URI and hands back a java.io.File for local
 * loading. It reads the "_data" column of the first row, closes the cursor, and then reports
 * either the file or a FileNotFoundException to the callback. Cancel and cleanup do nothing, since
 * it holds no open resources between calls.
 */
package app.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

import com.bumptech.glide.load.DataSource;

public final class MediaStoreFetcher implements com.bumptech.glide.load.data.DataFetcher {

    public static final String[] PROJECTION = {"_data"};
    public final Context context;
    public final Uri     uri;

    public MediaStoreFetcher(Context context, Uri uri) {
        this.context = context;
        this.uri     = uri;
    }

    @Override
    public final Class getDataClass() {
        return File.class;
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public final void loadData(com.bumptech.glide.Priority priority, com.bumptech.glide.load.data.DataFetcher.DataCallback callback) {
        // A null cursor skips the read, so path stays null and the load fails below rather than
        // throwing here.
        Cursor cursor = this.context.getContentResolver().query(this.uri, PROJECTION, null, null, null);
        String path = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                }
            } finally {
                cursor.close();
            }
        }
        // Covers a null cursor, an empty result set and an empty column value alike; each ends in
        // onLoadFailed naming the URI.
        if (TextUtils.isEmpty(path)) {
            callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + this.uri));
        } else {
            callback.onDataReady(new File(path));
        }
    }
}
