// Stand-in for Firebase Realtime Database's path checks (firebase-database is not served here):
// a path may not hold '.', '#', '$', '[' or ']'; a root path may also start with ".info".
package com.google.firebase.database.core.utilities;

import com.google.firebase.database.DatabaseException;

public final class Validation {
    private Validation() {
    }

    public static void validateRootPath(String path) {
        validatePath(path.startsWith(".info") ? path.substring(5) : path);
    }

    public static void validatePath(String path) {
        if (path.matches(".*[.#$\\[\\]].*")) {
            throw new DatabaseException("Invalid Firebase Database path: " + path);
        }
    }
}
