/*
 * Splash screen that shows the fash layout and closes itself once a one-shot timer fires.
 */
package com.my.almifthah;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class FashActivity extends AppCompatActivity {
	
	private Timer _timer = new Timer();
	
	private TimerTask timer;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.fash);
		initializeLogic();
	}
	
	private void initializeLogic() {
		timer = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				});
			}
		};
		// The task runs 2000 ms later on the Timer's own thread, so finish() is handed to the UI
		// thread.
		_timer.schedule(timer, 2000);
	}
}
