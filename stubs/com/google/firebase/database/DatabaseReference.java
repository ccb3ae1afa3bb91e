// Stand-in for the Firebase Realtime Database client and server (com.google.firebase:firebase-database is not served):
// one in-memory tree for the whole app, with child events delivered on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
	
	private final FirebaseDatabase database;
	private final String path;
	
	DatabaseReference(FirebaseDatabase database, String path) {
		this.database = database;
		this.path = path;
	}
	
	public DatabaseReference child(String key) {
		return new DatabaseReference(database, path + "/" + key);
	}
	
	public DatabaseReference push() {
		return child(database.pushKey());
	}
	
	/**
	 * Update keys are stored literally and null values stay stored, where Firebase treats slashes
	 * as nested paths and null as deletion. Only listeners on the direct parent hear the change,
	 * and they get onChildChanged even when nothing differs.
	 */
	public void updateChildren(Map<String, Object> update) {
		boolean added = node(path, false) == null;
		HashMap<String, Object> node = node(path, true);
		node.putAll(update);
		notifyParent(added ? 0 : 1, node);
	}
	
	public void removeValue() {
		HashMap<String, Object> parent = node(parentPath(), false);
		Object old = parent == null ? null : parent.remove(key());
		if (old != null) {
			notifyParent(2, old);
		}
	}
	
	public ChildEventListener addChildEventListener(final ChildEventListener listener) {
		ArrayList<ChildEventListener> list = database.listeners.get(path);
		if (list == null) {
			list = new ArrayList<>();
			database.listeners.put(path, list);
		}
		list.add(listener);
		HashMap<String, Object> node = node(path, false);
		if (node != null) {
			// Children are replayed in plain string order, whereas Firebase sorts integer-like
			// keys first, in numeric order.
			for (Map.Entry<String, Object> entry : new TreeMap<>(node).entrySet()) {
				final DataSnapshot snapshot = new DataSnapshot(entry.getKey(), entry.getValue());
				post(new Runnable() {
					@Override
					public void run() {
						listener.onChildAdded(snapshot, null);
					}
				});
			}
		}
		return listener;
	}
	
	public void removeEventListener(ChildEventListener listener) {
		ArrayList<ChildEventListener> list = database.listeners.get(path);
		if (list != null) {
			list.remove(listener);
		}
	}
	
	// 0: added, 1: changed, 2: removed, told to the listeners of the parent node
	private void notifyParent(final int event, Object value) {
		ArrayList<ChildEventListener> list = database.listeners.get(parentPath());
		if (list == null) {
			return;
		}
		final ArrayList<ChildEventListener> targets = new ArrayList<>(list);
		final DataSnapshot snapshot = new DataSnapshot(key(), value);
		post(new Runnable() {
			@Override
			public void run() {
				for (ChildEventListener listener : targets) {
					if (event == 0) {
						listener.onChildAdded(snapshot, null);
					} else if (event == 1) {
						listener.onChildChanged(snapshot, null);
					} else {
						listener.onChildRemoved(snapshot);
					}
				}
			}
		});
	}
	
	@SuppressWarnings("unchecked")
	private HashMap<String, Object> node(String nodePath, boolean create) {
		HashMap<String, Object> node = database.root;
		for (String key : nodePath.split("/")) {
			if (key.isEmpty()) {
				continue;
			}
			Object next = node.get(key);
			if (!(next instanceof HashMap)) {
				if (!create) {
					return null;
				}
				next = new HashMap<String, Object>();
				node.put(key, next);
			}
			node = (HashMap<String, Object>) next;
		}
		return node;
	}
	
	private String parentPath() {
		int slash = path.lastIndexOf('/');
		return slash < 0 ? "" : path.substring(0, slash);
	}
	
	private String key() {
		return path.substring(path.lastIndexOf('/') + 1);
	}
	
	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
