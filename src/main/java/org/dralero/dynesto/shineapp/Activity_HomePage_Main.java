package org.dralero.dynesto.shineapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;

import org.dralero.dynesto.shineapp.CustomClass.Activity_Suvidha_Card;

/**
 * Home screen. It fills the profile fields from the "MyPrefs" preferences, opens one of four
 * service screens per image, and sends drawer items to the other screens.
 */
public class Activity_HomePage_Main extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener{

   EditText et_phone,et_name,et_email,et_address,et_customer,et_city,et_time;
    ImageView serviceimage_one,serviceimage_two,serviceimage_three,serviceimage_four;
    private ProgressDialog progressDialog;
    String name;
    String phone;
    String address;
    String city;
    SharedPreferences pre;
    String time,ObjectID,CustomerID,email;
    /**
     * Keys under which each service image writes its own number into MyPREFERENCES1 before opening
     * its service screen.
     */
    public static final String One = "one";
    public static final String Two = "two";
    public static final String Three = "three";
    public static final String Four = "four";
    /**
     * This is the same file name that onCreate reads into pre, so pre and sharedpreferences1 read
     * and write one preferences file.
     */
    public static final String MyPREFERENCES1 = "MyPrefs" ;
    SharedPreferences sharedpreferences1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity__home_page__main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Backendless.initApp(this, "YOUR_APPLICATION_ID",
                "YOUR_API_KEY",
                "v1");
        // Each key falls back to null when absent, and setText(null) leaves the field empty. Key
        // names must match whatever stored them, including case ("namekey" but "phoneKey" and
        // "emailKey").
        pre = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        name = pre.getString("namekey", null);
        phone = pre.getString("phoneKey", null);
        ObjectID=pre.getString("objectId",null);
        CustomerID=pre.getString("customerid",null);
        address=pre.getString("Address",null);
        time=pre.getString("time",null);
        city=pre.getString("city",null);
        email=pre.getString("emailKey",null);

        sharedpreferences1 = getSharedPreferences(MyPREFERENCES1, Context.MODE_PRIVATE);
        et_name=findViewById(R.id.et_username);
        et_phone=findViewById(R.id.et_usermobilenumber);
        et_email=findViewById(R.id.et_useremail);
        et_address=findViewById(R.id.et_userAddress);
        et_customer=findViewById(R.id.et_CustomerID);
        et_city=findViewById(R.id.et_usercity);
        et_time=findViewById(R.id.et_time);
        serviceimage_one=findViewById(R.id.Service_imageView1);
        serviceimage_two=findViewById(R.id.Service_imageView2);
        serviceimage_three=findViewById(R.id.Service_imageView3);
        serviceimage_four=findViewById(R.id.Service_imageView4);

