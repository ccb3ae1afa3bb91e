// Stand-in for the Firebase Realtime Database client and server (com.google.firebase:firebase-database is not served):
// one in-memory tree for the whole app, with child events delivered on the main thread.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class DataSnapshot {
	
	private final String key;
	private final Object value;
	
	DataSnapshot(String key, Object value) {
		this.key = key;
		this.value = value instanceof Map ? new HashMap<>((Map<?, ?>) value) : value;
	}
	
	public String getKey() {
		return key;
	}
	
	@SuppressWarnings("unchecked")
	public <T> T getValue(GenericTypeIndicator<T> type) {
		return (T) value;
	}
}
