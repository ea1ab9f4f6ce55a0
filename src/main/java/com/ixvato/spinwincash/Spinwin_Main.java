/*
 * Sets the "btn_visible" preference to true in the "my_sp" store and finishes at once, showing no
 * layout.
 */
package com.ixvato.spinwincash;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

public class Spinwin_Main extends Activity {

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("my_sp", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.putBoolean("btn_visible", true);
        // commit writes synchronously, so the flag is stored before finish runs.
        prefsEditor.commit();
        finish();
    }

}
