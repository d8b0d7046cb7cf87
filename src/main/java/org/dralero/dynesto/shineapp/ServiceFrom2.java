/*
 * Collects a service-request form and submits it as two chained POST requests. onCreate loads an
 * int stored under "two" and a saved phone number from the "MyPrefs" preferences, fills the phone
 * field and wires two spinners whose latest choices are cached in item and item2. A submit click
 * first runs validateFields; only when the name passes and two equals 2 does onSaveClick read the
 * text fields, build a JSON body and post it. A success response then calls register, which posts
 * the trimmed person name and phone as form parameters to a second URL and opens the home page
 * once that succeeds. A failure at either step ends the chain with a toast.
 */
package org.dralero.dynesto.shineapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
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

public class ServiceFrom2 extends AppCompatActivity{

    EditText et_customer;
    Button bt_Submit_service;
    EditText et_problem;
    EditText et_feedback;
    /**
     * item and item2 are written by the spinner listeners; feedback, like problem and customer
     * below, is refilled from its text field on every save.
     */
    String item,feedback;
    String[] Complain = {"Under Warrenty","Suvidha","Paid"};
    private Spinner spinner_Complain;
    private Spinner spinner1_Customer;
    String[] Customer = {"CustomerID","CustomerName"};
    int one;
    int two;
    int three;
    int four;
    EditText et_phone;
    String problem,phone,person_name;
    EditText et_service_person_name;
    SharedPreferences pre1,pre2;
    String customer;
    String item2;
    private RequestQueue requestQueue;

