/*
 * Runs the app's home screen: a navigation drawer, a grid of tiles and buttons that each start
 * another screen, a three-image slideshow, a clock, a scrolling banner, and a live notice feed
 * read from the Firebase Realtime Database. onCreate sets the layout, then initialize looks up
 * every view and attaches every listener, and initializeLogic styles the views, puts FashActivity
 * on top and starts the slideshow timer. Most click handlers reuse two shared Intent fields. The
 * notice listener, the dialog builders and the fields title and messages are shared between
 * callbacks. onDestroy stops the timer and detaches the database listener that initialize
 * attached.
 */
package com.my.almifthah;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.iid.InstanceIdResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {
	
	/**
	 * Single background timer that drives the slideshow. onDestroy cancels it, and a cancelled
	 * Timer cannot schedule tasks again.
	 */
	private Timer _timer = new Timer();
	
	private DrawerLayout _drawer;
	private Toolbar _toolbar;
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	private String url = "";
	/**
	 * Slideshow step counter, advanced on every tick and reset to 0 once it reaches 4. It is
	 * declared as a double but only ever holds the whole values 0 to 4.
	 */
	private double n = 0;
	/**
	 * Title and message of the latest notice event. They are overwritten on every added or changed
	 * child, even when no dialog is shown. The dialog's Ok button stores messages as it reads at
	 * click time.
	 */
	private String title = "";
	private String messages = "";
	/**
	 * Payload for the send button. It is replaced with a fresh map on each send, so keys from an
	 * earlier send never carry over.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	
	private LinearLayout linear1;
	private LinearLayout linear4;
	private LinearLayout linear_main;
	private LinearLayout linear12;
	private TextView textview3;
	private HorizontalScrollView hscroll1;
	private LinearLayout linear5;
	private LinearLayout buynow;
	private LinearLayout linear109;
	private LinearLayout hifz;
	private LinearLayout meelad;
	private LinearLayout library;
	private LinearLayout linear36;
	private TextView textview12;
	private ImageView imageview12;
	private LinearLayout linear110;
	private TextView textview13;
	private ImageView imageview39;
	private LinearLayout linear112;
	private TextView textview14;
	private ImageView imageview40;
	private LinearLayout linear114;
	private TextView textview15;
	private ImageView imageview41;
	private LinearLayout linear125;
	private TextView textview31;
	private ImageView imageview46;
	private ScrollView vscroll1;
	private LinearLayout linear_notify;
	private LinearLayout linear3;
	private LinearLayout linear25;
	private LinearLayout linear116;
	private LinearLayout linear19;
	private LinearLayout linear20;
	private LinearLayout linear26;
	private LinearLayout linear7;
	private LinearLayout linear6;
	private TextView textview5;
	private TextView textview4;
	private LinearLayout linear85;
	private LinearLayout linear96;
	private LinearLayout linear_slide;
	private LinearLayout toon3;
	private ImageView imageview5;
	private ImageView imageview38;
	private ImageView imageview37;
	private ImageView imageview36;
	private ScrollView vscroll2;
	private LinearLayout linear28;
	private LinearLayout linear8;
	private LinearLayout linear105;
	private LinearLayout linear29;
	private LinearLayout linear31;
	private LinearLayout linear11;
	private LinearLayout linear30;
	private LinearLayout linear32;
	private Button std1;
	private TextView textview16;
	private Button std2;
	private TextView textview17;
	private Button std3;
	private TextView textview18;
	private LinearLayout linear106;
	private LinearLayout linear107;
	private LinearLayout linear108;
	private Button std4;
	private TextView textview19;
	private Button std5;
	private TextView textview20;
	private Button std6;
	private TextView textview21;
	private LinearLayout linear33;
	private LinearLayout linear34;
	private LinearLayout linear37;
	private Button std7;
	private TextView textview22;
	private Button std8;
	private TextView textview23;
	private Button std9;
	private TextView textview24;
	private LinearLayout linear39;
	private LinearLayout linear40;
	private LinearLayout linear41;
	private Button std10;
	private TextView textview25;
	private Button std11;
	private TextView textview26;
	private Button std12;
	private TextView textview27;
	private LinearLayout result;
	private LinearLayout qbbank;
	private LinearLayout online;
	private ImageView imageview43;
	private LinearLayout linear119;
	private TextView textview6;
	private ImageView imageview44;
	private LinearLayout linear121;
	private TextView textview29;
	private ImageView imageview45;
	private LinearLayout linear123;
	private TextView textview30;
	private ImageView quran;
	private ImageView niskaram;
	private ImageView hadad;
	private ImageView dikrukal;
	private WebView webview1;
	private EditText edit_title;
	private EditText edit_message;
	private TextView textview_send;
	private TextView textview_update;
	private Button rateapp;
	private Button share2;
	private Button update;
	private Button about;
	private LinearLayout _drawer_linear2;
	private LinearLayout _drawer_linear3;
	private LinearLayout _drawer_sharel;
	private LinearLayout _drawer_ratel;
	private LinearLayout _drawer_linear8;
	private LinearLayout _drawer_linear9;
	private LinearLayout _drawer_linear10;
	private LinearLayout _drawer_linear13;
	private LinearLayout _drawer_linear11;
	private LinearLayout _drawer_linear12;
	private ImageView _drawer_imageview7;
	private ImageView _drawer_imageview1;
	private Button _drawer_share;
	private ImageView _drawer_imageview2;
	private Button _drawer_contact2;
	private ImageView _drawer_imageview3;
	private Button _drawer_about2;
	private ImageView _drawer_imageview4;
	private Button _drawer_button1;
	private ImageView _drawer_imageview5;
	private Button _drawer_button2;
	private ImageView _drawer_imageview8;
	private TextView _drawer_textview1;
	private ImageView _drawer_imageview6;
	private Button _drawer_button3;
	
	/**
	 * Reused by nearly every navigation click. Each handler calls setClass, which replaces the
	 * target component, and no extras are ever added, so the previous target never leaks into the
	 * next launch.
	 */
	private Intent intent = new Intent();
	/**
	 * Second shared Intent, used for implicit VIEW launches. Every user sets both action and data
	 * before starting it, so leftovers from the Quran, email or rate buttons are always
	 * overwritten.
	 */
	private Intent intent2 = new Intent();
	private TimerTask timr;
	/**
	 * Root of the notice feed. The send and clear buttons write to its child named notify, and the
	 * child listener on this root receives that child's Title and Message map.
	 */
	private DatabaseReference notify = _firebase.getReference("notify");
	private ChildEventListener _notify_child_listener;
	private OnCompleteListener message_onCompleteListener;
	private AlertDialog.Builder noti_dialog;
	/**
	 * Private preferences file whose key Data holds the last notice message the user acknowledged
	 * with Ok. An absent key reads as an empty string.
	 */
	private SharedPreferences data;
	/**
	 * Dialog builders kept for the life of the activity. Each use sets the title and buttons again
	 * before create, so every shown dialog reflects the latest calls.
	 */
	private AlertDialog.Builder dialogue;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		// Runs before initialize, which registers the database listener, so the Firebase app
		// exists before any reference is listened to.
		FirebaseApp.initializeApp(this);
		initialize(_savedInstanceState);
		initializeLogic();
		
	}
	
	/**
	 * Must run after setContentView, since every lookup here would return null otherwise. Listener
	 * order mostly does not matter because none fires until the user acts. The exception is the
	 * database listener, registered near the end, which also receives the children already stored
	 * under notify.
	 */
	private void initialize(Bundle _savedInstanceState) {
		_toolbar = findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		_drawer = findViewById(R.id._drawer);
		// Links the drawer to the toolbar's navigation button. app_name serves as both the open
		// and the close accessibility description.
		ActionBarDrawerToggle _toggle = new ActionBarDrawerToggle(MainActivity.this, _drawer, _toolbar, R.string.app_name, R.string.app_name);
		_drawer.addDrawerListener(_toggle);
		// Brings the toggle's icon in line with the drawer's current open or closed state.
		_toggle.syncState();
		
		LinearLayout _nav_view = findViewById(R.id._nav_view);
		linear1 = findViewById(R.id.linear1);
		linear4 = findViewById(R.id.linear4);
		linear_main = findViewById(R.id.linear_main);
		linear12 = findViewById(R.id.linear12);
		textview3 = findViewById(R.id.textview3);
		hscroll1 = findViewById(R.id.hscroll1);
		linear5 = findViewById(R.id.linear5);
		buynow = findViewById(R.id.buynow);
		linear109 = findViewById(R.id.linear109);
		hifz = findViewById(R.id.hifz);
		meelad = findViewById(R.id.meelad);
		library = findViewById(R.id.library);
		linear36 = findViewById(R.id.linear36);
		textview12 = findViewById(R.id.textview12);
		imageview12 = findViewById(R.id.imageview12);
		linear110 = findViewById(R.id.linear110);
		textview13 = findViewById(R.id.textview13);
		imageview39 = findViewById(R.id.imageview39);
		linear112 = findViewById(R.id.linear112);
		textview14 = findViewById(R.id.textview14);
		imageview40 = findViewById(R.id.imageview40);
		linear114 = findViewById(R.id.linear114);
		textview15 = findViewById(R.id.textview15);
		imageview41 = findViewById(R.id.imageview41);
		linear125 = findViewById(R.id.linear125);
		textview31 = findViewById(R.id.textview31);
		imageview46 = findViewById(R.id.imageview46);
		vscroll1 = findViewById(R.id.vscroll1);
		linear_notify = findViewById(R.id.linear_notify);
		linear3 = findViewById(R.id.linear3);
		linear25 = findViewById(R.id.linear25);
		linear116 = findViewById(R.id.linear116);
		linear19 = findViewById(R.id.linear19);
		linear20 = findViewById(R.id.linear20);
		linear26 = findViewById(R.id.linear26);
		linear7 = findViewById(R.id.linear7);
		linear6 = findViewById(R.id.linear6);
		textview5 = findViewById(R.id.textview5);
		textview4 = findViewById(R.id.textview4);
		linear85 = findViewById(R.id.linear85);
		linear96 = findViewById(R.id.linear96);
		linear_slide = findViewById(R.id.linear_slide);
		toon3 = findViewById(R.id.toon3);
		imageview5 = findViewById(R.id.imageview5);
		imageview38 = findViewById(R.id.imageview38);
		imageview37 = findViewById(R.id.imageview37);
		imageview36 = findViewById(R.id.imageview36);
		vscroll2 = findViewById(R.id.vscroll2);
		linear28 = findViewById(R.id.linear28);
		linear8 = findViewById(R.id.linear8);
		linear105 = findViewById(R.id.linear105);
		linear29 = findViewById(R.id.linear29);
		linear31 = findViewById(R.id.linear31);
		linear11 = findViewById(R.id.linear11);
		linear30 = findViewById(R.id.linear30);
		linear32 = findViewById(R.id.linear32);
		std1 = findViewById(R.id.std1);
		textview16 = findViewById(R.id.textview16);
		std2 = findViewById(R.id.std2);
		textview17 = findViewById(R.id.textview17);
		std3 = findViewById(R.id.std3);
		textview18 = findViewById(R.id.textview18);
		linear106 = findViewById(R.id.linear106);
		linear107 = findViewById(R.id.linear107);
		linear108 = findViewById(R.id.linear108);
		std4 = findViewById(R.id.std4);
		textview19 = findViewById(R.id.textview19);
		std5 = findViewById(R.id.std5);
		textview20 = findViewById(R.id.textview20);
		std6 = findViewById(R.id.std6);
		textview21 = findViewById(R.id.textview21);
		linear33 = findViewById(R.id.linear33);
		linear34 = findViewById(R.id.linear34);
		linear37 = findViewById(R.id.linear37);
		std7 = findViewById(R.id.std7);
		textview22 = findViewById(R.id.textview22);
		std8 = findViewById(R.id.std8);
		textview23 = findViewById(R.id.textview23);
		std9 = findViewById(R.id.std9);
		textview24 = findViewById(R.id.textview24);
		linear39 = findViewById(R.id.linear39);
		linear40 = findViewById(R.id.linear40);
		linear41 = findViewById(R.id.linear41);
		std10 = findViewById(R.id.std10);
		textview25 = findViewById(R.id.textview25);
		std11 = findViewById(R.id.std11);
		textview26 = findViewById(R.id.textview26);
		std12 = findViewById(R.id.std12);
		textview27 = findViewById(R.id.textview27);
		result = findViewById(R.id.result);
		qbbank = findViewById(R.id.qbbank);
		online = findViewById(R.id.online);
		imageview43 = findViewById(R.id.imageview43);
		linear119 = findViewById(R.id.linear119);
		textview6 = findViewById(R.id.textview6);
		imageview44 = findViewById(R.id.imageview44);
		linear121 = findViewById(R.id.linear121);
		textview29 = findViewById(R.id.textview29);
		imageview45 = findViewById(R.id.imageview45);
		linear123 = findViewById(R.id.linear123);
		textview30 = findViewById(R.id.textview30);
		quran = findViewById(R.id.quran);
		niskaram = findViewById(R.id.niskaram);
		hadad = findViewById(R.id.hadad);
		dikrukal = findViewById(R.id.dikrukal);
		webview1 = findViewById(R.id.webview1);
		// JavaScript and zoom are switched on for the banner page that initializeLogic loads.
		webview1.getSettings().setJavaScriptEnabled(true);
		webview1.getSettings().setSupportZoom(true);
		edit_title = findViewById(R.id.edit_title);
		edit_message = findViewById(R.id.edit_message);
		textview_send = findViewById(R.id.textview_send);
		textview_update = findViewById(R.id.textview_update);
		rateapp = findViewById(R.id.rateapp);
		share2 = findViewById(R.id.share2);
		update = findViewById(R.id.update);
		about = findViewById(R.id.about);
		
		// Drawer views are looked up inside _nav_view because ids such as linear3, linear8,
		// linear11 and linear12 also exist in the main layout. A lookup on the activity would
		// return the main-layout view instead.
		_drawer_linear2 = _nav_view.findViewById(R.id.linear2);
		_drawer_linear3 = _nav_view.findViewById(R.id.linear3);
		_drawer_sharel = _nav_view.findViewById(R.id.sharel);
		_drawer_ratel = _nav_view.findViewById(R.id.ratel);
		_drawer_linear8 = _nav_view.findViewById(R.id.linear8);
		_drawer_linear9 = _nav_view.findViewById(R.id.linear9);
		_drawer_linear10 = _nav_view.findViewById(R.id.linear10);
		_drawer_linear13 = _nav_view.findViewById(R.id.linear13);
		_drawer_linear11 = _nav_view.findViewById(R.id.linear11);
		_drawer_linear12 = _nav_view.findViewById(R.id.linear12);
		_drawer_imageview7 = _nav_view.findViewById(R.id.imageview7);
		_drawer_imageview1 = _nav_view.findViewById(R.id.imageview1);
		_drawer_share = _nav_view.findViewById(R.id.share);
		_drawer_imageview2 = _nav_view.findViewById(R.id.imageview2);
		_drawer_contact2 = _nav_view.findViewById(R.id.contact2);
		_drawer_imageview3 = _nav_view.findViewById(R.id.imageview3);
		_drawer_about2 = _nav_view.findViewById(R.id.about2);
		_drawer_imageview4 = _nav_view.findViewById(R.id.imageview4);
		_drawer_button1 = _nav_view.findViewById(R.id.button1);
		_drawer_imageview5 = _nav_view.findViewById(R.id.imageview5);
		_drawer_button2 = _nav_view.findViewById(R.id.button2);
		_drawer_imageview8 = _nav_view.findViewById(R.id.imageview8);
		_drawer_textview1 = _nav_view.findViewById(R.id.textview1);
		_drawer_imageview6 = _nav_view.findViewById(R.id.imageview6);
		_drawer_button3 = _nav_view.findViewById(R.id.button3);
		dialogue = new AlertDialog.Builder(this);
		// Opened once here; both notice callbacks read the key Data from it and the dialog's Ok
		// button writes it.
		data = getSharedPreferences("data", Activity.MODE_PRIVATE);
		noti_dialog = new AlertDialog.Builder(this);
		
		// Setting a listener makes the view clickable, so taps on this container are consumed here
		// and do nothing.
		linear4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Tiles in the horizontal strip. Each one starts its own screen through the shared intent
		// field.
		buynow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), InformationActivity.class);
				startActivity(intent);
			}
		});
		
		linear109.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), SmartclassActivity.class);
				startActivity(intent);
			}
		});
		
		hifz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), HifzActivity.class);
				startActivity(intent);
			}
		});
		
		meelad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), ThahseenActivity.class);
				startActivity(intent);
			}
		});
		
		library.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Blog10Activity.class);
				startActivity(intent);
			}
		});
		
		// Each class card and the button inside it open the same screen, so a tap anywhere on the
		// card works. When a target changes, both handlers of the pair must be edited together.
		linear11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Std1Activity.class);
				startActivity(intent);
			}
		});
		
		linear30.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Std2Activity.class);
				startActivity(intent);
			}
		});
		
		linear32.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Std3Activity.class);
				startActivity(intent);
			}
		});
		
		std1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Std1Activity.class);
				startActivity(intent);
			}
		});
		
		std2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Std2Activity.class);
				startActivity(intent);
			}
		});
		
		std3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Std3Activity.class);
				startActivity(intent);
			}
		});
		
		linear106.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Class 4 goes to Nstd4Activity from both its card and its button, unlike the StdN
				// naming the other classes follow.
				intent.setClass(getApplicationContext(), Nstd4Activity.class);
				startActivity(intent);
			}
		});
		
		linear107.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Std5Activity.class);
				startActivity(intent);
			}
		});
		
		linear108.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Std6Activity.class);
				startActivity(intent);
			}
		});
		
		std4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Nstd4Activity.class);
				startActivity(intent);
			}
		});
		
		std5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Std5Activity.class);
				startActivity(intent);
			}
		});
		
		std6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Std6Activity.class);
				startActivity(intent);
			}
		});
		
		linear33.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Std7Activity.class);
				startActivity(intent);
			}
		});
		
		linear34.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Std8Activity.class);
				startActivity(intent);
			}
		});
		
		linear37.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Std9Activity.class);
				startActivity(intent);
			}
		});
		
		std7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Std7Activity.class);
				startActivity(intent);
			}
		});
		
		std8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Std8Activity.class);
				startActivity(intent);
			}
		});
		
		std9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Std9Activity.class);
				startActivity(intent);
			}
		});
		
		// Cards for classes 10 and 11 open their screens. Class 12 has no card handler here, and
		// its button only shows a message.
		linear39.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Std10Activity.class);
				startActivity(intent);
			}
		});
		
		linear40.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Std11Activity.class);
				startActivity(intent);
			}
		});
		
		std10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Std10Activity.class);
				startActivity(intent);
			}
		});
		
		std11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Std11Activity.class);
				startActivity(intent);
			}
		});
		
		std12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Shows a short toast-style message instead of starting a screen.
				SketchwareUtil.showMessage(getApplicationContext(), "Currently Unavailable");
			}
		});
		
		// Three bottom cards, each opening its own screen through the shared intent.
		result.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Result5Activity.class);
				startActivity(intent);
			}
		});
		
		qbbank.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), OldqpblogActivity.class);
				startActivity(intent);
			}
		});
		
		online.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), BlogActivity.class);
				startActivity(intent);
			}
		});
		
		quran.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Implicit VIEW on a custom app URI. When no installed app handles it,
				// startActivity throws ActivityNotFoundException, which is caught and shown as a
				// message.
				intent2.setAction(Intent.ACTION_VIEW);
				intent2.setData(Uri.parse("android-app://com.isysway.free.alquran"));
				try {
					startActivity(intent2);
				} catch (ActivityNotFoundException e) {
					SketchwareUtil.showMessage(getApplicationContext(), "Quran app not installed");
				}
			}
		});
		
		niskaram.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), NiskaramActivity.class);
				startActivity(intent);
			}
		});
		
		hadad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), HadadActivity.class);
				startActivity(intent);
			}
		});
		
		dikrukal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), DikrActivity.class);
				startActivity(intent);
			}
		});
		
		// Setting any WebViewClient keeps page navigation inside this WebView instead of handing
		// links to a browser. Both overrides only call through to the base class.
		webview1.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _param1, String _param2, Bitmap _param3) {
				super.onPageStarted(_param1, _param2, _param3);
				
			}
			
			@Override
			public void onPageFinished(WebView _param1, String _param2) {
				super.onPageFinished(_param1, _param2);
				
			}
		});
		
		textview_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Builds a two-key map from the form. Empty fields are sent as empty strings.
				map = new HashMap<>();
				map.put("Title", edit_title.getText().toString());
				map.put("Message", edit_message.getText().toString());
				// updateChildren merges Title and Message into notify/notify, creating that child
				// if it is absent and leaving any other keys there untouched. The root listener
				// then gets onChildAdded or onChildChanged, and every client whose stored Data
				// differs sees the dialog, this one included. The Sent message shows at once,
				// without waiting for the write to finish.
				notify.child("notify").updateChildren(map);
				SketchwareUtil.showMessage(getApplicationContext(), "Sent");
			}
		});
		
		textview_update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Deletes the whole notify/notify child, which raises onChildRemoved on the
				// listener, and then empties both form fields.
				notify.child("notify").removeValue();
				edit_title.setText("");
				edit_message.setText("");
				SketchwareUtil.showMessage(getApplicationContext(), "Clear");
			}
		});
		
		rateapp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The rateapp button opens ContactActivity, the same screen as the drawer's
				// contact entry.
				intent.setClass(getApplicationContext(), ContactActivity.class);
				startActivity(intent);
			}
		});
		
		share2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// A local Intent shadows the shared field, so the send action and share extras
				// never end up in the intent that navigation handlers reuse.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, "*Download AL MIFTHAH Android App : https://play.google.com/store/apps/details?id=com.my.almifthah*");
				intent.putExtra(Intent.EXTRA_SUBJECT, "*AL Mifthah*");
				startActivity(Intent.createChooser(intent, "Share Application"));
			}
		});
		
		// The update button opens Resultp2Activity through the shared intent.
		update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Resultp2Activity.class);
				startActivity(intent);
			}
		});
		
		// Opens AboutActivity, the same screen as the drawer's about entry.
		about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), AboutActivity.class);
				startActivity(intent);
			}
		});
		
		message_onCompleteListener = new OnCompleteListener<InstanceIdResult>() {
			@Override
			public void onComplete(Task<InstanceIdResult> task) {
				final boolean _success = task.isSuccessful();
				final String _token = task.getResult().getToken();
				final String _exception = task.getException() != null ? task.getException().getMessage() : null;
				
			}
		};
		
		// Watches the children of notify. Adds and changes show a blocking dialog when the message
		// differs from the last acknowledged one; removals and moves leave state alone.
		_notify_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				// GenericTypeIndicator is needed because generic types are erased at runtime. The
				// anonymous subclass keeps HashMap<String, Object> so the snapshot can be
				// converted to a map.
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Title and Message are read before the check below, so the shared fields change
				// even for a notice the user has already acknowledged.
				title = _childValue.get("Title").toString();
				messages = _childValue.get("Message").toString();
				// only show a notification the user has not acknowledged yet
				if ((!(data.getString("Data", "").equals(_childValue.get("Message").toString())))) {
					// The shared builder gets icon, title, text and buttons again on every event,
					// so each dialog shows the notice that triggered it.
					noti_dialog.setIcon(R.drawable.oket_2);
					noti_dialog.setTitle(title);
					noti_dialog.setMessage(messages);
					// Ok marks the message as acknowledged, and commit writes it synchronously.
					// The stored text is the messages field at click time, so if a second notice
					// arrived first, the newer message is the one marked as read.
					noti_dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener(){ @Override public void onClick(DialogInterface _dialog, int _which){ data.edit().putString("Data",messages).commit(); }});
					// Rate App opens the app's store page through intent2 but records nothing, so
					// the same notice appears again on the next event or launch.
					noti_dialog.setNeutralButton("Rate App", new DialogInterface.OnClickListener(){ @Override public void onClick(DialogInterface _dialog, int _which){
							intent2.setAction(Intent.ACTION_VIEW);
							intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.my.almifthah"));
							startActivity(intent2);
						}});
					// Not cancelable, so back presses and outside taps cannot dismiss it; one of
					// the two buttons must be pressed.
					noti_dialog.setCancelable(false);
					noti_dialog.create().show();
				}
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				title = _childValue.get("Title").toString();
				messages = _childValue.get("Message").toString();
				if ((!(data.getString("Data", "").equals(_childValue.get("Message").toString())))) {
					noti_dialog.setIcon(R.drawable.oket_2);
					noti_dialog.setTitle(title);
					noti_dialog.setMessage(messages);
					noti_dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener(){ @Override public void onClick(DialogInterface _dialog, int _which){ data.edit().putString("Data",messages).commit(); }});
					noti_dialog.setNeutralButton("Rate App", new DialogInterface.OnClickListener(){ @Override public void onClick(DialogInterface _dialog, int _which){
							intent2.setAction(Intent.ACTION_VIEW);
							intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.my.almifthah"));
							startActivity(intent2);
						}});
					noti_dialog.setCancelable(false);
					noti_dialog.create().show();
				}
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				// Reads the removed child but changes nothing. The stored Data value stays, so
				// resending the same message later shows no dialog on this device.
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		// Registered once here. onDestroy removes it again using this same listener object.
		notify.addChildEventListener(_notify_child_listener);
		
		// Shows the message "Admin only", makes vscroll1 visible and keeps the notice form hidden.
		_drawer_linear13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				SketchwareUtil.showMessage(getApplicationContext(), "Admin only");
				vscroll1.setVisibility(View.VISIBLE);
				linear_notify.setVisibility(View.GONE);
			}
		});
		
		_drawer_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Same share flow as share2, again with a local Intent so the shared field stays
				// untouched.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, "*Download AL Mifthah Android App : https://play.google.com/store/apps/details?id=com.my.almifthah*");
				intent.putExtra(Intent.EXTRA_SUBJECT, "*AL Mifthah*");
				startActivity(Intent.createChooser(intent, "Share Application"));
			}
		});
		
		_drawer_contact2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Drawer contact and about entries reuse the shared intent, just as the
				// main-screen buttons do.
				intent.setClass(getApplicationContext(), ContactActivity.class);
				startActivity(intent);
			}
		});
		
		_drawer_about2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), AboutActivity.class);
				startActivity(intent);
			}
		});
		
		_drawer_button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The data is set before the action; the order does not matter since both are set
				// before the launch. A missing mail app raises ActivityNotFoundException, which is
				// caught. The Send Email message shows only after a successful start.
				intent2.setData(Uri.parse("mailto:".concat("contact@mail.example")));
				intent2.setAction(Intent.ACTION_VIEW);
				try {
					startActivity(intent2);
					SketchwareUtil.showMessage(getApplicationContext(), "Send Email");
				} catch (ActivityNotFoundException e) {
					SketchwareUtil.showMessage(getApplicationContext(), "No email app installed");
				}
			}
		});
		
		_drawer_button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				 // Opens the system downloads list through its action string.
				 startActivity(new Intent("android.intent.action.VIEW_DOWNLOADS"));
			}
		});
		
		_drawer_button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opens AdminActivity through the shared intent.
				intent.setClass(getApplicationContext(), AdminActivity.class);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Runs after initialize because it styles views that initialize has already looked up and adds
	 * a view to one of them.
	 */
	private void initializeLogic() {
		// FashActivity starts first and covers this screen. The rest of the setup still runs
		// underneath it.
		intent.setClass(getApplicationContext(), FashActivity.class);
		startActivity(intent);
		// The clock is built in code and appended to linear20. setFormat24Hour only applies while
		// the device uses 24-hour time, and its pattern uses hh, so hours read 01 to 12 with no
		// AM/PM marker.
		TextClock c = new TextClock(MainActivity.this);
		c.setTextSize(12);
		c.setTextColor(Color.WHITE);
		c.setFormat24Hour("dd MMM yyyy hh:mm:ss cccc");
		linear20.addView(c);
		// Loads the font from the app's assets; the file must exist there, or createFromAsset
		// throws.
		textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/majallab.ttf"), Typeface.NORMAL);
		// Loads inline HTML through a data URL, so the scrolling banner needs no network.
		webview1.loadUrl("data:text/html,<html><body><marquee> AL - Mifthah Android Application for Example School,    (Academic year 2020 - 2021) </marquee></body><html>");
		// The notice form starts hidden, and the drawer entry above only ever sets it to gone.
		linear_notify.setVisibility(View.GONE);
		// Arguments are colour, corner radius and elevation in raw pixels. For example, the five
		// strip tiles get radius 10 and elevation 15, while most class cards get radius 10 and
		// elevation 4.
		_CornerRadius("#FFFFFF", 15, 10, linear7);
		_CornerRadius("#FFFFFF", 10, 4, linear11);
		_CornerRadius("#FFFFFF", 10, 4, linear107);
		_CornerRadius("#FFFFFF", 10, 4, linear106);
		_CornerRadius("#FFFFFF", 10, 4, linear30);
		_CornerRadius("#FFFFFF", 10, 4, linear32);
		_CornerRadius("#FFFFFF", 10, 4, linear33);
		_CornerRadius("#FFFFFF", 10, 4, linear34);
		_CornerRadius("#354377", 10, 15, buynow);
		_CornerRadius("#354377", 10, 15, linear109);
		_CornerRadius("#354377", 10, 15, hifz);
		_CornerRadius("#354377", 10, 15, meelad);
		_CornerRadius("#354377", 10, 15, library);
		_CornerRadius("#FFFFFF", 10, 5, linear108);
		_CornerRadius("#FFFFFF", 10, 5, linear39);
		_CornerRadius("#ffffff", 10, 5, linear37);
		_CornerRadius("#ffffff", 10, 5, linear40);
		_CornerRadius("#ffffff", 10, 5, linear41);
		_CornerRadius("#ffffff", 10, 5, linear28);
		_CornerRadius("#ffffff", 10, 8, result);
		_CornerRadius("#ffffff", 10, 8, qbbank);
		_CornerRadius("#ffffff", 10, 8, online);
		// slideshow: cycles through three images and their indicator dots
		timr = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Runs on the UI thread through runOnUiThread, because the Timer thread
						// must not touch views. Trace: ticks 1, 2 and 3 show slide_3, oket_1 and
						// slide_1, each with its matching white dot. Tick 4 changes nothing and
						// resets n to 0, so slide_1 stays for two ticks before the cycle restarts
						// at n = 1.
						n++;
						if (n == 1) {
							imageview38.setImageResource(R.drawable.ic_brightness_1_white);
							imageview37.setImageResource(R.drawable.ic_brightness_1_black);
							imageview36.setImageResource(R.drawable.ic_brightness_1_black);
							imageview5.setImageResource(R.drawable.slide_3);
						}
						if (n == 2) {
							imageview38.setImageResource(R.drawable.ic_brightness_1_black);
							imageview37.setImageResource(R.drawable.ic_brightness_1_white);
							imageview36.setImageResource(R.drawable.ic_brightness_1_black);
							imageview5.setImageResource(R.drawable.oket_1);
						}
						if (n == 3) {
							imageview38.setImageResource(R.drawable.ic_brightness_1_black);
							imageview37.setImageResource(R.drawable.ic_brightness_1_black);
							imageview36.setImageResource(R.drawable.ic_brightness_1_white);
							imageview5.setImageResource(R.drawable.slide_1);
						}
						if (n == 4) {
							n = 0;
						}
					}
				});
			}
		};
		// The first tick runs at once with no delay, then every 1700 ms. Each image is therefore
		// shown for 1700 ms, except slide_1, which stays for 3400 ms.
		_timer.scheduleAtFixedRate(timr, 0, 1700);
		// Draws a black shadow under textview4, offset one pixel right and down with blur radius
		// 3.
		textview4.setShadowLayer(3, 1, 1, Color.BLACK);
		// Runs after the timer is scheduled. Reparenting keeps the same ImageView object, so the
		// slideshow still updates it inside the card.
		_ATPHRoundImage(15, 10, linear_slide, imageview5);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		_timer.cancel();
		notify.removeEventListener(_notify_child_listener);
	}
	
	@Override
	public void onBackPressed() {
		dialogue.setTitle("Exit Application ?");
		dialogue.setPositiveButton("YES", new DialogInterface.OnClickListener(){ @Override public void onClick(DialogInterface _dialog, int _which){
				finish();
			}});
		dialogue.setNegativeButton("NO", new DialogInterface.OnClickListener(){ @Override public void onClick(DialogInterface _dialog, int _which){
				
			}});
		dialogue.create().show();
	}
	
	/**
	 * Replaces the view's background with a solid rounded rectangle. Example: ("#354377", 10, 15,
	 * buynow) fills buynow with that colour, rounds its corners by 10 px and sets its elevation to
	 * 15. The doubles are cast to int, so 10.7 becomes 10. Color.parseColor throws on a string it
	 * cannot parse. Elevation is only applied on API 21 and above.
	 */
	private void _CornerRadius(final String _color, final double _radius, final double _shadow, final View _view) {
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.parseColor(_color));
		gd.setCornerRadius((int)_radius);
		_view.setBackground(gd);
		if (Build.VERSION.SDK_INT >= 21) {
			_view.setElevation((int)_shadow);
		}
	}
	
	// wraps the image in a rounded CardView inside its parent layout
	private void _ATPHRoundImage(final double _radius, final double _elevation, final View _layout, final ImageView _image) {
		// _layout must be a LinearLayout or the casts below throw. The card fills its parent and
		// is appended last, so the image moves to the end of the layout's children.
		CardView card = new CardView(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Margins are raw pixels, not dp, so the visible gap shrinks on denser screens.
		lp.setMargins(8, 8, 8, 8);
		card.setLayoutParams(lp);
		card.setCardBackgroundColor(Color.WHITE);
		card.setRadius((float)_radius);
		card.setCardElevation((float)_elevation);
		card.setMaxCardElevation(5);
		card.setPreventCornerOverlap(true);
		((LinearLayout)_layout).removeView(_image);
		((LinearLayout)_layout).addView(card);
		// Added after the card is placed in the layout. The image must have no parent by this
		// point, which holds only if it was a direct child of _layout; otherwise addView throws.
		card.addView(_image);
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];

	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}

}
