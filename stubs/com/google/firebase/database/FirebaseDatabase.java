// Stand-in for the Firebase Realtime Database client and server (com.google.firebase:firebase-database is not served):
// one in-memory tree for the whole app, with child events delivered on the main thread.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;

public class FirebaseDatabase {
	
	private static final FirebaseDatabase instance = new FirebaseDatabase();
	
	final HashMap<String, Object> root = new HashMap<>();
	final HashMap<String, ArrayList<ChildEventListener>> listeners = new HashMap<>();
	private long pushCount = 0;
	
	public static FirebaseDatabase getInstance() {
		return instance;
	}
	
	public DatabaseReference getReference(String path) {
		return new DatabaseReference(this, path);
	}
	
	String pushKey() {
		pushCount++;
		// Keys here are decimal milliseconds plus a counter, unlike Firebase's 20-character push
		// IDs.
		return String.format("-%013d%06d", System.currentTimeMillis(), pushCount);
	}
}
