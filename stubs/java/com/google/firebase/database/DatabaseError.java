// Stand-in for Firebase Realtime Database's DatabaseError (firebase-database is not served here).
// The local tree never fails a read, so none is made by this stand-in.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
