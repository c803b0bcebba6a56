// Stand-in for Firebase Authentication's FirebaseUser (firebase-auth is not served here). The ID
// token is made on this machine ("local." + user id + "." + issue time); no server signs it.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private String token;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public synchronized Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (token == null || forceRefresh) {
            token = "local." + uid + "." + System.currentTimeMillis();
        }
        return Tasks.forResult(new GetTokenResult(token));
    }
}
