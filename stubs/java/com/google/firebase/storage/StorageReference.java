// Stand-in for Firebase Storage's StorageReference (firebase-storage is not served here). getFile
// copies the asset that a gs:// reference names into the given file, off the main thread, and
// gives the number of bytes copied; any other reference fails, as nothing is downloaded.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class StorageReference {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private final Uri uri;

    StorageReference(Uri uri) {
        this.uri = uri;
    }

    public Task<Long> getFile(File destination) {
        return Tasks.call(EXECUTOR, () -> {
            String path = uri.getPath();
            if (!"gs".equals(uri.getScheme()) || path == null || path.length() < 2) {
                throw new FileNotFoundException("Not stored in this build: " + uri);
            }
            long total = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = FirebaseApp.getInstance().getApplicationContext().getAssets().open(path.substring(1));
                 OutputStream out = new FileOutputStream(destination)) {
                for (int n; (n = in.read(buffer)) > 0; total += n) {
                    out.write(buffer, 0, n);
                }
            }
            return total;
        });
    }
}
