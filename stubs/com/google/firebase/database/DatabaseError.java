// Stand-in for the Realtime Database DatabaseError: see stubs/README.md.
package com.google.firebase.database;

/** The in-process tree never cancels a listener, so no error is made. */
public class DatabaseError {
}
