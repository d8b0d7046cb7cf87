/*
 * Lets a service person submit a service form with a complaint type and a customer type from two
 * spinners, plus customer, problem, feedback, phone and name, and records it through two requests
 * on one Volley queue. onCreate reads a flag and a saved phone number from shared preferences and
 * fills the phone field with it. Submit needs a valid person name and a flag equal to 1. Then
 * onSaveClick posts a JSON record, and only its success calls register(), which posts the person
 * name and phone as form parameters and opens the home page on success. The spinner listeners keep
 * the latest selections in item and item2 for the JSON body.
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

public class Activity_Service extends AppCompatActivity {
    //Variable
    String[] Complain={"Under Warrenty","Suvidha","Paid"};
    /**
     * Entries of the second spinner; the selected string is sent as Customer_Type.
     */
    String[] Customer={"CustomerID", "CustomerName"};
    /**
     * Read from "one" in MyPrefs, and 0 when absent; a submission goes ahead only when it is 1,
     * and it is also sent as the One entry.
     */
    int one;
    /**
     * Filled by onSaveClick and the spinner listeners just before the JSON body is built.
     */
    String item,item2,customer,problem,feedback,person_name,phone;

    //EditText
    EditText et_service_person_name,et_customer,et_phone,et_problem,et_feedback;

    //Button
    Button bt_Submit_service;

    //creating volley requestQueue
    private RequestQueue requestQueue;

    //SharedPreferences
    SharedPreferences pre1,pre2;

    //StoreValues of serviceString
    private String serviceperson_name, phone1;


    //Spinner
    private Spinner spinner_Complain,spinner1_Customer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__service);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //shared preferences
        pre1 = getSharedPreferences("MyPrefs",MODE_PRIVATE);
        one = pre1.getInt("one",0);

        //ini the request queue
        requestQueue = Volley.newRequestQueue(this);


        //Ini to access SharedPreferences
        pre2 = getSharedPreferences("MyPrefs",MODE_PRIVATE);
        // pre2 opens the same MyPrefs file as pre1; a missing phoneKey gives null, which leaves
        // the phone field empty when it is set below.
        phone = pre2.getString("phoneKey",null);




        spinner_Complain =findViewById(R.id.spinner_Complain1_Service);
        spinner1_Customer=findViewById(R.id.spinner_Customer_Service);


        //EditText
        et_customer = findViewById(R.id.editText1_CustomerID);
        et_phone =findViewById(R.id.et_usermobilenumber);
        et_problem=findViewById(R.id.editText2_Problem);
        et_feedback=findViewById(R.id.editText3_FeedBack);
        et_service_person_name=findViewById(R.id.editText4_PersonName);

        //Button
        bt_Submit_service=findViewById(R.id.button1_servicefrom);




//Spinner
        spinner_Complain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // Stores the text of the chosen entry; with the Complain array, position 1 gives
                // "Suvidha".
                item = parent.getItemAtPosition(position).toString();



                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    if(spinner_Complain.getSelectedItem().toString().trim()=="Pick one")
                    {
                        Toast.makeText(Activity_Service.this,"Please Select One",Toast.LENGTH_SHORT).show();
                    }}
            });

        spinner1_Customer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // With the Customer array, position 0 gives "CustomerID".
                item2 = parent.getItemAtPosition(position).toString();



            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if(spinner1_Customer.getSelectedItem().toString().trim()=="Pick one")
                {
                    Toast.makeText(Activity_Service.this,"Please Select One",Toast.LENGTH_SHORT).show();
                }}
        });

        //Adapter
        ArrayAdapter<String> Complain_Array=new ArrayAdapter<String>(this,android.R.layout.simple_gallery_item, Complain);
        // Only the first spinner gets the dropdown item layout; the second spinner's adapter uses
        // the gallery item layout for its open list as well.
        Complain_Array.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Complain.setAdapter(Complain_Array);


        ArrayAdapter<String> Customer_Array=new ArrayAdapter<String>(this,android.R.layout.simple_gallery_item, Customer);
        spinner1_Customer.setAdapter(Customer_Array);

