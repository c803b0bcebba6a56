// Stand-in for Firebase Realtime Database's RepoManager (firebase-database is not served here):
// makes the local, server-less Repo.
package com.google.firebase.database.core;

import android.content.Context;

public final class RepoManager {
    private RepoManager() {
    }

    public static Repo create(Context config, String settings) {
        return new Repo(config);
    }
}
