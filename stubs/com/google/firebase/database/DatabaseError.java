// Stand-in for the Firebase Realtime Database client and server (com.google.firebase:firebase-database is not served):
// one in-memory tree for the whole app, with child events delivered on the main thread.
package com.google.firebase.database;

public class DatabaseError {
	
	private final int code;
	private final String message;
	
	DatabaseError(int code, String message) {
		this.code = code;
		this.message = message;
	}
	
	public int getCode() {
		return code;
	}
	
	public String getMessage() {
		return message;
	}
}
