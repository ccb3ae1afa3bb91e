/*
 * Adds nothing to AppCompatActivity, so no layout or logic runs here.
 */
package com.my.almifthah;

import androidx.appcompat.app.AppCompatActivity;

public class Std10Activity extends AppCompatActivity {
}
