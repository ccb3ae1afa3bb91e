/*
 * Inherits AppCompatActivity unchanged, so this screen opens without setting any layout.
 */
package com.my.almifthah;

import androidx.appcompat.app.AppCompatActivity;

public class Std6Activity extends AppCompatActivity {
}