        et_name.setText(name);
        et_phone.setText(phone);
        et_customer.setText(CustomerID);
        et_address.setText(address);
        et_time.setText(time);
        et_city.setText(city);
        et_email.setText(email);




        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Mail us info@mail.example", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState runs after the listener is set, so the toolbar icon matches the drawer's
        // current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Each image stores its number under its own key with commit(), which writes
        // synchronously, so the value is saved before the service screen starts. Nothing in this
        // class removes these keys, so values from earlier taps stay stored.
        serviceimage_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_one=new Intent(Activity_HomePage_Main.this,Activity_Service.class);
                SharedPreferences.Editor editor = sharedpreferences1.edit();
                editor.putInt(One, 1);
                editor.commit();
                startActivity(intent_one);
            }
        });
        serviceimage_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = sharedpreferences1.edit();
                editor.putInt(Two, 2);
                editor.commit();

                Intent intent_two=new Intent(Activity_HomePage_Main.this,ServiceFrom2.class);
                startActivity(intent_two);
            }
        });
        serviceimage_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_three=new Intent(Activity_HomePage_Main.this,Servicefrom3.class);
                SharedPreferences.Editor editor = sharedpreferences1.edit();
                editor.putInt(Three, 3);
                editor.commit();

                startActivity(intent_three);
            }
        });
        serviceimage_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_four=new Intent(Activity_HomePage_Main.this,Servicefom4.class);
                SharedPreferences.Editor editor = sharedpreferences1.edit();
                editor.putInt(Four, 4);
                editor.commit();
                startActivity(intent_four);

            }
        });


    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first. Back acts normally only once the drawer is closed.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    /*
     * this is for virtula button back press
     * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the drawer open, back closes it through onBackPressed. Otherwise only the first
        // KEYCODE_BACK event (repeat count 0) is consumed and opens the exit dialog, so holding
        // the key does not stack dialogs. Repeats and other keys go to super.
        boolean result = true;
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (keyCode == KeyEvent.KEYCODE_BACK && drawer.isDrawerOpen(GravityCompat.START)) {
            onBackPressed();
        } else if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            backButtonHandler();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity__home_page__main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The settings item opens Activity_CallNow, but the return value still comes from super
        // rather than true.
        if(id==R.id.action_settings){
            Intent intent=new Intent(Activity_HomePage_Main.this,Activity_CallNow.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // This is already the home screen, so nothing opens. The drawer still closes below.
        if (id == R.id.nav_Home) {

        } else if (id == R.id.nav_Product) {
            Intent intent=new Intent(Activity_HomePage_Main.this,MainActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_Suvidacard) {
            Intent intent=new Intent(Activity_HomePage_Main.this,Activity_Suvidha_Card.class);
            startActivity(intent);

        } else if (id == R.id.nav_Roconcept) {
            Intent intent=new Intent(Activity_HomePage_Main.this,Activity_RoConcept.class);
            startActivity(intent);

        } else if (id == R.id.nav_FeedBack) {
            Intent intent=new Intent(Activity_HomePage_Main.this,FeedBackFrom.class);
           startActivity(intent);

        }else if(id==R.id.nav_Complaun){
            Intent intent=new Intent(Activity_HomePage_Main.this,Activity_Complain.class);
            startActivity(intent);
        }
        else if(id==R.id.nav_ChangeAddress){
            Intent intent=new Intent(Activity_HomePage_Main.this,Activity_Changeaddress.class);
            startActivity(intent);

        }
        else if(id==R.id.nav_ContactUs){
            Intent intent=new Intent(Activity_HomePage_Main.this,ContactUs.class);
            startActivity(intent);




        }
        else if(id==R.id.nav_AboutUs){
            Intent intent=new Intent(Activity_HomePage_Main.this,AboutUs.class);
            startActivity(intent);
        }
        else if (id == R.id.nav_FaceBook) {
            Uri webpage = Uri.parse("https://social.example/company-page/");
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);



        } else if (id == R.id.nav_TermAndCondition) {
            Intent intent=new Intent(Activity_HomePage_Main.this,Activity_TermandCondition.class);
            startActivity(intent);

        } else if(id==R.id.nav_Loguot){
            // Logout is asynchronous. The progress dialog and Demo_Activity start only in
            // handleResponse, after the server confirms. On failure handleFault shows a toast and
            // the user stays here.
            Backendless.UserService.logout(new AsyncCallback<Void>() {
                @Override
                public void handleResponse(Void response) {
                    LoadViewTask loadViewTask=new LoadViewTask();
                    loadViewTask.execute();
                    Intent intent=new Intent(Activity_HomePage_Main.this,Demo_Activity.class);
                    startActivity(intent);
                }

                @Override
                public void handleFault(BackendlessFault fault) {
                    Toast.makeText(Activity_HomePage_Main.this,"Error in logout", Toast.LENGTH_SHORT).show();
                }
            });

        }

        // This runs for every item, including logout, whose callback may arrive after the drawer
        // has closed. Returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void  backButtonHandler() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Leave application?");
        alertDialog.setMessage("Are you sure you want to leave the AquaPure application?");
        alertDialog.setIcon(R.drawable.cryicon);
        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // moveTaskToBack(true) sends the whole task to the background, then
                        // finish() destroys this activity.
                        moveTaskToBack(true);
                        finish();
                    }
                });

        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.cancel();
                    }
                });

        alertDialog.show();
    }

    /**
     * Shows a horizontal progress dialog for about 4.25 seconds (5 waits × 850 ms) and then
     * dismisses it. It does no other work.
     */
    private class LoadViewTask extends AsyncTask<Void, Integer, Void>
    {
        //Before running code in separate thread
        @Override
        protected void onPreExecute()
        {
            //Create a new progress dialog
            progressDialog = new ProgressDialog(Activity_HomePage_Main.this);
            //Set the progress dialog to display a horizontal progress bar
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            //Set the dialog title to 'Loading...'
            progressDialog.setTitle("Loading...");
            //Set the dialog message to 'Loading application View, please wait...'
            progressDialog.setMessage("Loading application View, please wait...");
            //This dialog can't be canceled by pressing the back key
            progressDialog.setCancelable(false);
            //This dialog isn't indeterminate
            progressDialog.setIndeterminate(false);
            //The maximum number of items is 100
            progressDialog.setMax(100);
            //Set the current progress to zero
            progressDialog.setProgress(0);
            //Display the progress dialog
            progressDialog.show();
        }

        //The code to be executed in a background thread.
        @Override
        protected Void doInBackground(Void... params)
        {
            // wait() needs the monitor of the object it is called on, hence the synchronized(this)
            // block. Without it, wait throws IllegalMonitorStateException.
            try
            {
                /* This is just a code that delays the thread execution 5 times,
                 * during 850 milliseconds and updates the current progress. This
                 * is where the code that is going to be executed on a background
                 * thread must be placed.
                 */
                synchronized (this)
                {
                    //Initialize an integer (that will act as a counter) to zero
                    int counter = 0;
                    // The counter runs from 0 to 4, five passes. The published progress is 25, 50,
                    // 75, 100, 125, against a maximum of 100.
                    while(counter <= 4)
                    {
                        //wait 850 milliseconds
                        this.wait(850);
                        //Increment the counter
                        counter++;
                        //Set the current progress.
                        //This value is going to be passed to the onProgressUpdate() method.
                        publishProgress(counter*25);
                    }

                }
            }
            catch (InterruptedException e)
            {
                // An interrupt ends the loop early, and onPostExecute still dismisses the dialog.
                e.printStackTrace();
            }
            return null;
        }

        //Update the progress
        @Override
        protected void onProgressUpdate(Integer... values)
        {
            //set the current progress of the progress dialog
            progressDialog.setProgress(values[0]);
        }

        //after executing the code in the thread
        @Override
        protected void onPostExecute(Void result)
        {
            //close the progress dialog
            progressDialog.dismiss();
        }
    }
}
