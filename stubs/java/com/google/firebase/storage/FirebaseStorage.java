// Stand-in for Firebase Storage's FirebaseStorage (firebase-storage is not served here). There is
// no network: a gs:// reference names an image shipped in the app's assets (gs://any-bucket/PATH
// is the asset PATH); see StorageReference.
package com.google.firebase.storage;

import android.net.Uri;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReferenceFromUrl(String url) {
        return new StorageReference(Uri.parse(url));
    }
}
