// Stand-in for the Realtime Database ValueEventListener: see stubs/README.md.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
