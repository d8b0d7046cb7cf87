/*
 * Inflates the product layout and wires two buttons, one starting Activity_Plant and the other
 * Activity_PouchPacking. Neither click finishes this activity, so Back from either page returns
 * here.
 */
package org.dralero.dynesto.shineapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Product screen: leads to the plant and the pouch-packing pages.
 */
public class MainActivity extends AppCompatActivity {
    Button bt_plant, bt_pouchPacking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // btn_plant and btn_pouch_packing must exist in activity_main, or the listener calls below
        // throw on null.
        bt_plant = findViewById(R.id.btn_plant);
        bt_pouchPacking = findViewById(R.id.btn_pouch_packing);

        bt_plant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An explicit intent names the target class, so both activities must be declared
                // in the manifest to start.
                Intent intent = new Intent(MainActivity.this, Activity_Plant.class);
                startActivity(intent);
            }
        });
        bt_pouchPacking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, Activity_PouchPacking.class);
                startActivity(intent);
            }
        });
    }
}
