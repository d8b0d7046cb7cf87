/*
 * Collects a service complaint and posts it to a backend data table. onCreate initializes the
 * Backendless client, fills the name and phone fields from "MyPrefs", and sets up three spinners:
 * category, a product list that onItemSelected refills when the category changes, and complaint
 * type, whose listener sets flag and the customer ID box's visibility. The submit button runs
 * validateFields, then requires a customer ID when flag is 1, then calls onSaveClick to queue a
 * Volley POST of the form as JSON, and then calls Clear. A successful response shows a dialog that
 * leads to the home page, and an error opens Activity_DailogBox.
 */
package org.dralero.dynesto.shineapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.android.volley.toolbox.Volley;
import com.backendless.Backendless;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dralero.dynesto.shineapp.CustomClass.Validate;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Complain extends AppCompatActivity  implements
        AdapterView.OnItemSelectedListener {
    private Spinner spinner,spinner1,Spinner2_Compaintype;
    EditText editTextName,editTextPhone,editTextMessage;
    EditText edittextCity,editTextAddress;
    Button b1;
    EditText editTextCustomerId;
    private String valid_email;
    /**
     * item holds the chosen category text, item1 the product, and item3 the complaint type;
     * onSaveClick sends them as Product, ProductName and TypeComplain.
     */
    String item3,item,item1;
    String CustomerID,mobilenopre;
    String namepre;
    SharedPreferences pre;
    private RequestQueue requestQueue;
    /**
     * Set to 1 when the chosen complaint type needs a customer ID and to 0 otherwise; the submit
     * handler reads it.
     */
    int flag;

    /**
     * Only positions 1 and 2 of this list refill the product spinner in onItemSelected; "Select"
     * at position 0 leaves the product spinner unchanged.
     */
    String category[]={"Select","Domestic Water Purifier","Commercial Water Purifier"};
    /**
     * The complaint-type listener compares against these labels, and only the third one makes the
     * customer ID box visible and sets flag to 1.
     */
    String Complain[]={"Paid","Suvidha Card","Under Warrenty"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity__complain);
        flag=0;
        String MyAPPLICATION_ID="YOUR_APPLICATION_ID";
        String SECRET_KEY="YOUR_ANDROID_SECRET_KEY";
        String VERSION="v1";
        Backendless.initApp(this,MyAPPLICATION_ID,SECRET_KEY,VERSION);

        spinner=findViewById(R.id.spinner);
        editTextName=findViewById(R.id.editText1);
        editTextPhone=findViewById(R.id.editText3);
        editTextMessage=findViewById(R.id.editText4);
       editTextAddress=findViewById(R.id.editText_Address5);
        edittextCity=findViewById(R.id.editText_city);
        editTextCustomerId=findViewById(R.id.editText_Custmer_ID1);
        editTextName.setEnabled(true);
        editTextPhone.setEnabled(true);

        b1=findViewById(R.id.button1);
        requestQueue = Volley.newRequestQueue(this);

        pre=getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Both values are null if they were never saved, and the fields then start out empty.
        namepre=pre.getString("namekey", null);
         mobilenopre=pre.getString("phoneKey",null);
        editTextName.setText(namepre);
        editTextPhone.setText(mobilenopre);
        spinner.setOnItemSelectedListener(this);
         spinner1=findViewById(R.id.spinner1);
        Spinner2_Compaintype=findViewById(R.id.spinner_Complain2);

         spinner.setOnItemSelectedListener(this);
        Spinner2_Compaintype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                item3 = parent.getItemAtPosition(position).toString();
                if(item3=="Paid")
                {
                    editTextCustomerId.setVisibility(View.GONE);
                    flag=0;

                }else if(item3=="Suvidha Card")
                {

                        editTextCustomerId.setVisibility(View.GONE);
                        flag=0;



                }else if(item3=="Under Warrenty")
                {
                    editTextCustomerId.setVisibility(View.VISIBLE);
                    // This copies the box's text only at the moment of selection; onSaveClick
                    // reads the box again when it sends the complaint.
                    CustomerID = editTextCustomerId.getText().toString();
                    flag=1;
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent){

            }
        });
        ArrayAdapter <String >aa = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,category);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
     spinner.setAdapter(aa);
        // Uses the simple gallery item layout and sets no separate drop-down layout, unlike the
        // category spinner.
        ArrayAdapter <String >Complain_Array = new ArrayAdapter<String>(this,android.R.layout.simple_gallery_item,Complain);
        Spinner2_Compaintype.setAdapter(Complain_Array);

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Field checks come first, then the customer ID rule. For example, with "Under
                // Warrenty" chosen (flag 1) and an empty ID box, only the customerId toast appears
                // and nothing is sent.
                if(validateFields())
                {
                    if(flag==1 && editTextCustomerId.getText().toString().isEmpty())
                    {
                        Toast.makeText(Activity_Complain.this, "Please fill customerId", Toast.LENGTH_LONG).show();
                    }
                    else {
                        // onSaveClick reads every field and builds the request body before Clear
                        // runs, so emptying the form right after does not change the data being
                        // sent.
                        onSaveClick();
                        Clear();
                    }
                }else{

                    Toast.makeText(Activity_Complain.this, "Please fill all record", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }
    /**
     * Checks the name and then the phone. The first failure sets an error on that field and
     * returns false, and the next check is skipped. The phone must be ten digits starting with 9,
     * 8 or 7: "9876543210" passes, while "6123456789" and "98765" fail.
     */
    private boolean validateFields()
    {         boolean isValid = false;
        // The pattern allows letters of any script, spaces, dots, apostrophes and hyphens, and
        // needs at least one character, so an empty name fails.
        if(!Validate.isValid(editTextName.getText().toString(),"^[\\p{L} .'-]+$"))
        {

            editTextName.setError("entered name is not valid");
        }
        else if(!Validate.isValid(editTextPhone.getText().toString(),"^[987]\\d{9}$"))
        {

            editTextPhone.setError("please enter a valid indian number");
        }
        else {
            // an invalid customer ID is only flagged, it does not block the form
            if(!Validate.isValid(editTextCustomerId.getText().toString(),"^[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890_.]"))
            {
                editTextCustomerId.setError("Please Enter Valid CustomerID");
            }
            isValid = true;
        }


        return isValid;
    }


    /**
     * Builds the POST body. A null value removes that key, so for example an unset product leaves
     * out "Product".
     */
    private JSONObject createRequestJSON(String complainType, String nameEntered, String City,
                                         String Product, String ProductName, String Phone, String Message,
                                         String customerId, String Address) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TypeComplain",complainType);
            jsonObject.put("Name", nameEntered);
            jsonObject.put("City", City);
            jsonObject.put("Product", Product);
            jsonObject.put("ProductName", ProductName);
            jsonObject.put("Phone", Phone);
            jsonObject.put("Message", Message);
            jsonObject.put("CustomerID", customerId);
            jsonObject.put("Address", Address);
        } catch (JSONException e) {
        }
        return jsonObject;
    }
            private void onSaveClick() {
        // If the product spinner never got an adapter, for example because the category is still
        // "Select", there is no selected item, and String.valueOf turns that missing item into the
        // text "null".
        item1 = String.valueOf(spinner1.getSelectedItem());
        String nameEntered = editTextName.getText().toString();

        // item is the category name, for example "Domestic Water Purifier", and it is sent as
        // Product while the chosen model is sent as ProductName.
        String Product =  item;
        String ProductName = item1;
                String complainType= item3;

        String City = edittextCity.getText().toString();
        String Phone=  editTextPhone.getText().toString();

        String Message = editTextMessage.getText().toString();

        String customerId = editTextCustomerId.getText().toString();

        String Address = editTextAddress.getText().toString();

        JSONObject requestJSONObject = createRequestJSON(complainType,nameEntered, City, Product, ProductName, Phone, Message, customerId, Address);

        // The URL names a data table called Complain, and the JSON body becomes the POST payload.
        String url = "https://api.backendless.com/v1/data/Complain";
        JsonObjectRequest request =
                new JsonObjectRequest(Request.Method.POST, url, requestJSONObject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {


                                // The success dialog offers only a "YES" button, which starts the
                                // home page activity.
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Activity_Complain.this);

                                // Setting Dialog Title
                                alertDialog.setTitle("Confirm Services...");

                                // Setting Dialog Message
                                alertDialog.setMessage("Thanks For Using Aquila We Will Call You Soon!!");



                                // Setting Positive "Yes" Button
                                alertDialog.setPositiveButton("YES",new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int which) {
                                        Intent intent=new Intent(Activity_Complain.this,Activity_HomePage_Main.class);
                                        startActivity(intent);
                                    }
                                });


                                alertDialog.show();
                            }

                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // show the error dialog screen
                        Intent intent = new Intent(Activity_Complain.this, Activity_DailogBox.class);
                        startActivity(intent);
                    }
                }) {
                    //this is the part, that adds the header to the request
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> header = new HashMap<String, String>();
                        header.put("application-id", "YOUR_APPLICATION_ID");
                        header.put("secret-key", "YOUR_REST_SECRET_KEY");
                        return header;
                    }
                };
        // Queueing returns at once, and one of the listeners above runs later, after Clear has
        // already emptied the form.
        requestQueue.add(request);




    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // item is updated for every position, including "Select". For example, choosing
        // "Commercial Water Purifier" (position 2) replaces the product list with the four plant
        // sizes.
        item=  parent.getItemAtPosition(position).toString();
        if (position==1)
        {
            // Each matching selection builds a new list and adapter, so setting the adapter
            // replaces the previous product choices.
            List<String>list0=new ArrayList<String>();
            list0.add("Aquila RO + UV + TDS");
            list0.add("Aquila Grand RO + UV + TDS");
            list0.add("Aquila Dolphine");
            list0.add("Aquila UF Pot");
            list0.add("Aquila classis");
            ArrayAdapter<String>dataAdapter0;
            dataAdapter0 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list0);
            dataAdapter0.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner1.setAdapter(dataAdapter0);
        } else if(position==2)
        {

            List<String>list1=new ArrayList<String>();
            list1.add("Aquila Commercial 50 LPH Plant");
            list1.add("Aquila Commercial 100 LPH Plant");
            list1.add("Aquila Commercial 150 LPH Plant");
            list1.add("Aquila Commercial 250 LPH Plant");
            ArrayAdapter<String> dataAdapter1;
            dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list1);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner1.setAdapter(dataAdapter1);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Clears only the text fields; the spinners and flag keep their values, so the category,
     * product and complaint type carry over to the next complaint.
     */
    public void Clear()
    {
        editTextCustomerId.setText("");
        editTextName.setText("");
        editTextPhone.setText("");
        edittextCity.setText("");
        editTextAddress.setText("");

        editTextMessage.setText("");
    }
}
