/*
 * Lets Glide load File models. canHandle accepts only File instances, and buildLoadData keys the
 * load on the file and hands a FileFetcher the file and the opener. The fetcher opens the file
 * when Glide calls loadData, passes the opened data to the callback, and closes it through the
 * same opener in cleanup. The opener also decides the data class the fetcher reports.
 */
package app.loader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/** Loads a File model through the opener it is given (a stream, a file descriptor, ...). */
public final class FileModelLoader implements ModelLoader {
    public final FileLoader.FileOpener opener;
    public final int kind;

    public FileModelLoader(FileLoader.FileOpener opener, int kind) {
        this.opener = opener;
        this.kind = kind;
    }

    @Override
    public boolean canHandle(Object model) {
        return model instanceof File;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        // ObjectKey relies on File's equals and hashCode, which compare paths, so two loads of one
        // path share a cache key.
        return new LoadData(new ObjectKey(model), new FileFetcher((File) model, opener));
    }

    /** Opens the file when the load starts and closes what it opened on cleanup. */
    static final class FileFetcher implements DataFetcher {
        private final File file;
        private final FileLoader.FileOpener opener;
        /**
         * Whatever the opener returned; it stays null until loadData opens the file, and cleanup
         * closes only a non-null value.
         */
        private Object data;

        FileFetcher(File file, FileLoader.FileOpener opener) {
            this.file = file;
            this.opener = opener;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback callback) {
            try {
                data = opener.open(file);
                callback.onDataReady(data);
            } catch (FileNotFoundException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            // Glide may call cleanup after a failed open, when there is nothing to close.
            if (data != null) {
                try {
                    opener.close(data);
                } catch (IOException e) {
                    // Nothing more can be done with a file that will not close.
                }
            }
        }

        /**
         * Opening happens at once inside loadData, so there is no pending work to stop here.
         */
        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class getDataClass() {
            return opener.getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide that the data came from the device, not from a remote source.
            return DataSource.LOCAL;
        }
    }
}
