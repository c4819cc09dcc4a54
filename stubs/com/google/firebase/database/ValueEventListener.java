// Replacement for the Firebase Realtime Database server (see FirebaseDatabase): receives a node's value.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
