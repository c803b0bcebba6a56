// Stand-in for Firebase Realtime Database's FirebaseDatabase (firebase-database is not served
// here). There is no server: the "database" is a small read-only tree made on this machine (see
// core.Repo). The members are the ones the app's decompiled code uses: load() gives the instance,
// connection is made on first use from config (the application context) and settings (the
// database name).
package com.google.firebase.database;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.core.Repo;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    public Repo connection;
    public final Context config;
    public final String settings;

    private FirebaseDatabase(Context config, String settings) {
        this.config = config;
        this.settings = settings;
    }

    public static synchronized FirebaseDatabase load() {
        if (instance == null) {
            instance = new FirebaseDatabase(FirebaseApp.getInstance().getApplicationContext(), "local");
        }
        return instance;
    }
}
