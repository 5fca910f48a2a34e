// Stand-in for Firebase Realtime Database, which can't be had here: it keeps the written tree in
// this process's memory. Only the members that the app calls, and getValue to read back.
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final Map<String, Object> root = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, new String[0]).child(path);
    }
}
