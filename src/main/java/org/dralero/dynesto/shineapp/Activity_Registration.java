/*
 * Collects a new user's name, email, password, phone and joining time, checks the name and phone,
 * and then runs a chain of three network requests on one Volley queue. A click on the register
 * button validates the form and posts the fields as a JSON record. Only a success response to that
 * starts register(), which posts name, password and phone as form parameters. Only that success
 * opens the code dialog of confirmOtp(), whose success opens the login screen. register() stores
 * the phone in a field that the code confirmation later reads, so the steps must run in this
 * order.
 */
package org.dralero.dynesto.shineapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.dralero.dynesto.shineapp.CustomClass.Validate;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, and only the register button is bound to it, so every
 * call to onClick is a registration attempt.
 */
public class Activity_Registration extends AppCompatActivity implements View.OnClickListener {
    //EditText
    private EditText editTextName,  editTextPassword, edit_phoneno, editTextConfirmOtp;
    /**
     * Joining time text, trimmed and sent without any check as the "Time" entry of the JSON body.
     */
    EditText edit_time;
    EditText editTextEmail;
    /**
     * Holds the email text only while the text watcher last found it to match the email pattern,
     * and null otherwise.
     */
    private String valid_email;
    //TextView
    TextView text_Link;
    //Button
    private AppCompatButton btRegister, buttonConfirm;
    //CheckBox
    CheckBox mCbShowPwd;
    //AlertDialog
    AlertDialog.Builder alert;
    LayoutInflater li;
    /**
     * Rebuilt on each call to confirmOtp(); the error path dismisses the current dialog before a
     * new one replaces it.
     */
    AlertDialog alertdialog;
    //Login variables
    private String username;
    private String password;
    private String phone;
    //creating volley requestQueue
    private RequestQueue requestQueue;

    /**
     * Binds the views, creates the request queue used by every request here, and wires the
     * listeners; initilizeUI() runs last because it attaches the email watcher to a field bound
     * above.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__registration);

        //textLink
        text_Link = findViewById(R.id.link_to_login);

        //EditText
        editTextName = findViewById(R.id.reg_fullname);
        editTextEmail = findViewById(R.id.reg_email);
        editTextPassword = findViewById(R.id.reg_password);
        btRegister = findViewById(R.id.btnRegister);
        edit_time = findViewById(R.id.reg_Joining);
        edit_phoneno = findViewById(R.id.reg_Mobile_No);

        //ini the request queue
        requestQueue = Volley.newRequestQueue(this);

        //CheckBox
        mCbShowPwd=findViewById(R.id.cbShowPwd);

        //To move to login page
        text_Link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the login screen without finishing this one, so back from login returns
                // here.
                Intent intent =new Intent(Activity_Registration.this, Activity_login.class);
                startActivity(intent);
            }
        });

        //OnClicklister and Implement
        btRegister.setOnClickListener(this);

        //To set the hide show password.
        mCbShowPwd.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged (CompoundButton buttonView,boolean isChecked) {
                // Unchecked masks the password with dots; checked swaps in a transformation that
                // only hides line breaks, so the text shows plainly.
                if (!isChecked) {
                    editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                else {
                    editTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });

        initilizeUI();
    }

/*InsertIntoDataBase*/
    private JSONObject createRequestJSON(String nameEntered,String Email,String password,String phone,String Time){

        // Five string entries form the body of the first request; with constant non-null keys and
        // string values, put has no case here that throws.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("name",nameEntered);
            jsonObject.put("email",Email);
            jsonObject.put("password",password);
            jsonObject.put("phone",phone);
            jsonObject.put("Time",Time);
        }catch(JSONException e){
        }
        return jsonObject;
    }

//TO go to Back Activity
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
     // Only a back press with repeat count 0 is handled: it starts the demo screen and returns
     // true, which consumes the event so the default back action does not finish this activity;
     // every other key goes to the superclass.
     boolean flag;
     //user presses on the phone back button
     if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
          //send the user to the demo page
          Intent intent = new Intent(this, Demo_Activity.class);
           startActivity(intent);
          return true;
         }
     else {
            flag = super.onKeyDown(keyCode, event);
           }
     return flag;
}

/* Form Validation */
private boolean validateFields() {
    // Checks stop at the first failure, so only one field shows an error at a time; the name
    // pattern allows one or more letters of any script, spaces, dots, apostrophes and hyphens,
    // while email, password and time are not checked here.
    boolean isvalidate =false;
    //validate Name range
    if (!Validate.isValid(editTextName.getText().toString(),"^[\\p{L} .'-]+$")) {
        editTextName.setError("entered name is not valid");
    }

    else if (!Validate.isValid(edit_phoneno.getText().toString(),"^[987]\\d{9}$")) {
        // Reached when the phone fails ^[987]\d{9}$, meaning ten digits starting with 9, 8 or 7:
        // 9876543210 passes, while 6123456789 or any eleven-digit number fails.
        edit_phoneno.setError("please enter a valid indian number");
    }

    else{
        isvalidate = true;
    }

return isvalidate;
}

