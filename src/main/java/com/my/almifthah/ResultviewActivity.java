/*
 * Shows one student's report card, read from the Firebase Realtime Database "results" node, and
 * lets the same screen edit those marks and write them back. onCreate binds every view in
 * initialize, which also attaches a child listener. Each child the listener delivers is compared
 * with the "roll" intent extra, and the matching record fills the view-side TextViews and decides
 * which subject rows are shown. initializeLogic runs only once the storage permission question is
 * settled: it styles the rows, hides every edit row and schedules a one-shot timer that ends the
 * loading state after five seconds. The edit panel is swapped with the view panel, its save
 * buttons turn the EditTexts into a field map and write it back, and the card can be rendered to a
 * PNG file; onDestroy stops the timer and detaches the listener.
 */
package com.my.almifthah;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ResultviewActivity extends AppCompatActivity {
	
	/**
	 * One Timer, with its own background thread, runs the delayed loading-state task; onDestroy
	 * cancels it so the task cannot fire after the activity is gone.
	 */
	private Timer _timer = new Timer();
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	private Toolbar _toolbar;
	
	private FloatingActionButton _fab;
	
	/**
	 * Field map shared by the button1 and update handlers. Each handler replaces it with a fresh
	 * HashMap before filling it and clears it after the writes, so no keys carry over from one
	 * save to the next.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Folder and file name for the saved report image, rebuilt on every save_as_image tap from the
	 * roll currently shown on the card.
	 */
	private String folder_path = "";
	private String image_name = "";
	/**
	 * Full path of the last file _SaveView was asked to write; the success message repeats it to
	 * the user.
	 */
	private String output_path = "";
	
	private LinearLayout linearbackall;
	private LinearLayout linear_view;
	private LinearLayout linear_edit_back;
	private LinearLayout linear57;
	private ScrollView vscroll_view;
	private TextView textview69;
	private LinearLayout linearviewback;
	private LinearLayout report_card;
	private ProgressBar progressbar1;
	private LinearLayout ladd;
	private LinearLayout lerror;
	private LinearLayout lmhm;
	private LinearLayout lexam;
	private LinearLayout lname;
	private LinearLayout linear5;
	private LinearLayout lquran;
	private LinearLayout lhifz;
	private LinearLayout lfiqh;
	private LinearLayout lthareeq;
	private LinearLayout lakhlaq;
	private LinearLayout llisan;
	private LinearLayout laqeeda;
	private LinearLayout lduroos;
	private LinearLayout lthajweed;
	private LinearLayout lthafseer;
	private LinearLayout lstd_sub;
	private LinearLayout lpractical;
	private LinearLayout lother;
	private LinearLayout ltotal;
	private LinearLayout lattendsnce;
	private LinearLayout lgrade;
	private LinearLayout lrank;
	private LinearLayout lremark;
	private TextView save_as_image;
	private LinearLayout linear84;
	private TextView textview122;
	private TextView textview123;
	private TextView textview1;
	private TextView exam;
	private TextView textview3;
	private TextView name;
	private LinearLayout lstd;
	private LinearLayout lroll;
	private TextView textview5;
	private TextView std;
	private TextView textview7;
	private TextView roll;
	private TextView textview51;
	private TextView tquran;
	private TextView textview52;
	private TextView thifz;
	private TextView textview71;
	private TextView tfiqh;
	private TextView textview72;
	private TextView tthareeq;
	private TextView textview76;
	private TextView tahlakh;
	private TextView textview78;
	private TextView tlisan;
	private TextView textview;
	private TextView taqeeda;
	private TextView textview80;
	private TextView tduroos;
	private TextView textview82;
	private TextView ttajweed;
	private TextView textview84;
	private TextView tthafseer;
	private LinearLayout lthafheem1;
	private LinearLayout lthafheem;
	private LinearLayout lduroo11;
	private LinearLayout lduroos12;
	private TextView textview121;
	private TextView tthafheemezhu;
	private TextView textview88;
	private TextView tthafheemvaya;
	private TextView textview119;
	private TextView tduroos_ezhu;
	private TextView textview117;
	private TextView tduroos_vaya;
	private TextView textview90;
	private TextView tpractical;
	private TextView textview92;
	private TextView tother;
	private TextView textview94;
	private TextView ttotal;
	private TextView textview96;
	private TextView tattendance;
	private TextView textview100;
	private TextView tgrade;
	private TextView textview98;
	private TextView trank;
	private TextView textview102;
	private TextView tremark;
	private TextView addmark;
	private ImageView editing;
	private ImageView imageview1;
	private LinearLayout linear86;
	private ScrollView vscrolledit;
	private LinearLayout linear55;
	private TextView std_1;
	private TextView std2_5;
	private TextView std6_7;
	private TextView std8_9;
	private TextView std_10;
	private LinearLayout linearedit;
	private LinearLayout linear12;
	private LinearLayout linear38;
	private LinearLayout linear39;
	private LinearLayout linear40;
	private LinearLayout linear_edit_quran;
	private LinearLayout linear_edit_hifz;
	private LinearLayout linear_edit_aqeeda;
	private LinearLayout linear_edit_fiqh;
	private LinearLayout linear_edit_ahlaq;
	private LinearLayout linear_edit_thajweef;
	private LinearLayout linear_edit_lisan;
	private LinearLayout linear_edit_thareeq;
	private LinearLayout linear_edit_duroos;
	private LinearLayout linear_edit_thafseer;
	private LinearLayout linear_std1;
	private LinearLayout linear_std11;
	private LinearLayout linear_std12;
	private LinearLayout linear_std13;
	private TextView others;
	private LinearLayout linear_edit_practi;
	private LinearLayout linear_edit_other;
	private LinearLayout linear79;
	private LinearLayout linear_edit_presents;
	private LinearLayout linear_edit_grade;
	private LinearLayout linear_edit_rank;
	private LinearLayout linear83;
	private Button button1;
	private TextView goto_view;
	private TextView update;
	private TextView textview17;
	private EditText edit_exam;
	private TextView textview54;
	private EditText edit_name;
	private TextView textview55;
	private EditText edit_std;
	private TextView textview56;
	private EditText edit_roll;
	private TextView textview57;
	private EditText edit_quran;
	private TextView textview58;
	private EditText edit_hifz;
	private TextView textview64;
	private EditText edit_aqeeda;
	private TextView textview59;
	private EditText edit_fiqh;
	private TextView textview63;
	private EditText edit_ahlaq;
	private TextView textview68;
	private EditText edit_thajweed;
	private TextView textview66;
	private EditText edit_lisan;
	private TextView textview60;
	private EditText edit_thareeq;
	private TextView textview65;
	private EditText edit_duroos;
	private TextView textview61;
	private EditText edit_thafseer;
	private TextView textview106;
	private EditText edit_thfezhu;
	private TextView textview107;
	private EditText edit_thafvaya;
	private TextView textview108;
	private EditText edit_duroezhu;
	private TextView textview109;
	private EditText edit_durovaya;
	private TextView textview110;
	private EditText edit_practical;
	private TextView textview111;
	private EditText edit_other;
	private TextView textview112;
	private EditText edit_total;
	private TextView textview113;
	private EditText edit_attendance;
	private TextView textview114;
	private EditText edit_grade;
	private TextView textview115;
	private EditText edit_rank;
	private TextView textview116;
	private EditText edit_remark;
	
	private AlertDialog.Builder Dialog;
	/**
	 * Every read and write in this screen goes under "results". Records are keyed by roll number,
	 * and that key is what onChildAdded compares with the "roll" intent extra.
	 */
	private DatabaseReference Fbd = _firebase.getReference("results");
	/**
	 * Kept in a field so onDestroy can remove exactly the listener that initialize attached.
	 */
	private ChildEventListener _Fbd_child_listener;
	/**
	 * Delayed task built in initializeLogic; it only touches views through runOnUiThread because
	 * it runs on the Timer thread.
	 */
	private TimerTask timer;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be set before initialize, because every findViewById there resolves
		// against it.
		setContentView(R.layout.resultview);
		FirebaseApp.initializeApp(this);
		// initialize attaches the database listener whatever happens with permissions below, so
		// records can start arriving before initializeLogic has styled and hidden anything.
		initialize(_savedInstanceState);
		// initializeLogic runs at once only when neither storage permission is denied. Otherwise
		// the request is made with code 1000 and initializeLogic is left to
		// onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
			initializeLogic();
		}
		else {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the code used in onCreate's request leads to initializeLogic; results for any other
		// request code are just passed to super.
		if (requestCode == 1000) {
			initializeLogic();
		}
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_toolbar = findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		// Turns on the toolbar's up arrow; the listener below sends its taps to onBackPressed, so
		// it behaves like the system back button.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View param1) { 
					onBackPressed();
				}
			});
		_fab = findViewById(R.id._fab);
		
		linearbackall = findViewById(R.id.linearbackall);
		linear_view = findViewById(R.id.linear_view);
		linear_edit_back = findViewById(R.id.linear_edit_back);
		linear57 = findViewById(R.id.linear57);
		vscroll_view = findViewById(R.id.vscroll_view);
		textview69 = findViewById(R.id.textview69);
		linearviewback = findViewById(R.id.linearviewback);
		report_card = findViewById(R.id.report_card);
		progressbar1 = findViewById(R.id.progressbar1);
		ladd = findViewById(R.id.ladd);
		lerror = findViewById(R.id.lerror);
		lmhm = findViewById(R.id.lmhm);
		lexam = findViewById(R.id.lexam);
		lname = findViewById(R.id.lname);
		linear5 = findViewById(R.id.linear5);
		lquran = findViewById(R.id.lquran);
		lhifz = findViewById(R.id.lhifz);
		lfiqh = findViewById(R.id.lfiqh);
		lthareeq = findViewById(R.id.lthareeq);
		lakhlaq = findViewById(R.id.lakhlaq);
		llisan = findViewById(R.id.llisan);
		laqeeda = findViewById(R.id.laqeeda);
		lduroos = findViewById(R.id.lduroos);
		lthajweed = findViewById(R.id.lthajweed);
		lthafseer = findViewById(R.id.lthafseer);
		lstd_sub = findViewById(R.id.lstd_sub);
		lpractical = findViewById(R.id.lpractical);
		lother = findViewById(R.id.lother);
		ltotal = findViewById(R.id.ltotal);
		lattendsnce = findViewById(R.id.lattendsnce);
		lgrade = findViewById(R.id.lgrade);
		lrank = findViewById(R.id.lrank);
		lremark = findViewById(R.id.lremark);
		save_as_image = findViewById(R.id.save_as_image);
		linear84 = findViewById(R.id.linear84);
		textview122 = findViewById(R.id.textview122);
		textview123 = findViewById(R.id.textview123);
		textview1 = findViewById(R.id.textview1);
		exam = findViewById(R.id.exam);
		textview3 = findViewById(R.id.textview3);
		name = findViewById(R.id.name);
		lstd = findViewById(R.id.lstd);
		lroll = findViewById(R.id.lroll);
		textview5 = findViewById(R.id.textview5);
		std = findViewById(R.id.std);
		textview7 = findViewById(R.id.textview7);
		roll = findViewById(R.id.roll);
		textview51 = findViewById(R.id.textview51);
		tquran = findViewById(R.id.tquran);
		textview52 = findViewById(R.id.textview52);
		thifz = findViewById(R.id.thifz);
		textview71 = findViewById(R.id.textview71);
		tfiqh = findViewById(R.id.tfiqh);
		textview72 = findViewById(R.id.textview72);
		tthareeq = findViewById(R.id.tthareeq);
		textview76 = findViewById(R.id.textview76);
		tahlakh = findViewById(R.id.tahlakh);
		textview78 = findViewById(R.id.textview78);
		tlisan = findViewById(R.id.tlisan);
		textview = findViewById(R.id.textview);
		taqeeda = findViewById(R.id.taqeeda);
		textview80 = findViewById(R.id.textview80);
		tduroos = findViewById(R.id.tduroos);
		textview82 = findViewById(R.id.textview82);
		ttajweed = findViewById(R.id.ttajweed);
		textview84 = findViewById(R.id.textview84);
		tthafseer = findViewById(R.id.tthafseer);
		lthafheem1 = findViewById(R.id.lthafheem1);
		lthafheem = findViewById(R.id.lthafheem);
		lduroo11 = findViewById(R.id.lduroo11);
		lduroos12 = findViewById(R.id.lduroos12);
		textview121 = findViewById(R.id.textview121);
		tthafheemezhu = findViewById(R.id.tthafheemezhu);
		textview88 = findViewById(R.id.textview88);
		tthafheemvaya = findViewById(R.id.tthafheemvaya);
		textview119 = findViewById(R.id.textview119);
		tduroos_ezhu = findViewById(R.id.tduroos_ezhu);
		textview117 = findViewById(R.id.textview117);
		tduroos_vaya = findViewById(R.id.tduroos_vaya);
		textview90 = findViewById(R.id.textview90);
		tpractical = findViewById(R.id.tpractical);
		textview92 = findViewById(R.id.textview92);
		tother = findViewById(R.id.tother);
		textview94 = findViewById(R.id.textview94);
		ttotal = findViewById(R.id.ttotal);
		textview96 = findViewById(R.id.textview96);
		tattendance = findViewById(R.id.tattendance);
		textview100 = findViewById(R.id.textview100);
		tgrade = findViewById(R.id.tgrade);
		textview98 = findViewById(R.id.textview98);
		trank = findViewById(R.id.trank);
		textview102 = findViewById(R.id.textview102);
		tremark = findViewById(R.id.tremark);
		addmark = findViewById(R.id.addmark);
		editing = findViewById(R.id.editing);
		imageview1 = findViewById(R.id.imageview1);
		linear86 = findViewById(R.id.linear86);
		vscrolledit = findViewById(R.id.vscrolledit);
		linear55 = findViewById(R.id.linear55);
		std_1 = findViewById(R.id.std_1);
		std2_5 = findViewById(R.id.std2_5);
		std6_7 = findViewById(R.id.std6_7);
		std8_9 = findViewById(R.id.std8_9);
		std_10 = findViewById(R.id.std_10);
		linearedit = findViewById(R.id.linearedit);
		linear12 = findViewById(R.id.linear12);
		linear38 = findViewById(R.id.linear38);
		linear39 = findViewById(R.id.linear39);
		linear40 = findViewById(R.id.linear40);
		linear_edit_quran = findViewById(R.id.linear_edit_quran);
		linear_edit_hifz = findViewById(R.id.linear_edit_hifz);
		linear_edit_aqeeda = findViewById(R.id.linear_edit_aqeeda);
		linear_edit_fiqh = findViewById(R.id.linear_edit_fiqh);
		linear_edit_ahlaq = findViewById(R.id.linear_edit_ahlaq);
		linear_edit_thajweef = findViewById(R.id.linear_edit_thajweef);
		linear_edit_lisan = findViewById(R.id.linear_edit_lisan);
		linear_edit_thareeq = findViewById(R.id.linear_edit_thareeq);
		linear_edit_duroos = findViewById(R.id.linear_edit_duroos);
		linear_edit_thafseer = findViewById(R.id.linear_edit_thafseer);
		linear_std1 = findViewById(R.id.linear_std1);
		linear_std11 = findViewById(R.id.linear_std11);
		linear_std12 = findViewById(R.id.linear_std12);
		linear_std13 = findViewById(R.id.linear_std13);
		others = findViewById(R.id.others);
		linear_edit_practi = findViewById(R.id.linear_edit_practi);
		linear_edit_other = findViewById(R.id.linear_edit_other);
		linear79 = findViewById(R.id.linear79);
		linear_edit_presents = findViewById(R.id.linear_edit_presents);
		linear_edit_grade = findViewById(R.id.linear_edit_grade);
		linear_edit_rank = findViewById(R.id.linear_edit_rank);
		linear83 = findViewById(R.id.linear83);
		button1 = findViewById(R.id.button1);
		goto_view = findViewById(R.id.goto_view);
		update = findViewById(R.id.update);
		textview17 = findViewById(R.id.textview17);
		edit_exam = findViewById(R.id.edit_exam);
		textview54 = findViewById(R.id.textview54);
		edit_name = findViewById(R.id.edit_name);
		textview55 = findViewById(R.id.textview55);
		edit_std = findViewById(R.id.edit_std);
		textview56 = findViewById(R.id.textview56);
		edit_roll = findViewById(R.id.edit_roll);
		textview57 = findViewById(R.id.textview57);
		edit_quran = findViewById(R.id.edit_quran);
		textview58 = findViewById(R.id.textview58);
		edit_hifz = findViewById(R.id.edit_hifz);
		textview64 = findViewById(R.id.textview64);
		edit_aqeeda = findViewById(R.id.edit_aqeeda);
		textview59 = findViewById(R.id.textview59);
		edit_fiqh = findViewById(R.id.edit_fiqh);
		textview63 = findViewById(R.id.textview63);
		edit_ahlaq = findViewById(R.id.edit_ahlaq);
		textview68 = findViewById(R.id.textview68);
		edit_thajweed = findViewById(R.id.edit_thajweed);
		textview66 = findViewById(R.id.textview66);
		edit_lisan = findViewById(R.id.edit_lisan);
		textview60 = findViewById(R.id.textview60);
		edit_thareeq = findViewById(R.id.edit_thareeq);
		textview65 = findViewById(R.id.textview65);
		edit_duroos = findViewById(R.id.edit_duroos);
		textview61 = findViewById(R.id.textview61);
		edit_thafseer = findViewById(R.id.edit_thafseer);
		textview106 = findViewById(R.id.textview106);
		edit_thfezhu = findViewById(R.id.edit_thfezhu);
		textview107 = findViewById(R.id.textview107);
		edit_thafvaya = findViewById(R.id.edit_thafvaya);
		textview108 = findViewById(R.id.textview108);
		edit_duroezhu = findViewById(R.id.edit_duroezhu);
		textview109 = findViewById(R.id.textview109);
		edit_durovaya = findViewById(R.id.edit_durovaya);
		textview110 = findViewById(R.id.textview110);
		edit_practical = findViewById(R.id.edit_practical);
		textview111 = findViewById(R.id.textview111);
		edit_other = findViewById(R.id.edit_other);
		textview112 = findViewById(R.id.textview112);
		edit_total = findViewById(R.id.edit_total);
		textview113 = findViewById(R.id.textview113);
		edit_attendance = findViewById(R.id.edit_attendance);
		textview114 = findViewById(R.id.textview114);
		edit_grade = findViewById(R.id.edit_grade);
		textview115 = findViewById(R.id.textview115);
		edit_rank = findViewById(R.id.edit_rank);
		textview116 = findViewById(R.id.textview116);
		edit_remark = findViewById(R.id.edit_remark);
		Dialog = new AlertDialog.Builder(this);
		
		save_as_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The folder is the path returned by FileUtil.getExternalStorageDir with a fixed
				// subfolder appended. _SaveView creates it if it is missing.
				folder_path = FileUtil.getExternalStorageDir().concat("/Al Mifthah/Results/");
				// The file name is the roll shown on the card. For example, roll "12" gives
				// "12.png", and an empty roll gives ".png". Saving the same roll again targets the
				// same path, which FileOutputStream truncates and rewrites.
				image_name = roll.getText().toString().concat(".png");
				_SaveView(report_card, folder_path, folder_path.concat(image_name));
			}
		});
		
		addmark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opens the edit panel without copying the shown record, so the fields keep
				// whatever they last held. button1's visibility is left unchanged, so if editing
				// hid it earlier it stays hidden.
				SketchwareUtil.showMessage(getApplicationContext(), "Admin Feature");
				linear_view.setVisibility(View.GONE);
				linear_edit_back.setVisibility(View.VISIBLE);
			}
		});
		
		editing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Swaps panels and copies every shown value into its EditText, so saving without
				// changes writes the record back as displayed. button1 is hidden here, which
				// leaves update as the save button on this path.
				linear_view.setVisibility(View.GONE);
				linear_edit_back.setVisibility(View.VISIBLE);
				button1.setVisibility(View.GONE);
				edit_exam.setText(exam.getText().toString());
				edit_name.setText(name.getText().toString());
				edit_std.setText(std.getText().toString());
				edit_roll.setText(roll.getText().toString());
				// The subject edit rows stay hidden after this copy, because initializeLogic hid
				// them and only the std and others buttons show them again.
				edit_quran.setText(tquran.getText().toString());
				edit_hifz.setText(thifz.getText().toString());
				edit_aqeeda.setText(taqeeda.getText().toString());
				edit_fiqh.setText(tfiqh.getText().toString());
				edit_ahlaq.setText(tahlakh.getText().toString());
				edit_thajweed.setText(ttajweed.getText().toString());
				edit_lisan.setText(tlisan.getText().toString());
				edit_thareeq.setText(tthareeq.getText().toString());
				edit_duroos.setText(tduroos.getText().toString());
				edit_thafseer.setText(tthafseer.getText().toString());
				edit_total.setText(ttotal.getText().toString());
				edit_thfezhu.setText(tthafheemezhu.getText().toString());
				edit_thafvaya.setText(tthafheemvaya.getText().toString());
				edit_duroezhu.setText(tduroos_ezhu.getText().toString());
				edit_durovaya.setText(tduroos_vaya.getText().toString());
				edit_practical.setText(tpractical.getText().toString());
				edit_other.setText(tother.getText().toString());
				edit_attendance.setText(tattendance.getText().toString());
				edit_grade.setText(tgrade.getText().toString());
				edit_rank.setText(trank.getText().toString());
				edit_remark.setText(tremark.getText().toString());
			}
		});
		
		std_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Each of these class buttons only sets rows VISIBLE and never hides any. Taps
				// therefore add up: std8_9 followed by std_10 shows thareeq, fiqh, duroos, lisan
				// and thafseer together. Nothing in this activity hides the rows again except
				// initializeLogic.
				linear_std1.setVisibility(View.VISIBLE);
				linear_std11.setVisibility(View.VISIBLE);
				linear_std12.setVisibility(View.VISIBLE);
				linear_std13.setVisibility(View.VISIBLE);
			}
		});
		
		std2_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Shows the edit rows for the subjects this class group uses; other groups' rows
				// stay as they are.
				linear_edit_quran.setVisibility(View.VISIBLE);
				linear_edit_fiqh.setVisibility(View.VISIBLE);
				linear_edit_hifz.setVisibility(View.VISIBLE);
				linear_edit_lisan.setVisibility(View.VISIBLE);
				linear_edit_ahlaq.setVisibility(View.VISIBLE);
				linear_edit_thareeq.setVisibility(View.VISIBLE);
				linear_edit_aqeeda.setVisibility(View.VISIBLE);
				linear_edit_thajweef.setVisibility(View.VISIBLE);
			}
		});
		
		std6_7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linear_edit_quran.setVisibility(View.VISIBLE);
				linear_edit_hifz.setVisibility(View.VISIBLE);
				linear_edit_thareeq.setVisibility(View.VISIBLE);
				linear_edit_fiqh.setVisibility(View.VISIBLE);
				linear_edit_duroos.setVisibility(View.VISIBLE);
				linear_edit_lisan.setVisibility(View.VISIBLE);
			}
		});
		
		std8_9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linear_edit_thareeq.setVisibility(View.VISIBLE);
				linear_edit_fiqh.setVisibility(View.VISIBLE);
				linear_edit_duroos.setVisibility(View.VISIBLE);
				linear_edit_lisan.setVisibility(View.VISIBLE);
			}
		});
		
		std_10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linear_edit_thafseer.setVisibility(View.VISIBLE);
				linear_edit_fiqh.setVisibility(View.VISIBLE);
				linear_edit_duroos.setVisibility(View.VISIBLE);
				linear_edit_lisan.setVisibility(View.VISIBLE);
			}
		});
		
		others.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Shows the rows that apply to every class: practical, other, attendance, grade
				// and rank.
				linear_edit_practi.setVisibility(View.VISIBLE);
				linear_edit_other.setVisibility(View.VISIBLE);
				linear_edit_presents.setVisibility(View.VISIBLE);
				linear_edit_grade.setVisibility(View.VISIBLE);
				linear_edit_rank.setVisibility(View.VISIBLE);
			}
		});
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The roll is the database key, so it is the one required field. The check only
				// rejects an empty field; a roll made only of spaces passes.
				if (edit_roll.getText().toString().length() < 1) {
					SketchwareUtil.showMessage(getApplicationContext(), "Empty");
				}
				else {
					// These keys must match the names onChildAdded reads back, because that method
					// calls toString on each one. Renaming a key here without changing it there
					// breaks the display of saved records.
					map = new HashMap<>();
					map.put("exam", edit_exam.getText().toString());
					map.put("name", edit_name.getText().toString());
					map.put("roll", edit_roll.getText().toString());
					map.put("std", edit_std.getText().toString());
					map.put("quran", edit_quran.getText().toString());
					map.put("hifz", edit_hifz.getText().toString());
					map.put("fiqh", edit_fiqh.getText().toString());
					map.put("thareeq", edit_thareeq.getText().toString());
					map.put("akhlaq", edit_ahlaq.getText().toString());
					map.put("aqeeda", edit_aqeeda.getText().toString());
					map.put("duroos", edit_duroos.getText().toString());
					map.put("lisan", edit_lisan.getText().toString());
					map.put("thajweed", edit_thajweed.getText().toString());
					map.put("thafseer", edit_thafseer.getText().toString());
					map.put("thafheem1", edit_thfezhu.getText().toString());
					map.put("thafheem2", edit_thafvaya.getText().toString());
					map.put("duroos1", edit_duroezhu.getText().toString());
					map.put("duroos2", edit_durovaya.getText().toString());
					map.put("practical", edit_practical.getText().toString());
					map.put("other", edit_other.getText().toString());
					map.put("total", edit_total.getText().toString());
					map.put("attendance", edit_attendance.getText().toString());
					map.put("grade", edit_grade.getText().toString());
					map.put("rank", edit_rank.getText().toString());
					map.put("remarks", edit_remark.getText().toString());
					// Writes under the roll as key. updateChildren merges, so these keys overwrite
					// and any other keys already under that child are kept. Firebase rejects path
					// characters such as '.', '#', '$', '[' and ']', so a roll containing them
					// makes child throw.
					Fbd.child(edit_roll.getText().toString()).updateChildren(map);
					// Also stores the same map under a newly generated push key. onChildAdded
					// shows a record only when its key equals the roll extra, so these copies
					// never fill the card.
					Fbd.push().updateChildren(map);
					map.clear();
					// Clearing the roll makes a repeated tap hit the "Empty" branch until a roll
					// is typed again, so a second tap does not write again.
					edit_roll.setText("");
					SketchwareUtil.showMessage(getApplicationContext(), "Saved Successfully");
				}
			}
		});
		
		goto_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Returns to the card without reloading. The view TextViews change only in
				// onChildAdded, so a save to an existing roll reaches onChildChanged instead and
				// the card keeps showing the values it had.
				linear_view.setVisibility(View.VISIBLE);
				linear_edit_back.setVisibility(View.GONE);
			}
		});
		
		update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Same validation and double write as button1. This is the save path after
				// editing, which hides button1.
				if (edit_roll.getText().toString().length() < 1) {
					SketchwareUtil.showMessage(getApplicationContext(), "Empty");
				}
				else {
					map = new HashMap<>();
					map.put("exam", edit_exam.getText().toString());
					map.put("name", edit_name.getText().toString());
					map.put("roll", edit_roll.getText().toString());
					map.put("std", edit_std.getText().toString());
					map.put("quran", edit_quran.getText().toString());
					map.put("hifz", edit_hifz.getText().toString());
					map.put("fiqh", edit_fiqh.getText().toString());
					map.put("thareeq", edit_thareeq.getText().toString());
					map.put("akhlaq", edit_ahlaq.getText().toString());
					map.put("aqeeda", edit_aqeeda.getText().toString());
					map.put("duroos", edit_duroos.getText().toString());
					map.put("lisan", edit_lisan.getText().toString());
					map.put("thajweed", edit_thajweed.getText().toString());
					map.put("thafseer", edit_thafseer.getText().toString());
					map.put("thafheem1", edit_thfezhu.getText().toString());
					map.put("thafheem2", edit_thafvaya.getText().toString());
					map.put("duroos1", edit_duroezhu.getText().toString());
					map.put("duroos2", edit_durovaya.getText().toString());
					map.put("practical", edit_practical.getText().toString());
					map.put("other", edit_other.getText().toString());
					map.put("total", edit_total.getText().toString());
					map.put("attendance", edit_attendance.getText().toString());
					map.put("grade", edit_grade.getText().toString());
					map.put("rank", edit_rank.getText().toString());
					map.put("remarks", edit_remark.getText().toString());
					Fbd.child(edit_roll.getText().toString()).updateChildren(map);
					Fbd.push().updateChildren(map);
					map.clear();
					edit_roll.setText("");
					SketchwareUtil.showMessage(getApplicationContext(), "Saved Successfully");
				}
			}
		});
		
		_fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Starts whatever activity handles the downloads-view action, where a saved report
				// image can be found.
				startActivity(new Intent("android.intent.action.VIEW_DOWNLOADS"));
			}
		});
		
		// After it is attached, Firebase calls onChildAdded once for each existing child of
		// "results" and again for each child added later. These callbacks arrive on the main
		// thread, so the view updates inside need no thread switch.
		_Fbd_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				// Read as a map, so every field stays an Object here and is turned to text with
				// toString below.
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// The matching record fills the card. If the activity was started without a "roll"
				// extra, getStringExtra returns null, equals(null) is always false, and no record
				// ever matches.
				if (_childKey.equals(getIntent().getStringExtra("roll"))) {
					// Each get must find its key with a non-null value. A record missing any of
					// these 25 keys throws here, and the lookups after that key do not run.
					exam.setText(_childValue.get("exam").toString());
					name.setText(_childValue.get("name").toString());
					// The displayed roll comes from the key, not from the stored "roll" field, so
					// the card's roll always equals the key that matched.
					roll.setText(_childKey);
					std.setText(_childValue.get("std").toString());
					tquran.setText(_childValue.get("quran").toString());
					thifz.setText(_childValue.get("hifz").toString());
					tfiqh.setText(_childValue.get("fiqh").toString());
					tthareeq.setText(_childValue.get("thareeq").toString());
					tahlakh.setText(_childValue.get("akhlaq").toString());
					taqeeda.setText(_childValue.get("aqeeda").toString());
					tduroos.setText(_childValue.get("duroos").toString());
					tlisan.setText(_childValue.get("lisan").toString());
					ttajweed.setText(_childValue.get("thajweed").toString());
					tthafseer.setText(_childValue.get("thafseer").toString());
					tthafheemezhu.setText(_childValue.get("thafheem1").toString());
					tthafheemvaya.setText(_childValue.get("thafheem2").toString());
					tduroos_ezhu.setText(_childValue.get("duroos1").toString());
					tduroos_vaya.setText(_childValue.get("duroos2").toString());
					tpractical.setText(_childValue.get("practical").toString());
					tother.setText(_childValue.get("other").toString());
					ttotal.setText(_childValue.get("total").toString());
					tattendance.setText(_childValue.get("attendance").toString());
					tgrade.setText(_childValue.get("grade").toString());
					trank.setText(_childValue.get("rank").toString());
					tremark.setText(_childValue.get("remarks").toString());
				}
				// These visibility checks run for every child delivered, not only the match, and
				// they use whatever the TextViews hold at that moment. Before a match everything
				// is empty, so every subject row stays GONE. A subject whose stored text is ""
				// keeps its row hidden on the card.
				if (tquran.getText().toString().equals("")) {
					lquran.setVisibility(View.GONE);
				}
				else {
					lquran.setVisibility(View.VISIBLE);
				}
				if (thifz.getText().toString().equals("")) {
					lhifz.setVisibility(View.GONE);
				}
				else {
					lhifz.setVisibility(View.VISIBLE);
				}
				if (tthareeq.getText().toString().equals("")) {
					lthareeq.setVisibility(View.GONE);
				}
				else {
					lthareeq.setVisibility(View.VISIBLE);
				}
				if (tfiqh.getText().toString().equals("")) {
					lfiqh.setVisibility(View.GONE);
				}
				else {
					lfiqh.setVisibility(View.VISIBLE);
				}
				if (tahlakh.getText().toString().equals("")) {
					lakhlaq.setVisibility(View.GONE);
				}
				else {
					lakhlaq.setVisibility(View.VISIBLE);
				}
				if (tlisan.getText().toString().equals("")) {
					llisan.setVisibility(View.GONE);
				}
				else {
					llisan.setVisibility(View.VISIBLE);
				}
				if (taqeeda.getText().toString().equals("")) {
					laqeeda.setVisibility(View.GONE);
				}
				else {
					laqeeda.setVisibility(View.VISIBLE);
				}
				if (tduroos.getText().toString().equals("")) {
					lduroos.setVisibility(View.GONE);
				}
				else {
					lduroos.setVisibility(View.VISIBLE);
				}
				if (ttajweed.getText().toString().equals("")) {
					lthajweed.setVisibility(View.GONE);
				}
				else {
					lthajweed.setVisibility(View.VISIBLE);
				}
				if (tthafseer.getText().toString().equals("")) {
					lthafseer.setVisibility(View.GONE);
				}
				else {
					lthafseer.setVisibility(View.VISIBLE);
				}
				// The class sub-row appears only when std is exactly "1"; values such as "01" or "
				// 1" hide it.
				if (std.getText().toString().equals("1")) {
					lstd_sub.setVisibility(View.VISIBLE);
				}
				else {
					lstd_sub.setVisibility(View.GONE);
				}
				if (tpractical.getText().toString().equals("")) {
					lpractical.setVisibility(View.GONE);
				}
				else {
					lpractical.setVisibility(View.VISIBLE);
				}
				if (tother.getText().toString().equals("")) {
					lother.setVisibility(View.GONE);
				}
				else {
					lother.setVisibility(View.VISIBLE);
				}
				if (tgrade.getText().toString().equals("")) {
					lgrade.setVisibility(View.GONE);
				}
				else {
					lgrade.setVisibility(View.VISIBLE);
				}
				if (trank.getText().toString().equals("")) {
					lrank.setVisibility(View.GONE);
				}
				else {
					lrank.setVisibility(View.VISIBLE);
				}
				if (tattendance.getText().toString().equals("")) {
					lattendsnce.setVisibility(View.GONE);
				}
				else {
					lattendsnce.setVisibility(View.VISIBLE);
				}
				// Decides between the card and the error row after each child. For example, with
				// extra "12" and children "10", "12", "15" arriving in that order: after "10" the
				// error shows, after "12" the card shows, and after "15" the card still shows,
				// because roll is only rewritten by a matching key.
				if (roll.getText().toString().equals(getIntent().getStringExtra("roll"))) {
					report_card.setVisibility(View.VISIBLE);
					lerror.setVisibility(View.GONE);
				}
				else {
					report_card.setVisibility(View.GONE);
					lerror.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				// The only visible handling of a failed read is a toast of Firebase's message, for
				// example when database rules deny access to "results".
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				SketchwareUtil.showMessage(getApplicationContext(), _errorMessage);
			}
		};
		// Attached last, after the listener is fully built. onDestroy removes it.
		Fbd.addChildEventListener(_Fbd_child_listener);
	}
	
	private void initializeLogic() {
		// Starts in the loading state with both the card and the error row hidden; progressbar1 is
		// left visible until the timer task hides it. In the deferred-permission path this can
		// also hide a card that onChildAdded has already shown, and the timer below shows it
		// again.
		lerror.setVisibility(View.GONE);
		ladd.setVisibility(View.GONE);
		report_card.setVisibility(View.GONE);
		// Filled rounded backgrounds with elevation for the card and action views; the radius and
		// elevation values are raw pixels, not dp.
		_CardView("#ffffff", 25, 10, report_card);
		_CardView("#ffeb3b", 20, 10, button1);
		_CardView("#fce4ec", 0, 0, std_1);
		_CardView("#311b92", 10, 5, save_as_image);
		_CardView("#000000", 20, 10, others);
		// Bordered rounded backgrounds for each row of the card. Every row uses the same stroke
		// color and a 5-pixel radius.
		_gd(lexam, "#fbe9e7", "#000000", 5);
		_gd(lstd, "#e3f2fd", "#000000", 5);
		_gd(lroll, "#fce4ec", "#000000", 5);
		_gd(lname, "#f1f8e9", "#000000", 5);
		_gd(lquran, "#e0f2f1", "#000000", 5);
		_gd(lhifz, "#e0f2f1", "#000000", 5);
		_gd(lfiqh, "#fffde7", "#000000", 5);
		_gd(lthareeq, "#fffde7", "#000000", 5);
		_gd(lakhlaq, "#fffde7", "#000000", 5);
		_gd(laqeeda, "#fffde7", "#000000", 5);
		_gd(llisan, "#fffde7", "#000000", 5);
		_gd(lduroos, "#fffde7", "#000000", 5);
		_gd(lthajweed, "#fffde7", "#000000", 5);
		_gd(lthafseer, "#fffde7", "#000000", 5);
		_gd(lthafheem, "#fffde7", "#000000", 5);
		_gd(lpractical, "#f1f8e9", "#000000", 5);
		_gd(ltotal, "#e0f7fa", "#000000", 5);
		_gd(lattendsnce, "#f1f8e9", "#000000", 5);
		_gd(lgrade, "#f3e5f5", "#000000", 5);
		_gd(lother, "#f1f8e9", "#000000", 5);
		_gd(lrank, "#f3e5f5", "#000000", 5);
		_gd(lremark, "#ffffff", "#000000", 5);
		_gd(lthafheem1, "#fffde7", "#000000", 5);
		_gd(lduroo11, "#fffde7", "#000000", 5);
		_gd(lduroos12, "#fffde7", "#000000", 5);
		// Hides every edit row so that only the rows switched on by the std and others buttons
		// appear.
		linear_std1.setVisibility(View.GONE);
		linear_std11.setVisibility(View.GONE);
		linear_std12.setVisibility(View.GONE);
		linear_std13.setVisibility(View.GONE);
		linear_edit_practi.setVisibility(View.GONE);
		linear_edit_other.setVisibility(View.GONE);
		linear_edit_presents.setVisibility(View.GONE);
		linear_edit_grade.setVisibility(View.GONE);
		linear_edit_rank.setVisibility(View.GONE);
		linear_edit_quran.setVisibility(View.GONE);
		linear_edit_hifz.setVisibility(View.GONE);
		linear_edit_fiqh.setVisibility(View.GONE);
		linear_edit_thareeq.setVisibility(View.GONE);
		linear_edit_aqeeda.setVisibility(View.GONE);
		linear_edit_duroos.setVisibility(View.GONE);
		linear_edit_lisan.setVisibility(View.GONE);
		linear_edit_thajweef.setVisibility(View.GONE);
		linear_edit_thafseer.setVisibility(View.GONE);
		linear_edit_ahlaq.setVisibility(View.GONE);
		// Fires once, 5000 ms after scheduling, whether or not data has arrived. It ends the
		// loading state and shows the card only if a matching roll is already displayed. If the
		// match arrives later, onChildAdded shows the card by its own check.
		timer = new TimerTask() {
			@Override
			public void run() {
				// TimerTask.run executes on the Timer's thread, and views may only be changed on
				// the UI thread, hence runOnUiThread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (roll.getText().toString().equals(getIntent().getStringExtra("roll"))) {
							report_card.setVisibility(View.VISIBLE);
						}
						progressbar1.setVisibility(View.GONE);
						ladd.setVisibility(View.GONE);
					}
				});
			}
		};
		// schedule throws IllegalStateException if _timer was already cancelled, so this must run
		// before onDestroy.
		_timer.schedule(timer, 5000);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		// Nothing is launched for a result from this screen; the call only passes through to
		// super.
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer drops the pending task, and removing the listener stops Firebase
		// callbacks from writing into views of a destroyed activity.
		_timer.cancel();
		Fbd.removeEventListener(_Fbd_child_listener);
	}
	
	/**
	 * Gives a view a filled rounded background. The radius is cast to int before use, so 25.7
	 * becomes a 25-pixel corner. Elevation, also truncated to whole pixels, is set only on API 21
	 * and above, and any exception from that call is swallowed. Color.parseColor throws
	 * IllegalArgumentException for a malformed color string.
	 */
	private void _CardView (final String _color, final double _radius, final double _elevate, final View _view) {
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(Color.parseColor(_color));
		gradientDrawable.setCornerRadius((int)_radius);
		_view.setBackground(gradientDrawable);
		  try {
				 if (Build.VERSION.SDK_INT >= 21) {
				 _view.setElevation((int)_elevate);
				 }
				 } catch (Exception e) {
				 }
	}
	
	
	/**
	 * Bordered variant: a fill color, a 2-pixel stroke in the second color, and the radius in
	 * pixels as a float, so fractions are kept here, unlike in _CardView.
	 */
	private void _gd (final View _view, final String _color, final String _strokeColor, final double _radius) {
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.parseColor(_color));
		gd.setCornerRadius((float)_radius);
		gd.setStroke(2, Color.parseColor(_strokeColor));
		_view.setBackground(gd);
	}
	
	
	/**
	 * Renders a view into a PNG at its current on-screen size. The view must already be laid out;
	 * a view with zero width or height, such as one never laid out, makes Bitmap.createBitmap
	 * throw IllegalArgumentException before anything is written.
	 */
	private void _SaveView (final View _v, final String _folderPath, final String _fileUri) {
		// Recorded first so the success message shows the same path that is written.
		output_path = _fileUri;
		if(!FileUtil.isExistFile(_folderPath)) {
			FileUtil.makeDir(_folderPath);
		}
		// Capture the view content as a Bitmap
		Bitmap bitmap = Bitmap.createBitmap(_v.getWidth(), _v.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		
				// Draw the background if it exists
				Drawable background = _v.getBackground();
		// With no background the canvas is left transparent, so the PNG's empty areas stay
		// see-through.
		if (background != null) {
			background.draw(canvas);
		} else {
			canvas.drawColor(Color.TRANSPARENT);
		}
				// View.draw paints the view and all its children into the bitmap, so the file
				// shows the whole card as currently displayed, including rows hidden as GONE not
				// appearing.
				_v.draw(canvas);
		File fileName = new File(output_path);
		if (fileName == null) {
			showMessage("Error creating media file, check storage permissions: ");
		} else {
			try {
				FileOutputStream fos = new FileOutputStream(fileName);
				// PNG is lossless, so the quality argument of 100 does not change the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.close();
				showMessage("Image Saved in " + output_path + " folder");
			} catch (FileNotFoundException e) {
				// Reached when the file cannot be opened for writing, for example when the folder
				// could not be created or storage access is refused.
				showMessage("File not found: "+ e.getMessage());
			} catch (IOException e) {
				showMessage("Error accessing file: "+ e.getMessage());
			}
		}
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
