/*
 * Robolectric tests that start the home screen the way the launcher does, then check what it shows
 * and starts: the splash, the slideshow, the drawer, the navigation tiles, share and outside-link
 * intents, the announcement dialog driven by the database, and the exit prompt. The @Before method
 * builds MainActivity from the launcher intent and takes the splash intent off the
 * started-activity queue. After that, each click helper reads only the intent its own click
 * started. Timing checks go through idle, which waits in real time and then runs whatever work has
 * been posted to the main looper.
 */
package com.my.almifthah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.cardview.widget.CardView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	/**
	 * Kept so the closing test can drive pause, stop and destroy on the same instance the other
	 * checks use.
	 */
	private ActivityController<MainActivity> screen;
	private MainActivity home;
	/**
	 * The first activity the home screen starts while it is set up; the splash test builds
	 * FashActivity from it.
	 */
	private Intent splash;
	
	@Before
	public void startFromLauncher() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.my.almifthah");
		// Fails early unless MainActivity is the first activity that resolves the launcher intent
		// for this package, so the tests build what the launcher would open.
		assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name);
		// setup() runs onCreate through onResume, so the home screen has already started its
		// splash by the next line.
		screen = Robolectric.buildActivity(MainActivity.class, launch).setup();
		home = screen.get();
		// getNextStartedActivity removes the intent from the queue. Later calls therefore see only
		// intents started by the tests' own clicks.
		splash = shadowOf(home).getNextStartedActivity();
	}
	
	/**
	 * The sleep gives java.util.Timer threads, which run on real time, the chance to fire and post
	 * their work. idle() then runs that work and any queued database events on the main looper.
	 * Without the sleep, timer-driven changes such as slides or the splash closing would not
	 * happen yet. The method is static because ResultviewActivityTest waits with it too.
	 */
	static void idle(long millis) throws InterruptedException {
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	/**
	 * Returns the intent the click started, or null when the click started nothing, as the std12
	 * check expects.
	 */
	private Intent clicked(int id) {
		home.findViewById(id).performClick();
		return shadowOf(home).getNextStartedActivity();
	}
	
	/**
	 * Finds the toolbar's navigation (drawer) icon: the first ImageButton among its direct
	 * children, or null when there is none.
	 */
	private static View navigationButton(ViewGroup toolbar) {
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) {
				return toolbar.getChildAt(i);
			}
		}
		return null;
	}
	
	/**
	 * Robolectric's shadow reports which drawable resource the view's current image was created
	 * from, so slides and dots can be compared by resource id.
	 */
	private static int image(View view) {
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}
	
	/**
	 * Counts the shown dialogs that belong to this activity. Each dialog's context is unwrapped
	 * until it equals the activity or stops being a ContextWrapper. Example: a dialog themed
	 * through a ContextThemeWrapper around home reaches home after one step and counts as 1. A
	 * chain that ends in a plain base context counts 0. This keeps dialogs from other activities
	 * out of the count, which the global shown-dialog list would include.
	 */
	private static int dialogsOf(Context activity) {
		int count = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			Context context = dialog.getContext();
			while (context instanceof ContextWrapper && context != activity) {
				context = ((ContextWrapper) context).getBaseContext();
			}
			count += context == activity ? 1 : 0;
		}
		return count;
	}
	
	/**
	 * The three dot ids come in the order in which the slideshow test sees them turn white, one
	 * per slide.
	 */
	private void checkSlide(int slide, int whiteDot) {
		assertEquals(slide, image(home.findViewById(R.id.imageview5)));
		for (int dot : new int[] {R.id.imageview38, R.id.imageview37, R.id.imageview36}) {
			assertEquals(dot == whiteDot ? R.drawable.ic_brightness_1_white : R.drawable.ic_brightness_1_black, image(home.findViewById(dot)));
		}
	}
	
	/**
	 * Fills the admin announcement form and presses send. The form is reached by performClick even
	 * while it is hidden. idle(0) then delivers the database events posted to the main looper,
	 * which the home screen turns into its announcement dialog.
	 */
	private void send(String title, String message) throws InterruptedException {
		((EditText) home.findViewById(R.id.edit_title)).setText(title);
		((EditText) home.findViewById(R.id.edit_message)).setText(message);
		home.findViewById(R.id.textview_send).performClick();
		idle(0);
	}
	
	@Test
	public void startOpensSplashOverHomeScreenWithSlideshow() throws Exception {
		assertEquals(FashActivity.class.getName(), splash.getComponent().getClassName());
		// Builds the splash now from the captured intent, so its 2000 ms timer starts here.
		FashActivity fash = Robolectric.buildActivity(FashActivity.class, splash).setup().get();
		Toolbar toolbar = home.findViewById(R.id._toolbar);
		DrawerLayout drawer = home.findViewById(R.id._drawer);
		// Recorded so the test can show that opening the drawer adds no dialog.
		int shown = ShadowDialog.getShownDialogs().size();
		navigationButton(toolbar).performClick();
		// Robolectric draws no frames, so the drawer's settle animation is stepped by calling
		// computeScroll while the looper clock moves 50 ms at a time, 20 times or 1000 ms in all.
		for (int i = 0; i < 20; i++) {
			drawer.computeScroll();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		assertEquals("fonts/majallab.ttf", shadowOf(((TextView) home.findViewById(R.id.textview3)).getTypeface()).getFontDescription().getFamilyName());
		assertTrue(((LinearLayout) home.findViewById(R.id.linear20)).getChildAt(0) instanceof TextClock);
		assertTrue(shadowOf((WebView) home.findViewById(R.id.webview1)).getLastLoadedUrl().contains("<marquee> AL - Mifthah"));
		GradientDrawable tile = (GradientDrawable) home.findViewById(R.id.buynow).getBackground();
		assertEquals(10f, tile.getCornerRadius(), 0f);
		assertEquals(Color.parseColor("#354377"), tile.getColor().getDefaultColor());
		assertTrue(home.findViewById(R.id.imageview5).getParent() instanceof CardView);
		// Trace in real time since the splash was built: at about 500 ms the first slide is
		// showing and the splash is still open. At 2200 ms the second slide shows and the splash
		// is finishing, because its 2000 ms timer has fired. At 3900 ms the third slide shows.
		idle(500);
		checkSlide(R.drawable.slide_3, R.id.imageview38);
		assertFalse(fash.isFinishing());
		idle(1700);
		checkSlide(R.drawable.oket_1, R.id.imageview37);
		idle(1700);
		checkSlide(R.drawable.slide_1, R.id.imageview36);
		assertTrue(fash.isFinishing());
	}
	
	@Test
	public void announcementShowsUntilAcknowledgedAndAgainWhenChanged() throws Exception {
		// Sending makes the announcement reach the home screen's database listener, which shows it
		// as a dialog.
		send("Holiday", "School closed");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Holiday", shadowOf(dialog).getTitle().toString());
		assertEquals("School closed", shadowOf(dialog).getMessage().toString());
		// The positive button acknowledges the announcement, and the home screen stores its
		// message under "Data" in the "data" preferences.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals("School closed", home.getSharedPreferences("data", 0).getString("Data", ""));
		int shown = ShadowDialog.getShownDialogs().size();
		// A second home screen reads the same stored announcement. Its message equals the saved
		// "Data" value, so the shown-dialog count must not grow.
		home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Drops this instance's splash intent so that the store intent read at the end is the next
		// one in the queue.
		shadowOf(home).getNextStartedActivity();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		// A different message no longer matches "Data", so the dialog appears again.
		send("Exam", "Exam on Monday");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exam on Monday", shadowOf(dialog).getMessage().toString());
		// The neutral button opens the app's store page.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle(0);
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.my.almifthah"), shadowOf(home).getNextStartedActivity().getData());
	}
	
	@Test
	public void adminPanelSendsAndClearsAnnouncement() throws Exception {
		// The admin entry only shows a toast and keeps the notify pane hidden. send() still works
		// because it clicks the views directly.
		home.findViewById(R.id.linear13).performClick();
		assertEquals("Admin only", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, home.findViewById(R.id.linear_notify).getVisibility());
		send("Meeting", "Parents meeting on Friday");
		assertEquals("Sent", ShadowToast.getTextOfLatestToast());
		// The announcement is written to the single child notify/notify and read back here through
		// a listener on "notify".
		HashMap<String, Object> sent = ResultviewActivityTest.children("notify").get("notify");
		assertEquals("Meeting", sent.get("Title"));
		assertEquals("Parents meeting on Friday", sent.get("Message"));
		// The clear action must empty both fields and remove notify/notify, so the listener finds
		// no such child.
		home.findViewById(R.id.textview_update).performClick();
		idle(0);
		assertEquals("Clear", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((EditText) home.findViewById(R.id.edit_title)).getText().toString());
		assertEquals("", ((EditText) home.findViewById(R.id.edit_message)).getText().toString());
		assertNull(ResultviewActivityTest.children("notify").get("notify"));
	}
	
	@Test
	public void tilesAndDrawerButtonsOpenTheirScreens() {
		// Pairs of a clicked view id and the activity it must start. Several screens are reachable
		// both from a home tile and from a drawer entry, so the same class appears twice.
		Object[][] targets = {
			{R.id.buynow, InformationActivity.class}, {R.id.linear109, SmartclassActivity.class}, {R.id.hifz, HifzActivity.class},
			{R.id.meelad, ThahseenActivity.class}, {R.id.library, Blog10Activity.class}, {R.id.linear11, Std1Activity.class},
			{R.id.linear30, Std2Activity.class}, {R.id.linear32, Std3Activity.class}, {R.id.std1, Std1Activity.class},
			{R.id.std2, Std2Activity.class}, {R.id.std3, Std3Activity.class}, {R.id.linear106, Nstd4Activity.class},
			{R.id.linear107, Std5Activity.class}, {R.id.linear108, Std6Activity.class}, {R.id.std4, Nstd4Activity.class},
			{R.id.std5, Std5Activity.class}, {R.id.std6, Std6Activity.class}, {R.id.linear33, Std7Activity.class},
			{R.id.linear34, Std8Activity.class}, {R.id.linear37, Std9Activity.class}, {R.id.std7, Std7Activity.class},
			{R.id.std8, Std8Activity.class}, {R.id.std9, Std9Activity.class}, {R.id.linear39, Std10Activity.class},
			{R.id.linear40, Std11Activity.class}, {R.id.std10, Std10Activity.class}, {R.id.std11, Std11Activity.class},
			{R.id.result, Result5Activity.class}, {R.id.qbbank, OldqpblogActivity.class}, {R.id.online, BlogActivity.class},
			{R.id.niskaram, NiskaramActivity.class}, {R.id.hadad, HadadActivity.class}, {R.id.dikrukal, DikrActivity.class},
			{R.id.rateapp, ContactActivity.class}, {R.id.update, Resultp2Activity.class}, {R.id.about, AboutActivity.class},
			{R.id.contact2, ContactActivity.class}, {R.id.about2, AboutActivity.class}, {R.id.button3, AdminActivity.class}};
		for (Object[] target : targets) {
			Intent opened = clicked((Integer) target[0]);
			assertEquals(((Class<?>) target[1]).getName(), opened.getComponent().getClassName());
			// A non-null resolve shows that the target activity is declared in the manifest, not
			// just named in the intent.
			assertNotNull(home.getPackageManager().resolveActivity(opened, 0));
		}
		// std12 starts nothing and only shows a toast.
		assertNull(clicked(R.id.std12));
		assertEquals("Currently Unavailable", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void shareOffersTheDownloadTextInAChooser() {
		// Both share buttons must build the same chooser around an ACTION_SEND text intent.
		for (int id : new int[] {R.id.share2, R.id.share}) {
			Intent chooser = clicked(id);
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals("Share Application", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("text/plain", send.getType());
			// Only the end of the shared text is fixed: it must finish with the app's store link.
			assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("Android App : https://play.google.com/store/apps/details?id=com.my.almifthah*"));
			assertEquals("*AL Mifthah*", send.getStringExtra(Intent.EXTRA_SUBJECT));
		}
	}
	
	@Test
	public void outsideLinksOpenQuranMailAndDownloads() {
		Intent quran = clicked(R.id.quran);
		assertEquals(Intent.ACTION_VIEW, quran.getAction());
		assertEquals(Uri.parse("android-app://com.isysway.free.alquran"), quran.getData());
		Intent mail = clicked(R.id.button1);
		assertEquals(Intent.ACTION_VIEW, mail.getAction());
		assertEquals(Uri.parse("mailto:contact@mail.example"), mail.getData());
		assertEquals("Send Email", ShadowToast.getTextOfLatestToast());
		assertEquals("android.intent.action.VIEW_DOWNLOADS", clicked(R.id.button2).getAction());
		// The report card's floating button must open the downloads view like button2 does. The
		// roll "fab" needs no stored record.
		ResultviewActivity card = ResultviewActivityTest.open("fab");
		card.findViewById(R.id._fab).performClick();
		assertEquals("android.intent.action.VIEW_DOWNLOADS", shadowOf(card).getNextStartedActivity().getAction());
		// From here on, startActivity throws when nothing resolves the intent. No Quran app or
		// mail app exists in the test, so the home screen must catch the failure and show these
		// toasts instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		home.findViewById(R.id.quran).performClick();
		assertEquals("Quran app not installed", ShadowToast.getTextOfLatestToast());
		home.findViewById(R.id.button1).performClick();
		assertEquals("No email app installed", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void closedHomeScreenStopsSlideshowAndAnnouncements() throws Exception {
		// Runs the home screen through its whole shutdown, then gives pending work 100 ms to run.
		screen.pause().stop().destroy();
		idle(100);
		int slide = image(home.findViewById(R.id.imageview5));
		int shown = dialogsOf(home);
		HashMap<String, Object> message = new HashMap<>();
		message.put("Title", "Trip");
		message.put("Message", "Trip on Sunday");
		// A new announcement is written after the screen is gone. If its listener were still
		// attached, this would add a dialog.
		FirebaseDatabase.getInstance().getReference("notify").child("notify").updateChildren(message);
		// 1800 ms is longer than the 1700 ms in which the slideshow test saw a slide change.
		// Unchanged slides and dialogs therefore mean the slide timer and the announcement
		// listener ended with the screen.
		idle(1800);
		assertEquals(slide, image(home.findViewById(R.id.imageview5)));
		assertEquals(shown, dialogsOf(home));
	}
	
	@Test
	public void backAsksBeforeLeaving() throws Exception {
		// Back must ask first: the negative button keeps the screen open, and only the positive
		// button finishes it.
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit Application ?", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(home.isFinishing());
		home.onBackPressed();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(home.isFinishing());
	}
}