//set
        et_phone.setText(phone);

        //onclick
        bt_Submit_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A valid name with one other than 1 does nothing and shows no toast; an invalid
                // name shows both the toast and the error mark.
                if(validateFields()){
                    if (one == 1){
                    onSaveClick();
                    }
                }
                else{
                    Toast.makeText(Activity_Service.this,"Please fill all record",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }





    /*InsertIntoDataBase*/
    private JSONObject createRequestJSON(String item2,String item, String customer, String problem, String feedback, String phone, String person_name, int one){

        JSONObject jsonObject = new JSONObject();
        try{
            // item2 from the customer spinner goes to Customer_Type and item from the complaint
            // spinner goes to Type_of_Service, so the order of the parameters differs from the
            // order of the keys.
            jsonObject.put("Customer_Type",item2);
            jsonObject.put("Type_of_Service",item);
            jsonObject.put("Customer",customer);
            jsonObject.put("Problem",problem);
            jsonObject.put("Feed_Back",feedback);
            jsonObject.put("phone",phone);
            jsonObject.put("Service_Person_Name",person_name);
            jsonObject.put("One",one);



        }catch(JSONException e){
        }
        return jsonObject;
    }



    /*To Save Records*/
    private void onSaveClick(){
        // Stored untrimmed, unlike register(), which trims the name and the phone before sending
        // them.
        customer = et_customer.getText().toString();
        problem = et_problem.getText().toString();
        feedback = et_feedback.getText().toString();
        phone = et_phone.getText().toString();
        person_name = et_service_person_name.getText().toString();


            JSONObject requestJSONObject = createRequestJSON(item2,item,customer,problem,feedback,phone,person_name,one);

            String url= "https://api.backendless.com/v1/data/Service_form_One";

            // Any error shows one fixed message about the service already being used; register()
            // runs only after a success response.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,url,requestJSONObject,new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    register();

                }
            },new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(Activity_Service.this," Already use Service Please Contact ClearFlow!!",Toast.LENGTH_SHORT).show();
                }
            })
            {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // The same two header entries as the registration record; the form request in
                    // register() carries none.
                    Map<String,String> header = new HashMap<String, String>();
                    header.put("application-id","YOUR_APPLICATION_ID");
                    header.put("secret-key","YOUR_SECRET_KEY");
                    return header;
                }
            };
            requestQueue.add(request);


    }

    /* Form Validation */
    private boolean validateFields() {
        // Only the service person name is checked, with the same pattern as the registration form,
        // so customer, problem, feedback and phone may be empty.
        boolean isvalidate =false;
        //validate Name range
        if (!Validate.isValid(et_service_person_name.getText().toString(),"^[\\p{L} .'-]+$")) {
            et_service_person_name.setError("entered name or customerid is not valid");
        }

        else{
            isvalidate = true;
        }

        return isvalidate;
    }

    private void register() {
        // Not cancelable; both listeners below dismiss it.
        final ProgressDialog loading = ProgressDialog.show(this,"Registering Four Services","Please wait...",false,false);
        // Kept in fields because getParams reads them when the queue sends the request.
        serviceperson_name = et_service_person_name.getText().toString().trim();
        phone1 = et_phone.getText().toString().trim();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://www.appserver.example/api/services1.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loading.dismiss();
                        // Opens the home page without finishing this screen.
                        Intent intent =new Intent(Activity_Service.this, Activity_HomePage_Main.class);
                        startActivity(intent);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();

                        Toast.makeText(Activity_Service.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<>();
                params.put("serviceperson", serviceperson_name);
                // phone1 comes from the phone field at submit time, so an edited number is sent
                // instead of the saved preference value.
                params.put("phone",phone1);
                return params;
            }
        };

        requestQueue.add(stringRequest);
    }
}
