// Stand-in for the Realtime Database DatabaseError (real name): see stubs/README.md.
package com.google.firebase.database;

public class DatabaseError {
    public final String message;

    public DatabaseError(String message) {
        this.message = message;
    }
}
