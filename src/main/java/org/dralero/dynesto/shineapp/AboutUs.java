/*
 * Shows a fixed block of text in a WebView. onCreate places the text into an HTML template whose
 * body is justified and whose base font is large, then passes the whole page to the WebView as a
 * data string and turns on both scroll bars. It also opens the "MyPrefs" preferences, and it
 * inflates the aboutus menu into the action bar.
 */
package org.dralero.dynesto.shineapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

public class AboutUs extends AppCompatActivity {
    WebView webView1;
    /**
     * The template has a single %s slot for String.format, so any literal percent sign added to
     * this markup must be written as %% or the format call will fail.
     */
    String htmlText="<html><head><basefont size=\"7\"></head><body style=\"text-align:justify\"> %s </body></Html>";
    /**
     * The ampersands are already escaped as &amp; because the string is inserted into HTML as-is.
     */
    String myData1="Our organization Aquila Purifiers Co. is committed to provide complete solution to water related problems of our customers. We have sufficient experienced staff to give individual attention to each customer. We are manufacturers &amp; Suppliers of domestic &amp; industrial water treatment equipment &amp; plants. We are one of the leading service providers in the field of water treatment/Purification &amp; Swimming Pools.\n" +
            "Aquila Purifiers Co work closely with industries to treat the input water to the desired quality for different processes. Improved quality of processed water helps industries in improving their product as well as lowering operation costs. Aquila Purifiers Co supplies water treatment systems to treat raw water having various kinds of impurities. These have been installed in different process industries including Chemicals, Power Generation, Pharmaceuticals, Fertilizers, Sugar, Food and Beverages, Textiles, Automobiles, Refineries, Paper and Cement etc.\n" +
            "Increased awareness of the need for clean water has made the drinking water system an integral part of any building, industry or office. We have supplied systems of various sizes, based on filtration, membrane, separation, disinfection and various other technologies to a number of clients including Institutes, School." ;
   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        pre=getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
       webView1 =findViewById(R.id.webView1);


       // The text is formatted into the template before loading, so the WebView gets one complete
       // HTML document instead of a URL; the MIME type and utf-8 encoding tell it how to read that
       // string.
       webView1.loadData(String.format(htmlText, myData1), "text/html", "utf-8");
       webView1.setVerticalScrollBarEnabled(true);
       webView1.setHorizontalScrollBarEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.aboutus, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }
    SharedPreferences pre;
    View view;


}
