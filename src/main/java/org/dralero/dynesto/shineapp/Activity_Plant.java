/*
 * Shows four product descriptions, each rendered into its own WebView by filling one shared HTML
 * template, with one button per product that opens ContactUs. The action bar shows the callnow
 * menu and an Up arrow; selecting CallNow opens Activity_CallNow, and every other item, including
 * Up, is passed to the superclass.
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

public class Activity_Plant extends AppCompatActivity {
    //these are the objects needed//
    Button contactButton1,contactButton2,contactButton3,contactButton4;
    WebView webview1,webview2,webview3,webview4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity__plant);

        // String.format parses only this template, so its single %s must stay the only format
        // specifier. The description text is put in as it is and becomes raw HTML, where
        // characters such as < or & would be read as markup.
        String htmlText = "<html><head><basefont size=\"7\"></head><body style=\"text-align:justify\"> %s </body></Html>";
        // myData1 to myData4 go to webview1 to webview4 in the same order, so changing one
        // product's text means editing the string with the matching number.
        String myData1 = "Mineral Water Jar We are leading Supplier and Dealer of Mineral Water pet Jar.These premium quality mineral water pet Jars are used in various commercial and residential places to store water.";
        String myData2 = "Mineral Water Dispenser We are leading Supplier and dealer of Mineral Water Dispenser.These dispensers are widely acknowledged for their durable finish standards and long life.";
        String myData3 = "Water Jar Cap Leading Supplier and dealer of Plastic Jar Cap. Our offered Jar Cap is available in a wide variety at alluring rates to suit the diverse requirements of our customers.";
        String myData4= "Water Jar Cooler We are leading Supplier and dealer of Mineral Water Jar Cooler. These water coolers are optimal in working and offered with double tap.";
        contactButton1=findViewById(R.id.Button1);
        contactButton2=findViewById(R.id.Button2);//button to link to contact page//
        contactButton3=findViewById(R.id.Button3);
        contactButton4=findViewById(R.id.Button4);
        // getSupportActionBar() is used without a null check, so this screen relies on a theme
        // that provides an action bar; a tap on Up then arrives in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//set the back button at action bar//

        webview1=findViewById(R.id.webView1);
        // loadData receives the filled template as an HTML string with utf-8 as its encoding
        // argument; the same three steps repeat for each of the other WebViews.
        webview1.loadData(String.format(htmlText, myData1), "text/html", "utf-8");
        webview1.setVerticalScrollBarEnabled(true);
        webview1.setHorizontalScrollBarEnabled(true);

        webview2=findViewById(R.id.webView2);
        webview2.loadData(String.format(htmlText, myData2), "text/html", "utf-8");
        webview2.setVerticalScrollBarEnabled(true);
        webview2.setHorizontalScrollBarEnabled(true);

        webview3=findViewById(R.id.webView3);//this is used for loading html data//
        webview3.loadData(String.format(htmlText, myData3), "text/html", "utf-8");
        webview3.setVerticalScrollBarEnabled(true);
        webview3.setHorizontalScrollBarEnabled(true);

        webview4=findViewById(R.id.webView4);
        webview4.loadData(String.format(htmlText, myData4), "text/html", "utf-8");
        webview4.setVerticalScrollBarEnabled(true);
        webview4.setHorizontalScrollBarEnabled(true);

        // All four buttons start ContactUs with no extras, so the contact screen receives nothing
        // about which product was tapped.
        contactButton1.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Activity_Plant.this,ContactUs.class);
                startActivity(intent);


            }
        });

        contactButton2.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Activity_Plant.this,ContactUs.class);
                startActivity(intent);//link to contact page//


            }
        });

        contactButton3.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Activity_Plant.this,ContactUs.class);
                startActivity(intent);


            }
        });

        contactButton4.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Activity_Plant.this,ContactUs.class);
                startActivity(intent);


            }
        });





    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.callnow, menu);
        // Returning true lets the inflated callnow menu be shown.
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //to implement the on click on the menu item//

        boolean flag = true;

        int id = item.getItemId();



        if (id == R.id.CallNow) {

            Intent i2 = new Intent(
                    Activity_Plant.this, Activity_CallNow.class);

            startActivity(i2);

        }

        else {

            flag = super.onOptionsItemSelected(item);

        }

        return flag;

    }
}
