/*
 * Shows a single button that hands the number field to the system dialer, which opens with the
 * number filled in and leaves placing the call to the user.
 */
package org.dralero.dynesto.shineapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Opens the dialer with the company's number.
 */
public class Activity_CallNow extends AppCompatActivity {
    Button bt_call;
    String number = "0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__call_now);
        bt_call = findViewById(R.id.bt_call);
        bt_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL needs no call permission; the tel: prefix makes the dialer read
                // everything after it as the number.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                startActivity(intent);
            }
        });
    }
}
