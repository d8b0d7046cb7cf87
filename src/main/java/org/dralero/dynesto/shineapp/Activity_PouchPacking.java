/*
 * Shows one pouch packing machine description in a WebView built from an HTML template, plus two
 * buttons that both open ContactUs. Its action-bar handling matches the other product screens:
 * CallNow opens Activity_CallNow and any other item goes to the superclass.
 */
package org.dralero.dynesto.shineapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

public class Activity_PouchPacking extends AppCompatActivity {
    Button contactButton1, contactButton2;

    WebView webview1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity__pouch_packing);
        // String.format fills the single %s in this template with myData1. The description is
        // inserted as raw HTML, so the template must keep just one format specifier.
        String htmlText = "<html><head><basefont size=\"7\"></head><body style=\"text-align:justify\"> %s </body></Html>";
        String myData1 = "We are a reputed Manufacturer, supplier and Dealer of Pouch Packing machine in India. These are made using high quality material. It is highly efficient and reliable. Our pouch packing machine is in various type of packaging machine for various application such as Liquid Pouch Filling Machine, FFS Pouch Packing Machine. We have a fully equipped supplier unit that helps us provide products up to industry standards.";
        webview1 = findViewById(R.id.webView1);
        webview1.loadData(String.format(htmlText, myData1), "text/html", "utf-8");
        webview1.setVerticalScrollBarEnabled(true);
        webview1.setHorizontalScrollBarEnabled(true);

        contactButton1 = findViewById(R.id.Button1);

        contactButton2 = findViewById(R.id.Button2);//button to link to contact page//
        // The Up arrow needs an action bar from the theme, since the return of
        // getSupportActionBar() is used unchecked.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//set the back button at action bar//



        contactButton1.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Activity_PouchPacking.this,ContactUs.class);
                startActivity(intent);


            }
        });

        // Both buttons launch the same ContactUs screen with no extras, so either one gives the
        // same result.
        contactButton2.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Activity_PouchPacking.this,ContactUs.class);
                startActivity(intent);//link to contact page//


            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.callnow, menu);
        // Returning true lets the callnow menu appear.
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //to implement the on click on the menu item//

        boolean flag = true;

        int id = item.getItemId();



        // A CallNow tap starts Activity_CallNow and returns true; every other id, including Up,
        // falls to super.onOptionsItemSelected, whose result is returned.
        if (id == R.id.CallNow) {

            Intent i2 = new Intent(
                    Activity_PouchPacking.this, Activity_CallNow.class);

            startActivity(i2);

        }

        else {

            flag = super.onOptionsItemSelected(item);

        }

        return flag;


    }
}
