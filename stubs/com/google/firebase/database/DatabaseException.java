// Stand-in for the Realtime Database DatabaseException: see stubs/README.md.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
