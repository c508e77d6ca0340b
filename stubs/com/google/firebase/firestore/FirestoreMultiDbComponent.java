// Stand-in for the Firestore multi-database component: holds the shared instances, see stubs/README.md.
package com.google.firebase.firestore;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;
import com.google.firebase.FirebaseApp;

public class FirestoreMultiDbComponent {
    /** the instances by database id */
    public final Map<String, FirebaseFirestore> a = new HashMap<>();
    /** the FirebaseApp */
    public Object b;
    public Context c;
    /** auth provider */
    public Object d;
    /** app-check provider */
    public Object e_4;
    /** metadata provider */
    public Object f;

    /** The component of an app: its context and the app itself. */
    public FirestoreMultiDbComponent(FirebaseApp app) {
        this.b = app;
        this.c = app.applicationContext;
    }
}
