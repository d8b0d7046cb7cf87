/*
 * Contact screen that shows a fixed address in a WebView and collects a name, phone number and
 * message. On send, validateFields gates the flow. When it passes, the text goes to an email
 * chooser, is posted as a JSON record through a Volley queue to a Backendless data endpoint, and
 * the fields are emptied. onSaveClick reads the fields before it queues the request, so clear()
 * must run after both sendemail and onSaveClick or an empty record would be posted.
 */
package org.dralero.dynesto.shineapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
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

public class ContactUs extends AppCompatActivity {
	WebView webview1;
	EditText editTextMessage;

	/**
	 * Format template whose %s receives myData1 when the WebView content is built in onCreate.
	 */
	String htmlText = "<html><head><basefont size=\"7\"></head><body style=\"text-align:justify\"> %s </body></Html>";
	String myData1 ="Address : "+"\n"+"12 SAMPLE STREET , SAMPLE CITY - 000000";
	EditText editTextName,editTextPhone;
	String body;
	Button send;
	/**
	 * Created once in onCreate and reused by every onSaveClick call.
	 */
	private RequestQueue requestQueue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_us);
		webview1 = findViewById(R.id.webView1);


		editTextName = findViewById(R.id.editText1);

		editTextMessage = findViewById(R.id.editText3);
		editTextPhone=findViewById(R.id.editText2);

		send = findViewById(R.id.button1);
		requestQueue = Volley.newRequestQueue(this);


		send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// True only when both the name and the phone pass their patterns; the message is
				// never checked, so it may be empty.
				if (validateFields()) {
					Toast.makeText(ContactUs.this,
						       "Please Select Email Address",
						        Toast.LENGTH_SHORT).show();

				String name = editTextName.getText().toString();

				String message = editTextMessage.getText().toString();
				String phone = editTextPhone.getText().toString();
				// Untrimmed values, laid out as e.g. "Name: Ann\n\nHi\n\n9876543210" for name Ann,
				// message Hi and that phone number.
				body ="Name: "+name+"\n\n"+message+"\n\n"+phone;

					// The order matters: onSaveClick must read the fields before clear() empties
					// them.
					sendemail(body);
					onSaveClick();
					clear();

				}

				else
				{

					Toast.makeText(ContactUs.this,
						       "Please fill all record",
						        Toast.LENGTH_SHORT).show();

				}
					}


		});
		webview1 = findViewById(R.id.webView1);
		webview1.loadData(String.format(htmlText, myData1), "text/html", "utf-8");
		webview1.setVerticalScrollBarEnabled(true);
		webview1.setHorizontalScrollBarEnabled(true);
	}
	private void sendemail(String s) {
		String to = "support@mail.example";
		 String[] toArr = {to};
		String subject = "Feel Free To Contact US!!";

		Intent email = new Intent(Intent.ACTION_SEND); 

		email.putExtra(Intent.EXTRA_EMAIL, toArr);
		email.putExtra(Intent.EXTRA_SUBJECT, subject); 
		email.putExtra(Intent.EXTRA_TEXT, s); 

		// The message/rfc822 type limits the chooser to apps that handle mail.
		email.setType("message/rfc822");
		startActivity(Intent.createChooser(email, "Email"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.contactus, menu);
		return true;
	}
	   /**
	    * Checks the name first and then the phone, so only the first failing field gets an error
	    * mark. The name pattern allows one or more letters of any script, spaces, dots,
	    * apostrophes and hyphens. The phone pattern allows exactly ten digits starting with 9, 8
	    * or 7: 9876543210 fits, while 6123456789 and the nine-digit 987654321 do not.
	    */
	   private boolean validateFields() {
	        boolean status = false;
	        String namePattern = "^[\\p{L} .'-]+$";
	        String phonePattern = "^[987]\\d{9}$";
	        if (!Validate.isValid(editTextName.getText().toString(),namePattern)) {
	            editTextName.setError("entered name is not valid");
	        } 
	        else if(!Validate.isValid(editTextPhone.getText().toString(),phonePattern)) {
	            editTextPhone.setError("Please Enter Valid Phone Number");
	        } else {
	            status = true;
	        }
	        return status;
	}
	   @Override
	   public boolean onOptionsItemSelected(MenuItem item) {
	       
	       switch (item.getItemId()) 
	       {
		       // Empties only the name and message, leaving the phone in place, unlike clear().
		       case R.id.Clear: {
		    	   editTextName.setText("");
		    	   editTextMessage.setText("");
		    	   return true;
		       }
		       default:
		           return super.onOptionsItemSelected(item);
	       }
	             
	   }
	 // save the user Enter info by using Backendless

	private JSONObject createRequestJSON(String nameEntered,String Message,String phone) {
		JSONObject jsonObject = new JSONObject();

		// A JSONException is caught and dropped, and the object is still returned with whatever
		// keys went in.
		try {
			jsonObject.put("Name", nameEntered);
			jsonObject.put("Message", Message);
			jsonObject.put("Mobile", phone);
		} catch (JSONException e) {
		}
		return jsonObject;
	}

	private void onSaveClick()
	{


		// Trimmed here, so the posted record can differ from the emailed body by surrounding
		// whitespace.
		String nameEntered = editTextName.getText().toString().trim();
		String Mesage = editTextMessage.getText().toString().trim();
		String phone = editTextPhone.getText().toString().trim();


		JSONObject requestJSONObject = createRequestJSON(nameEntered, Mesage,phone);
		// POSTs the record to the REST data path for the ContactUS table.
		String url = "https://api.backendless.com/v1/data/ContactUS";
		JsonObjectRequest request = new JsonObjectRequest(
				Request.Method.POST, url, requestJSONObject,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {


						// The dialog's YES button has an empty handler, so pressing it only closes
						// the dialog.
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(ContactUs.this);

						// Setting Dialog Title
						alertDialog.setTitle("Confirm Services...");

						// Setting Dialog Message
						alertDialog.setMessage("Thanks Using ShineWater Your Request In Process!!");

						// Setting Positive "Yes" Button
						alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

							}
						});

						// Showing Alert Message
						alertDialog.show();


						Toast.makeText(ContactUs.this,"Your request in preocess.. ", Toast.LENGTH_SHORT).show();




					}
				},
				new Response.ErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError error)
					{
						// Shown for any Volley error, including a server rejection, not only a
						// connection failure.
						Toast.makeText(ContactUs.this, "Please Check enternet Connection", Toast.LENGTH_SHORT).show();

					}
				})

		{
			// Adds the application-id and secret-key headers to this request.
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError
			{
				HashMap<String, String> header = new HashMap<>();
				header.put("application-id", "YOUR_BACKENDLESS_APP_ID");
				header.put("secret-key", "YOUR_BACKENDLESS_SECRET_KEY");
				return header;
			}
		};
		// Queues the request asynchronously; onSaveClick returns before any response arrives.
		requestQueue.add(request);

	}
	public void clear(){

		editTextMessage.setText("");
		editTextPhone.setText("");
		editTextName.setText("");
	}

}
