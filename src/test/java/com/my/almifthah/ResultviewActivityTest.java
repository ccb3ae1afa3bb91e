/*
 * Robolectric tests for the report card screen ResultviewActivity and for the roll prompt that
 * opens it. Marks are stored in the database under results/<roll>. The card is opened with that
 * roll after storage permissions are granted, and the tests check the texts and which rows stay
 * visible. Other tests cover the admin pane saving and updating whole records, refusing an empty
 * roll, saving the card as a PNG, and waiting for the permission answer. children and open are
 * static because MainActivityTest reuses them.
 */
package com.my.almifthah;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ResultviewActivityTest {
	
	/**
	 * Granted before most cards open. The last test also expects exactly these two permissions, in
	 * this order, in the activity's request.
	 */
	private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	/**
	 * The 25 keys of one result record. The admin pane test expects one edit row per key, saving
	 * exam from its first row and remarks from its 25th.
	 */
	private static final String[] FIELDS = {"exam", "name", "roll", "std", "quran", "hifz", "fiqh", "thareeq", "akhlaq", "aqeeda", "duroos", "lisan", "thajweed",
		"thafseer", "thafheem1", "thafheem2", "duroos1", "duroos2", "practical", "other", "total", "attendance", "grade", "rank", "remarks"};
	
	private ResultviewActivity card;
	
	/** The children of a database node, as a listener added to it receives them. */
	static HashMap<String, HashMap<String, Object>> children(String path) {
		// Listener callbacks are posted to the main looper, so the map fills only during the
		// idle() call below. Without that call it would come back empty.
		final HashMap<String, HashMap<String, Object>> found = new HashMap<>();
		FirebaseDatabase.getInstance().getReference(path).addChildEventListener(new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot snapshot, String previous) {
				// Each child's value comes back as a map. Example: children("results").get("801")
				// holds the 25 marks stored for roll 801.
				found.put(snapshot.getKey(), snapshot.getValue(new GenericTypeIndicator<HashMap<String, Object>>() {}));
			}
			@Override public void onChildChanged(DataSnapshot snapshot, String previous) {}
			@Override public void onChildRemoved(DataSnapshot snapshot) {}
			@Override public void onChildMoved(DataSnapshot snapshot, String previous) {}
			@Override public void onCancelled(DatabaseError error) {}
		});
		shadowOf(Looper.getMainLooper()).idle();
		return found;
	}
	
	/** Stores the marks of a roll number, every field empty but those given. */
	private static void store(String roll, String... values) {
		// Every key starts empty so that absent subjects show up as empty rows the card must hide.
		HashMap<String, Object> marks = new HashMap<>();
		for (String field : FIELDS) {
			marks.put(field, "");
		}
		// values holds key, value pairs, so an odd count runs past the array end. Example: ("std",
		// "5", "fiqh", "C") sets std to "5" and fiqh to "C".
		for (int i = 0; i < values.length; i += 2) {
			marks.put(values[i], values[i + 1]);
		}
		FirebaseDatabase.getInstance().getReference("results").child(roll).updateChildren(marks);
	}
	
	static ResultviewActivity open(Intent intent) {
		// Granting first means the card need not wait for a permission answer; the last test
		// covers the ungranted path.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		return Robolectric.buildActivity(ResultviewActivity.class, intent).setup().get();
	}
	
	static ResultviewActivity open(String roll) {
		return open(new Intent(RuntimeEnvironment.getApplication(), ResultviewActivity.class).putExtra("roll", roll));
	}
	
	private int visibility(int id) {
		return card.findViewById(id).getVisibility();
	}
	
	private String text(int id) {
		return ((TextView) card.findViewById(id)).getText().toString();
	}
	
	/**
	 * Clicks all the given views first, then idles once, so database events posted by any of them
	 * are delivered before the caller asserts.
	 */
	private void click(int... ids) {
		for (int id : ids) {
			card.findViewById(id).performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	@Test
	public void rollNumberOpensItsReportCard() throws Exception {
		store("801", "exam", "Annual", "name", "Amina", "roll", "801", "std", "1", "quran", "A+", "thafheem1", "B", "total", "92");
		// Built without an intent, because the prompt needs none; its button then starts the card
		// with the roll typed below.
		Result5Activity ask = Robolectric.buildActivity(Result5Activity.class).setup().get();
		((EditText) ask.findViewById(R.id.edittext1)).setText("801");
		ask.findViewById(R.id.button1).performClick();
		card = open(shadowOf(ask).getNextStartedActivity());
		assertEquals(Arrays.asList("Annual", "Amina", "1", "801", "A+", "B", "92"), Arrays.asList(text(R.id.exam), text(R.id.name), text(R.id.std),
			text(R.id.roll), text(R.id.tquran), text(R.id.tthafheemezhu), text(R.id.ttotal)));
		assertEquals(View.VISIBLE, visibility(R.id.report_card));
		assertEquals(View.VISIBLE, visibility(R.id.lquran));
		// This group is shown for std "1"; the next test sees it hidden for std "5".
		assertEquals(View.VISIBLE, visibility(R.id.lstd_sub));
		// Every subject left empty by store must have its row hidden, and the error row must stay
		// hidden for a known roll.
		for (int empty : new int[] {R.id.lhifz, R.id.lfiqh, R.id.lthareeq, R.id.lakhlaq, R.id.llisan, R.id.laqeeda, R.id.lduroos, R.id.lthajweed,
				R.id.lthafseer, R.id.lpractical, R.id.lother, R.id.lgrade, R.id.lrank, R.id.lattendsnce, R.id.lerror}) {
			assertEquals(View.GONE, visibility(empty));
		}
		assertEquals(View.VISIBLE, visibility(R.id.progressbar1));
		// The progress bar goes away only after a real-time wait, so the test waits 5.2 s through
		// the shared idle helper.
		MainActivityTest.idle(5200);
		assertEquals(View.GONE, visibility(R.id.progressbar1));
		// ladd is hidden because permissions were granted before the card opened.
		assertEquals(View.GONE, visibility(R.id.ladd));
	}
	
	@Test
	public void stdOneRowsOnlyForStdOneAndUnknownRollShowsError() {
		store("802", "std", "5", "fiqh", "C");
		card = open("802");
		assertEquals(View.GONE, visibility(R.id.lstd_sub));
		assertEquals(View.VISIBLE, visibility(R.id.lfiqh));
		assertEquals(View.GONE, visibility(R.id.lquran));
		card = open("no-such-roll");
		assertEquals(View.VISIBLE, visibility(R.id.lerror));
		assertEquals(View.GONE, visibility(R.id.report_card));
	}
	
	@Test
	public void adminPaneSavesAllMarks() {
		card = open("901");
		// Non-admins get a toast, yet the edit pane replaces the view pane.
		click(R.id.addmark);
		assertEquals("Admin Feature", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, visibility(R.id.linear_view));
		// These buttons reveal every subject group, so each row of the pane can be filled.
		click(R.id.std_1, R.id.std2_5, R.id.std6_7, R.id.std8_9, R.id.std_10, R.id.others);
		ViewGroup rows = card.findViewById(R.id.linearedit);
		int fields = 0;
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			// Only ViewGroup children count as rows. Each one must be visible and hold its
			// EditText as second child; row n gets the text "v" + n.
			if (row instanceof ViewGroup) {
				assertEquals(View.VISIBLE, row.getVisibility());
				((EditText) ((ViewGroup) row).getChildAt(1)).setText("v" + fields++);
			}
		}
		assertEquals(25, fields);
		((EditText) card.findViewById(R.id.edit_roll)).setText("902");
		// Saving must clear the roll field and write the record under results/902 with all 25
		// fields.
		click(R.id.button1);
		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(R.id.edit_roll));
		HashMap<String, HashMap<String, Object>> results = children("results");
		HashMap<String, Object> saved = results.get("902");
		assertEquals(25, saved.size());
		assertEquals("v0", saved.get("exam"));
		assertEquals("v24", saved.get("remarks"));
		// Pushed keys start with "-". Exactly one pushed child must equal the record, so the save
		// also stores one copy under a pushed key.
		int copies = 0;
		for (String key : results.keySet()) {
			copies += key.startsWith("-") && saved.equals(results.get(key)) ? 1 : 0;
		}
		assertEquals(1, copies);
	}
	
	@Test
	public void emptyRollNumberSavesNothing() {
		card = open("903");
		int before = children("results").size();
		for (int button : new int[] {R.id.button1, R.id.update}) {
			// Resetting makes sure the toast read next comes from this click and not from the
			// previous one.
			ShadowToast.reset();
			click(button);
			assertEquals("Empty", ShadowToast.getTextOfLatestToast());
		}
		// Neither button may add a child under results when the roll is empty.
		assertEquals(before, children("results").size());
	}
	
	@Test
	public void editingFillsPaneFromCardAndUpdatesIt() {
		store("1001", "exam", "Midterm", "name", "Bilal", "roll", "1001", "std", "6", "quran", "B+", "total", "71", "thafheem1", "A", "thafheem2", "B",
			"duroos1", "C", "duroos2", "D", "practical", "8", "other", "7", "attendance", "95%", "grade", "A+", "rank", "2", "remarks", "Good");
		card = open("1001");
		// Editing shows the edit pane filled from the card's values and hides the save button,
		// which leaves update as the way to save.
		click(R.id.editing);
		assertEquals(View.VISIBLE, visibility(R.id.linear_edit_back));
		assertEquals(View.GONE, visibility(R.id.button1));
		assertEquals(Arrays.asList("Midterm", "Bilal", "6", "1001", "B+", "71"), Arrays.asList(text(R.id.edit_exam), text(R.id.edit_name),
			text(R.id.edit_std), text(R.id.edit_roll), text(R.id.edit_quran), text(R.id.edit_total)));
		((EditText) card.findViewById(R.id.edit_total)).setText("75");
		// Update must write the whole pane back: total changes to 75 and every other field keeps
		// its stored value.
		click(R.id.update);
		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
		HashMap<String, Object> updated = children("results").get("1001");
		assertEquals("75", updated.get("total"));
		assertEquals(Arrays.asList("A", "B", "C", "D", "8", "7", "95%", "A+", "2", "Good"), Arrays.asList(updated.get("thafheem1"), updated.get("thafheem2"),
			updated.get("duroos1"), updated.get("duroos2"), updated.get("practical"), updated.get("other"), updated.get("attendance"), updated.get("grade"),
			updated.get("rank"), updated.get("remarks")));
		click(R.id.goto_view);
		assertEquals(View.VISIBLE, visibility(R.id.linear_view));
		assertEquals(View.GONE, visibility(R.id.linear_edit_back));
	}
	
	@Test
	public void saveAsImageWritesCardAsPng() throws Exception {
		store("1101", "name", "Sara", "roll", "1101", "std", "3");
		card = open("1101");
		click(R.id.save_as_image);
		// The file is named after the roll, in a folder under external storage; the toast reports
		// that path.
		File png = new File(Environment.getExternalStorageDirectory(), "Al Mifthah/Results/1101.png");
		assertEquals("Image Saved in " + png.getPath() + " folder", ShadowToast.getTextOfLatestToast());
		byte[] bytes = Files.readAllBytes(png.toPath());
		// The first four bytes must be the PNG signature, which proves the card was encoded as a
		// PNG and not just written as some file.
		assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(bytes, 4));
	}
	
	@Test
	public void storagePermissionIsRequestedAndLogicStartsOnAnswer() {
		// Built without granting storage, so the activity must request both permissions itself.
		card = Robolectric.buildActivity(ResultviewActivity.class, new Intent().putExtra("roll", "1201")).setup().get();
		ShadowActivity.PermissionsRequest request = shadowOf(card).getLastRequestedPermission();
		assertNotNull(request);
		// The same request code is passed back in onRequestPermissionsResult below.
		assertEquals(1000, request.requestCode);
		assertArrayEquals(STORAGE, request.requestedPermissions);
		assertEquals(View.VISIBLE, visibility(R.id.ladd));
		// Answering with both permissions granted must start the card's logic, which hides ladd.
		card.onRequestPermissionsResult(1000, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
		assertEquals(View.GONE, visibility(R.id.ladd));
	}
}
