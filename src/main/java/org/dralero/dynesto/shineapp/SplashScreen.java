/*
 * Picks the first real screen from the current network state and then closes itself, so it never
 * stays on the back stack.
 */
package org.dralero.dynesto.shineapp;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Launcher screen. With a network it opens the welcome screen, without one Activity_NetConnect,
 * whose Try button opens this screen again.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, and the null check
        // below treats that like a disconnected one.
        NetworkInfo network = manager.getActiveNetworkInfo();
        Intent intent;
        if (network != null && network.isConnected()) {
            intent = new Intent(SplashScreen.this, Demo_Activity.class);
        } else {
            intent = new Intent(SplashScreen.this, Activity_NetConnect.class);
        }
        startActivity(intent);
        // Finishing here means Back from the next screen leaves the app instead of showing this
        // screen again.
        finish();
    }
}
