// Stand-in for the Firebase Realtime Database client and server (com.google.firebase:firebase-database is not served):
// one in-memory tree for the whole app, with child events delivered on the main thread.
package com.google.firebase.database;

public interface ChildEventListener {
	
	void onChildAdded(DataSnapshot snapshot, String previousChildName);
	
	void onChildChanged(DataSnapshot snapshot, String previousChildName);
	
	void onChildRemoved(DataSnapshot snapshot);
	
	void onChildMoved(DataSnapshot snapshot, String previousChildName);
	
	void onCancelled(DatabaseError error);
}
