package org.dralero.dynesto.shineapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.backendless.Backendless;
import com.backendless.BackendlessUser;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;

/**
 * Login screen. A successful Backendless login saves the user's profile fields in the "MyPrefs"
 * preferences and opens the home page.
 */
public class Activity_login extends AppCompatActivity {


    private EditText gettext_emailID,get_passwordField;
    TextView txt_register,link_ForgetPassword;

    private ProgressDialog progressDialog;


    //Register code
    private static final int REGISTER_REQUEST_CODE = 1;
    Button bt1_SignUp;


    //SharedPreferences Activies Declration
    SharedPreferences sharedpreferences;
    /**
     * Preference file and keys that the login result is saved under. Renaming a key leaves values
     * saved under the old key unreadable by that key.
     */
    public static  final String MyPREFERENCES = "MyPrefs";
    public static final String Name ="namekey";
    public static final String Phone =  "phoneKey";
    public static final String Email = "emailKey";
    public static final String Customer ="customerid";
    public static final String ObjectID = "objectId";
    public static final String Address ="Address";
    public static final String Time = "time";
    public static final String City ="city";

    CheckBox mCbShowPwd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //initialize application in backend
        Backendless.initApp(this,
                BackendSettings.APPLICATION_ID,
                BackendSettings.ANDROID_SECRET_KEY,
                BackendSettings.VERSION);

        gettext_emailID=findViewById(R.id.et_emailid);

         sharedpreferences =getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        get_passwordField = findViewById(R.id.et_password);



        mCbShowPwd = findViewById(R.id.cbShowPwd);


        //Button for LogIN
        Button btnSubmit = findViewById(R.id.btnLogin);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The progress dialog is timed and not tied to the login call. It runs about 4.25
                // s whether login succeeds, fails or returns sooner.
                new LoadViewTask().execute();

                // The text of the email field is passed as the login identity.
                String emailId = gettext_emailID.getText().toString().trim();
                String Password = get_passwordField.getText().toString().trim();
                // The trailing true asks Backendless to keep the user logged in across launches.
                Backendless.UserService.login(emailId, Password, new AsyncCallback<BackendlessUser>() {
                    @Override
                    public void handleResponse(BackendlessUser response) {

                        // A property absent from the user comes back null. putString with null
                        // removes that key, so stale values from an earlier login don't remain.
                        String customerid = (String) response.getProperty("Customer_ID");
                        String name =(String) response.getProperty("name");
                        String email =(String) response.getProperty("email");
                        String phone_no =(String) response.getProperty("phone");
                        String objectId = (String) response.getProperty("objectId");
                        String address1 = (String)response.getProperty("Address");
                        String time1 = (String)response.getProperty("Time");
                        String city1 = (String)response.getProperty("City");

                        SharedPreferences.Editor  editor = sharedpreferences.edit();
                        editor.putString(Name,name);
                        editor.putString(Phone,phone_no);
                        editor.putString(Email,email);
                        editor.putString(Customer,customerid);
                        editor.putString(ObjectID,objectId);
                        editor.putString(Address,address1);
                        editor.putString(Time,time1);
                        editor.putString(City,city1);

                        // commit() writes synchronously, so the values are stored before the home
                        // page starts.
                        editor.commit();

                        Toast.makeText(Activity_login.this, "Welcome User "+name, Toast.LENGTH_LONG).show();

                        // This activity is not finished and stays under the home page on the back
                        // stack.
                        Intent intent = new Intent(Activity_login.this,Activity_HomePage_Main.class);
                        startActivity(intent);
                    }
                    @Override
                    public void handleFault(BackendlessFault fault) {
                        // The fault detail is not shown; every failure gets the same message.
                        Toast.makeText(Activity_login.this,"Error in login", Toast.LENGTH_SHORT).show();
                    }
                },true);

            }
        });





        //forgot password link
        link_ForgetPassword=findViewById(R.id.link_ForgetPassword);
        link_ForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(Activity_login.this,ForgetPasswordActivity.class);
                startActivity(intent);
            }
        });

        //registar Button
        bt1_SignUp=findViewById(R.id.btnSignup);
        bt1_SignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(Activity_login.this,Activity_Registration.class);
                startActivity(intent);
            }
        });



        // show password
        mCbShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecked masks the password; checked shows it as plain text.
                if (!isChecked) {
                    // hide password
                    get_passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    // show password
                    get_passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });





    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Back opens Demo_Activity instead of closing this screen. Requiring repeat count 0 keeps
        // a held key from launching it repeatedly.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {


            Intent intent =new Intent(this,Demo_Activity.class);
            startActivity(intent);

            return true; // consumes the back key event
        }

        return super.onKeyDown(keyCode, event);

    }



    /**
     * Fills the shared progressDialog on a fixed timer, independent of any network work.
     */
    private class LoadViewTask extends AsyncTask<Void, Integer, Void>
    {

        //Before running code in separate thread
        @Override
        protected void onPreExecute()
        {
            //Create a new progress dialog
            progressDialog = new ProgressDialog( Activity_login.this);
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
            // Nothing notifies this task, so each wait runs its full 850 ms. Counter 0..4 gives 5
            // waits, about 4250 ms. Published values are 25, 50, 75, 100 and 125 against a max of
            // 100.
            try
            {
                //wait() needs the monitor of this task
                synchronized (this)
                {
                    //Initialize an integer (that will act as a counter) to zero
                    int counter = 0;
                    //While the counter is at most four
                    while(counter <= 4)
                    {
                        //Wait 850 milliseconds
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
                // An interrupt ends the waiting early; the task still returns null.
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
