/*
 * Inflates the welcome layout and wires its two buttons, one starting the login screen and the
 * other the registration screen. The activity is not finished, so Back from either screen returns
 * here.
 */
package org.dralero.dynesto.shineapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Welcome screen: leads to the login and the sign-up screens.
 */
public class Demo_Activity extends AppCompatActivity {
    Button bt_login, bt_signup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_);
        // Both ids must exist in activity_demo_; a missing one gives null here and the
        // setOnClickListener call below throws.
        bt_login = findViewById(R.id.btn_login);
        bt_signup = findViewById(R.id.btn_signup);

        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Demo_Activity.this, Activity_login.class);
                startActivity(intent);
            }
        });
        bt_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Demo_Activity.this, Activity_Registration.class);
                startActivity(intent);
            }
        });
    }
}
