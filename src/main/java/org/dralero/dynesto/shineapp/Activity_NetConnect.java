/*
 * Shows a layout with a single button that, when tapped, starts SplashScreen.
 */
package org.dralero.dynesto.shineapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class Activity_NetConnect extends AppCompatActivity {
Button bt1_try;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__net_connect);
// The listener is set on this lookup without a check, so activity__net_connect must contain
// bt1_try.
bt1_try=findViewById(R.id.bt1_try);
        bt1_try.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No finish() call follows startActivity, so the tap does not close this activity.
                Intent intent=new Intent(Activity_NetConnect.this,SplashScreen.class);
                startActivity(intent);
            }
        });
    }
}
