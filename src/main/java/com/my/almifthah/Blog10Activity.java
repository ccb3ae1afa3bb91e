/*
 * A bare AppCompatActivity subclass: onCreate is inherited and sets no content.
 */
package com.my.almifthah;

import androidx.appcompat.app.AppCompatActivity;

public class Blog10Activity extends AppCompatActivity {
}
