/*
 * Shows a screen with an up button in the action bar and looks up the service name and customer ID
 * text views. It reads the saved phone number from "MyPrefs" under "phoneKey", which stays null if
 * nothing was stored.
 */
package org.dralero.dynesto.shineapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class ActivityComplete_service extends AppCompatActivity {
     SharedPreferences pre;
    TextView txt1,txt2;
    String phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_service);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txt1=findViewById(R.id.txt_Service_Name);
        txt2=findViewById(R.id.txt_CustomerID);
        pre=getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        phone=pre.getString("phoneKey", null);

    }
}
