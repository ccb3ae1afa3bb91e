/*
 * Only extends AppCompatActivity; opening this screen sets no content view.
 */
package com.my.almifthah;

import androidx.appcompat.app.AppCompatActivity;

public class Std5Activity extends AppCompatActivity {
}