    public static final String VERSION = "v1";
    private String serviceperson_name;
    private String phone1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__service);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pre1 = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // A missing "two" key yields 0, and the submit handler compares against 2, so nothing is
        // sent until 2 has been stored under that key.
        two = pre1.getInt("two", 0);
        pre2 = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // pre2 reads the same "MyPrefs" file as pre1; if "phoneKey" is absent, phone is null and
        // the phone field starts empty.
        phone = pre2.getString("phoneKey", null);

        spinner_Complain = findViewById(R.id.spinner_Complain1_Service);
        spinner1_Customer = findViewById(R.id.spinner_Customer_Service);
        et_customer = findViewById(R.id.editText1_CustomerID);
        et_problem = findViewById(R.id.editText2_Problem);
        et_feedback = findViewById(R.id.editText3_FeedBack);
        et_phone = findViewById(R.id.et_usermobilenumber);


        // One queue serves both the JSON request and the later form request, so both replies
        // arrive on the main thread through this activity's listeners.
        requestQueue = Volley.newRequestQueue(this);


        et_service_person_name = findViewById(R.id.editText4_PersonName);
        bt_Submit_service = findViewById(R.id.button1_servicefrom);

        spinner_Complain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // item stays null until this callback runs. It is sent as Type_of_Service.
                item = parent.getItemAtPosition(position).toString();
            }
            public void onNothingSelected(AdapterView<?> parent) {
                if(spinner_Complain.getSelectedItem().toString().trim()=="Pick one"){
                    Toast.makeText(ServiceFrom2.this, "Please Select One", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Prefilling only seeds the field; onSaveClick reads the field again, so a number the user
        // edits here is the one sent.
        et_phone.setText(phone);


        spinner1_Customer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // item2 is sent as Customer_Type.
                item2 = parent.getItemAtPosition(position).toString();
            }
            public void onNothingSelected(AdapterView<?> parent) {
                if(spinner1_Customer.getSelectedItem().toString().trim()=="Pick one"){
                    Toast.makeText(ServiceFrom2.this, "Please Select One", Toast.LENGTH_SHORT).show();
                }
            }
        });


        //Adapter Code
        ArrayAdapter Complain_Array = new ArrayAdapter(this,android.R.layout.simple_gallery_item,Complain);
        // Only the complaint spinner gets a separate drop-down layout; the customer spinner's open
        // list reuses simple_gallery_item.
        Complain_Array.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // With the listener already attached, the spinner's first layout normally reports position
        // 0, so item becomes "Under Warrenty" without a tap.
        spinner_Complain.setAdapter(Complain_Array);

        ArrayAdapter Customer_Array = new ArrayAdapter(this,android.R.layout.simple_gallery_item,Customer);
        spinner1_Customer.setAdapter(Customer_Array);


        bt_Submit_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (validateFields()) {
                    // When validation passes but two is not 2, the click does nothing: no request
                    // is made and no toast is shown.
                    if (two == 2) {
                        onSaveClick();
                    }
                } else {
                    // Only the person-name check can lead here; empty customer, problem or
                    // feedback fields do not block submission.
                    Toast.makeText(ServiceFrom2.this, "Please fill all record", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Builds the body for the first request. org.json drops a key whose value is null, so an unset
     * item omits Type_of_Service. If put throws, whatever was added so far is returned.
     */
    private final JSONObject createRequestJSON(String item, String item2, String customer, String problem, String feedback,String phone,String person_name, int two)
    {
        final JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("Customer_Type", item2);
            jsonObject.put("Type_of_Service", item);
            jsonObject.put("Customer", customer);
            jsonObject.put("Problem", problem);
            jsonObject.put("Feed_Back", feedback);
            jsonObject.put("phone", phone);
            jsonObject.put("Service_Person_Name", person_name);
            // Sent as a JSON number, so with the gate in onClick it is always 2 when this body
            // reaches the server.
            jsonObject.put("Two", two);
        }
        catch( final JSONException e )
        {
        }

        return jsonObject;
    }

    private void onSaveClick(){
        customer = et_customer.getText().toString();
        problem = et_problem.getText().toString();
        feedback = et_feedback.getText().toString();
        // Overwrites the preference value loaded in onCreate with whatever the field now holds.
        phone = et_phone.getText().toString();
        person_name = et_service_person_name.getText().toString();



        // Spinner values come from the fields set by the listeners; the text values were read just
        // above, untrimmed.
        final JSONObject requestJSONObject = createRequestJSON(item, item2,customer,problem,feedback,phone,person_name, two);


        String url = "https://api.backendless.com/v1/data/Service_from_Two";

        // The two requests run in sequence: register is started only from this request's success
        // listener, so the second URL is never hit if this one fails.
        JsonObjectRequest request =
                new JsonObjectRequest(Request.Method.POST, url, requestJSONObject,
                        new Response.Listener<JSONObject>()
                        {
                            @Override
                            public void onResponse(JSONObject response) {
                                register();
                            }
                        },
                        new Response.ErrorListener()
                        {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Every error, including timeouts and network loss, shows the same
                                // message and stops the chain before register.
                                Toast.makeText(ServiceFrom2.this," Already use Service Please Contact ClearFlow!!",Toast.LENGTH_SHORT).show();
                            }
                        }
                )
                {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        final Map<String, String> header = new HashMap<String, String>();
                        header.put( "application-id", "YOUR_APPLICATION_ID");
                        header.put( "secret-key", "YOUR_SECRET_KEY" );

                        return header;
                    }
                };

        requestQueue.add( request );

    }

    /**
     * Returns false and marks the name field with an error when the name is rejected; no other
     * field is checked.
     */
    private boolean validateFields() {
        boolean valid = true;

        // The pattern is anchored at both ends and admits one or more letters, spaces, dots,
        // apostrophes or hyphens, so "Ana Lee" fits while "Ana2" and an empty string do not.
        if (!Validate.isValid(et_service_person_name.getText().toString(), "^[\\p{L} .'-]+$")) {
            et_service_person_name.setError("entered name or customerid is not valid");
            valid = false;
        }

        return valid;
    }

    public void Clear()
    {
    }

    /**
     * Runs only after the first POST succeeded, and sends a second, form-encoded record holding
     * just the person name and phone.
     */
    private void register() {

        // The dialog cannot be cancelled by the user, so each of the listeners below must dismiss
        // it.
        final ProgressDialog loading = ProgressDialog.show(this, "Registering Second Services", "Please wait...", false, false);
        // Trimmed here, unlike the untrimmed copies put in the JSON body, so " Ana " is sent as
        // "Ana" to this URL.
        serviceperson_name = et_service_person_name.getText().toString().trim();
        phone1 = et_phone.getText().toString().trim();


        StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://www.service-portal.example/app/services2.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loading.dismiss();
                        Intent intent=new Intent(ServiceFrom2.this,Activity_HomePage_Main.class);
                        // The home page opens whatever the response body says; only a Volley error
                        // counts as failure.
                        startActivity(intent);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        // Shows Volley's error message; the dialog is dismissed first so the toast
                        // is not hidden behind it.
                        Toast.makeText(ServiceFrom2.this,error.getMessage(),Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("serviceperson",serviceperson_name);
                params.put("phone",phone1);
                return params;
            }
        };


        requestQueue.add(stringRequest);
    }




}
