// Stand-in for Firebase Performance Monitoring's FirebasePerfOkHttpClient (firebase-perf is not
// served here). It only runs the OkHttp call; nothing is traced or sent.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
