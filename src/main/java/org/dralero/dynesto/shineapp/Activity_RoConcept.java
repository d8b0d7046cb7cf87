package org.dralero.dynesto.shineapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

/**
 * Shows a fixed text about the filtering process in a WebView.
 */
public class Activity_RoConcept extends AppCompatActivity {
    //creating object
    View view;
    //creating object for WebView.
    WebView webview1;

    //To align web column wise
    String htmlText = "<html><head><basefont size=\"7\"></head><body style=\"text-align:justify\"> %s </body></Html>";
    /**
     * Passed as the format argument, not the format string, so its percent sign needs no escaping
     * for String.format.
     */
    String myData1 = "Water under pressure is passed through membrane having pure dia of 0.0001um that removes all bacteria and viruses with more than 90 to 95% of dissolved salts and only allows required residual minerals and pure water molecules. Purified water is then collected for use in a storage tank and water impurities are flushed through reject port.";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity__ro_concept);

        //For WebView
        webview1 = findViewById(R.id.webView1);//Id for webview
        // The text goes into the %s slot of htmlText, which justifies it.
        webview1.loadData(String.format(htmlText, myData1), "text/html", "utf-8");
        webview1.setVerticalScrollBarEnabled(true);
        webview1.setHorizontalScrollBarEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.roconccept, menu);
        return true;
    }
}
