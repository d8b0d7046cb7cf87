/*
 * Shows the Suvidha card layout, and its close action opens the call screen.
 */
package org.dralero.dynesto.shineapp.CustomClass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import org.dralero.dynesto.shineapp.Activity_CallNow;
import org.dralero.dynesto.shineapp.R;

public class Activity_Suvidha_Card extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity__suvidha__card);

        TextView tv_show_comments = findViewById(R.id.tv_show_comment);
    }

    /**
     * Takes a View, as a layout XML onClick handler must; it starts Activity_CallNow without
     * finishing this screen, so pressing Back returns here.
     */
    public void closeDialog(View view) {
        //call screen
        Intent intent = new Intent(this , Activity_CallNow.class);
        startActivity(intent);
    }
}
