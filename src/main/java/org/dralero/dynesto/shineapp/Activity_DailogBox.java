/*
 * Shows the error screen from its layout; closeDialog has the View parameter of a layout click
 * handler and finishes the activity, returning to the previous screen.
 */
package org.dralero.dynesto.shineapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class Activity_DailogBox extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity__dailog_box);
    }

    public void closeDialog(View v) {
        finish();
    }
}
