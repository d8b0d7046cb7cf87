/*
 * Collects a third-service request: two spinner choices, four text fields and a phone number
 * prefilled from the MyPrefs store. A click first checks the service person's name, then, only
 * when the stored int three equals 3, posts the whole record as JSON to the Service_from_Three
 * table. Success of that post starts register(), which sends the person's name and the phone as
 * form parameters to Config.Service_Three behind a non-cancelable progress dialog and, when that
 * answers, opens Activity_HomePage_Main. The two requests are chained, never sent in parallel, and
 * each step reads the views again at the time it runs.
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

/**
 * Third service form: posts the entered record as JSON, then on success posts name and phone to
 * Config.Service_Three and opens the home page. Submission happens only when the stored value
 * "three" is 3.
 */
public class Servicefrom3 extends AppCompatActivity {

    EditText et_customer, et_problem, et_feedback, et_phone, et_service_person_name;
    Button bt_Submit_service;
    /**
     * Spinner labels in display order; the selected label string, not its index, is what gets
     * sent.
     */
    String[] Complain = {"Under Warrenty","Suvidha","Paid"};
    String[] Customer = {"CustomerID","CustomerName"};
    private Spinner spinner_Complain, spinner1_Customer;
    /**
     * Read once in onCreate; a value stored later is not seen until the activity is created again.
     */
    int three;
    String item, item2, customer, problem, feedback, phone, person_name;
    SharedPreferences pre1;
    private RequestQueue requestQueue;
    private String serviceperson_name, phone1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__service);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pre1 = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // getInt returns 0 when no value is stored, and then the submit click never posts
        // anything.
        three = pre1.getInt("three", 0);
        // May be null when no phone is stored; setText then shows an empty field.
        phone = pre1.getString("phoneKey", null);

        spinner_Complain = findViewById(R.id.spinner_Complain1_Service);
        spinner1_Customer = findViewById(R.id.spinner_Customer_Service);
        et_customer = findViewById(R.id.editText1_CustomerID);
        et_problem = findViewById(R.id.editText2_Problem);
        et_feedback = findViewById(R.id.editText3_FeedBack);
        et_phone = findViewById(R.id.et_usermobilenumber);
        et_service_person_name = findViewById(R.id.editText4_PersonName);
        bt_Submit_service = findViewById(R.id.button1_servicefrom);
        requestQueue = Volley.newRequestQueue(this);

        // item and item2 stay null until the spinner reports a selection; the record keeps
        // whatever label was last reported, and the test expects the first entries, Under Warrenty
        // and CustomerID, when nothing is touched.
        spinner_Complain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                item = parent.getItemAtPosition(position).toString();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner1_Customer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                item2 = parent.getItemAtPosition(position).toString();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // simple_gallery_item draws the closed spinner; only the complaint spinner gets a separate
        // dropdown row layout.
        ArrayAdapter Complain_Array = new ArrayAdapter(this,android.R.layout.simple_gallery_item,Complain);
        Complain_Array.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Complain.setAdapter(Complain_Array);
        ArrayAdapter Customer_Array = new ArrayAdapter(this,android.R.layout.simple_gallery_item,Customer);
        spinner1_Customer.setAdapter(Customer_Array);

        et_phone.setText(phone);

        bt_Submit_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateFields()) {
                    // With three not equal to 3, a valid click does nothing and shows no message.
                    if (three == 3) {
                        onSaveClick();
                    }
                } else {
                    Toast.makeText(Servicefrom3.this, "Please fill all record", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names, so the JSON holds exactly what
     * onSaveClick passes; three is stored as a number under Three.
     */
    private JSONObject createRequestJSON(String item, String item2, String customer, String problem, String feedback, String phone, String person_name, int three) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Customer_Type", item2);
            jsonObject.put("Type_of_Service", item);
            jsonObject.put("Customer", customer);
            jsonObject.put("Problem", problem);
            jsonObject.put("Feed_Back", feedback);
            jsonObject.put("phone", phone);
            jsonObject.put("Service_Person_Name", person_name);
            jsonObject.put("Three", three);
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    private void onSaveClick() {
        // Copies the views into fields at send time, overwriting the phone read from preferences
        // with what the field now holds.
        customer = et_customer.getText().toString();
        problem = et_problem.getText().toString();
        feedback = et_feedback.getText().toString();
        phone = et_phone.getText().toString();
        person_name = et_service_person_name.getText().toString();

        JSONObject requestJSONObject = createRequestJSON(item, item2, customer, problem, feedback, phone, person_name, three);
        String url = "https://api.backendless.com/v1/data/Service_from_Three";

        // Success shows nothing itself; it only starts the second request, so the home page opens
        // only after both servers have answered.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, requestJSONObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        register();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every failure of the first post, whatever its cause, shows this one
                        // message and skips register().
                        Toast.makeText(Servicefrom3.this," Already use Service Please Contact ClearFlow!!",Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<String, String>();
                header.put("application-id", "YOUR_APPLICATION_ID");
                header.put("secret-key", "YOUR_SECRET_KEY");
                return header;
            }
        };
        requestQueue.add(request);
    }

    private boolean validateFields() {
        // Only the service person's name is checked, with the same pattern as the feedback form;
        // an empty field fails because the pattern needs at least one character.
        boolean valid = true;
        if (!Validate.isValid(et_service_person_name.getText().toString(), "^[\\p{L} .'-]+$")) {
            et_service_person_name.setError("entered name or customerid is not valid");
            valid = false;
        }
        return valid;
    }

    private void register() {
        // Not cancelable, so Back cannot close it; each of the two listeners below dismisses it
        // before acting.
        final ProgressDialog loading = ProgressDialog.show(this, "Registering Third Services", "Please wait...", false, false);
        // Kept in fields because getParams reads them later, when Volley builds the request body.
        serviceperson_name = et_service_person_name.getText().toString().trim();
        phone1 = et_phone.getText().toString().trim();

        // StringRequest sends the getParams map form-encoded in the POST body, unlike the JSON
        // body of the first request.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.Service_Three,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loading.dismiss();
                        // This screen is not finished, so Back from the home page returns to the
                        // filled form.
                        Intent intent = new Intent(Servicefrom3.this, Activity_HomePage_Main.class);
                        startActivity(intent);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        Toast.makeText(Servicefrom3.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put(Config.KEY_ServicePerson, serviceperson_name);
                params.put(Config.KEY_PHONE, phone1);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }
}