/*To Save Records*/
 private void onSaveClick(){
     String  nameEntered = editTextName.getText().toString().trim();
     String  Email = editTextEmail.getText().toString().trim();
     String  password = editTextPassword.getText().toString().trim();
     String phone= edit_phoneno.getText().toString().trim();
     String Time= edit_time.getText().toString().trim();
     JSONObject requestJSONObject = createRequestJSON(nameEntered,Email,password,phone,Time);

     String url= "https://api.backendless.com/v1/data/Users";

     // A success response with any content moves on to register(); any failure, whatever its
     // cause, opens the demo screen with a message saying the number is already registered.
     JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,url,requestJSONObject,new Response.Listener<JSONObject>() {
         @Override
         public void onResponse(JSONObject response) {
             register();

         }
     },new Response.ErrorListener() {
         @Override
         public void onErrorResponse(VolleyError error) {
             Intent intent = new Intent(Activity_Registration.this, Demo_Activity.class);
             startActivity(intent);
             Toast.makeText(Activity_Registration.this, " Mobile Number Already Register Please Login", Toast.LENGTH_LONG).show();


         }
     })
     {
         @Override
         public Map<String, String> getHeaders() throws AuthFailureError {
             // These two header entries go on this request only; the later form requests carry
             // none.
             Map<String,String> header = new HashMap<String, String>();
             header.put("application-id","YOUR_APPLICATION_ID");
             header.put("secret-key","YOUR_SECRET_KEY");
             return header;
         }
     };
     // add only queues the request; the listeners run later on the main thread, after onSaveClick
     // has returned.
     requestQueue.add(request);


 }

//Initilise Code
 private  void initilizeUI(){

//TextWatcher
     editTextEmail.addTextChangedListener(new TextWatcher() {
         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {

         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @Override
         public void afterTextChanged(Editable s) {
             // Runs after every edit, so the error mark can appear while the user is still typing.
             Is_Valid_Email(editTextEmail);

         }

         public void  Is_Valid_Email(EditText edt) {
             if (edt.getText().toString() == null) {
                 edt.setError("If you have Valid Email Address Register or leave it");
                 valid_email =null;
             } else if (isEmailValid(edt.getText().toString()) == false) {
                 edt.setError("If you have Valid Email Address Register or leave it");
                 valid_email =null;
             }
             else{
                 valid_email=edt.getText().toString();
             }
         }
         boolean isEmailValid(CharSequence email) {
             return Patterns.EMAIL_ADDRESS.matcher(email).matches();
         }

     });
 }
    /**
     * Empties four fields; the joining time field keeps its text.
     */
    public void clear() {

        edit_phoneno.setText("");
        editTextEmail.setText("");
        editTextName.setText("");
        editTextPassword.setText("");

    }
    /**
     * The dialog is built not cancelable, so back presses and outside taps do not close it, and
     * the user goes on through its confirm button.
     */
    private void confirmOtp() {

        alert = new AlertDialog.Builder(this);
        li = getLayoutInflater();
        View confirmDialog = li.inflate(R.layout.dialog_confirm, null);
        buttonConfirm = confirmDialog.findViewById(R.id.buttonConfirm);
        editTextConfirmOtp = confirmDialog.findViewById(R.id.editTextOtp);
        alert.setCancelable(false);
        alert.setView(confirmDialog);
        alertdialog = alert.create();
        alertdialog.show();
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertdialog.dismiss();
                // The last argument makes the progress dialog not cancelable, so it stays until
                // one of the listeners dismisses it.
                final ProgressDialog loading = ProgressDialog.show(Activity_Registration.this, "Authenticating", "Please wait while we check the entered code", false, false);
                // Read once on click and captured by getParams, so the code sent is the one typed
                // before pressing.
                final String otp = editTextConfirmOtp.getText().toString().trim();

                StringRequest stringRequest = new StringRequest(Request.Method.POST,
                        "https://www.appserver.example/api/confirm.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                loading.dismiss();
                                startActivity(new Intent(Activity_Registration.this, Activity_login.class));
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                loading.dismiss();
                                alertdialog.dismiss();
                                // A refused code brings up a fresh code dialog, so the user can
                                // retry; phone is still set from register().
                                confirmOtp();
                                // A refused code comes as a ClientError with no message; a toast needs a text.
                                Toast.makeText(Activity_Registration.this, error.toString(), Toast.LENGTH_LONG).show();
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("otp", otp);
                        params.put("phone", phone);
                        return params;
                    }

                };
                requestQueue.add(stringRequest);
            }
        });
    }

    private void register() {
        // Not cancelable; both listeners below dismiss it.
        final ProgressDialog loading = ProgressDialog.show(this,"Registering","Please wait...",false,false);
        // Stored in fields rather than locals because getParams reads them when the request is
        // sent, and confirmOtp() reads phone later.
        username = editTextName.getText().toString().trim();
        password = editTextPassword.getText().toString().trim();
        phone = edit_phoneno.getText().toString().trim();



        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://www.appserver.example/api/register.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loading.dismiss();
                        confirmOtp();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();

                        Toast.makeText(Activity_Registration.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<>();
                params.put("user_name", username);
                params.put("pass",password);
                params.put("phone",phone);
                return params;
            }
        };

        requestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View view) {
        // Invalid input leaves the error mark set by validateFields and sends nothing.
        if(validateFields()){
            onSaveClick();
        }

    }
}
