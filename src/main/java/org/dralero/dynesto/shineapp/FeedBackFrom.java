/*
 * Collects a name, a phone number and a message, checks the first two and, if they pass, posts all
 * three as one JSON record and empties the form at once. The post runs asynchronously on a Volley
 * queue owned by the activity: success shows a thank-you dialog, any failure a connection toast.
 * Because clear() runs right after the request is queued, the form is empty whether or not the
 * save later succeeds.
 */
package org.dralero.dynesto.shineapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.dralero.dynesto.shineapp.CustomClass.Validate;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feedback form. Valid input is posted to the Backendless FeedBack table, then the form is
 * emptied.
 */
public class FeedBackFrom extends AppCompatActivity {
    EditText editTextName, editTextPhone, editTextMessage;
    Button send;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_from);
        editTextName = findViewById(R.id.editText1);
        editTextPhone = findViewById(R.id.editText2);
        editTextMessage = findViewById(R.id.editText3);
        send = findViewById(R.id.button1);
        // One queue per activity instance; every accepted send click adds one request to it.
        requestQueue = Volley.newRequestQueue(this);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateFields()) {
                    // onSaveClick reads the fields before returning, so clear() comes last.
                    onSaveClick();
                    clear();
                } else {
                    Toast.makeText(FeedBackFrom.this, "Please fill all record", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Checks name, then phone, and stops at the first failure, as ContactUs does.
     */
    private boolean validateFields() {
        boolean status = false;
        // The name must be one or more letters, spaces, dots, apostrophes or hyphens from start to
        // end: "Ravi Kumar" passes, "Asha 2" and an empty field fail. setError marks the field,
        // and the else chain leaves the phone unchecked.
        if (!Validate.isValid(editTextName.getText().toString(), "^[\\p{L} .'-]+$")) {
            editTextName.setError("entered name is not valid");
        } else if (!Validate.isValid(editTextPhone.getText().toString(), "^[987]\\d{9}$")) {
            editTextPhone.setError("Please Enter Valid Phone Number");
        } else {
            status = true;
        }
        return status;
    }

    /**
     * The keys Name, Message and Mobile become the column names of the saved row.
     */
    private JSONObject createRequestJSON(String nameEntered, String Message, String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Name", nameEntered);
            jsonObject.put("Message", Message);
            jsonObject.put("Mobile", phone);
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    private void onSaveClick() {
        // Values are trimmed here while validateFields saw them untrimmed, so the stored name can
        // differ from the checked text by outer spaces.
        String nameEntered = editTextName.getText().toString().trim();
        String Message = editTextMessage.getText().toString().trim();
        String phone = editTextPhone.getText().toString().trim();

        JSONObject requestJSONObject = createRequestJSON(nameEntered, Message, phone);
        String url = "https://api.backendless.com/v1/data/FeedBack";
        // Volley delivers both listeners on the main thread, so they can show dialogs and toasts
        // directly.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, requestJSONObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(FeedBackFrom.this);
                        alertDialog.setTitle("Thanks For Your FeedBack...");
                        alertDialog.setMessage("Thanks Using ShineWater Your FeedBack Is Saved!!");
                        // The button only closes the dialog; the activity stays open with the
                        // already cleared form.
                        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        alertDialog.show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any VolleyError lands here, HTTP error statuses as well as lost
                        // connections, so all of them show the same text.
                        Toast.makeText(FeedBackFrom.this, "Please Check enternet Connection", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put("application-id", "YOUR_BACKENDLESS_APP_ID");
                header.put("secret-key", "YOUR_BACKENDLESS_SECRET_KEY");
                return header;
            }
        };
        // Queuing returns at once; the response arrives later, after the click handler has already
        // cleared the fields.
        requestQueue.add(request);
    }

    public void clear() {
        editTextMessage.setText("");
        editTextPhone.setText("");
        editTextName.setText("");
    }
}
