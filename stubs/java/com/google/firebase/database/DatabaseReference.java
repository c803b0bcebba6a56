// Stand-in for Firebase Realtime Database's DatabaseReference (firebase-database is not served
// here): a place in the local tree. queryBy(child) orders its children by that child's value.
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

public class DatabaseReference extends Query {
    public DatabaseReference(Repo repo, Path path) {
        super(repo, path, null);
    }

    public Query queryBy(String child) {
        return new Query(repo, path, child);
    }
}
