// Replacement for the Firebase Realtime Database server (see FirebaseDatabase): a failed read.
package com.google.firebase.database;

public class DatabaseError {}
