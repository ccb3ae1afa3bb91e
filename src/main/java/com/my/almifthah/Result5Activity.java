/*
 * Roll-number prompt: its button opens ResultviewActivity and passes the typed text as the "roll"
 * extra.
 */
package com.my.almifthah;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public class Result5Activity extends AppCompatActivity {
	
	private EditText edittext1;
	private Button button1;
	
	/**
	 * One intent is reused for every click; setClass and putExtra overwrite the previous target
	 * and roll.
	 */
	private Intent intent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.result5);
		edittext1 = findViewById(R.id.edittext1);
		button1 = findViewById(R.id.button1);
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), ResultviewActivity.class);
				// The text is sent exactly as typed, even when empty; the report tests find that
				// record under results/<roll>.
				intent.putExtra("roll", edittext1.getText().toString());
				startActivity(intent);
			}
		});
	}
}
