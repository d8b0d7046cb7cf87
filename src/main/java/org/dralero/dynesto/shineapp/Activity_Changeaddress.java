/*
 * Lets the user change the email, address and city stored on their backend user record. onCreate
 * looks up the views, initializes the Backendless client, and reads the user's objectId from
 * "MyPrefs". It then makes the submit button call updateContact, which builds a user object from
 * the three fields plus that id, sends it through the Backendless user service, and reports the
 * result with a toast.
 */
package org.dralero.dynesto.shineapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.backendless.Backendless;
import com.backendless.BackendlessUser;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;

public class Activity_Changeaddress extends AppCompatActivity {
    Button bt_Submit;
    EditText et_Email, et_address, et_city;
    String ObjectID;
    SharedPreferences pre;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__changeaddress);
        et_Email = findViewById(R.id.editText1_Email_ChangeAddress);
        et_address = findViewById(R.id.editText2_Address_ChangeAddress);
        et_city = findViewById(R.id.editText3_City_ChangeAddress);
        bt_Submit = findViewById(R.id.button1_Submit_ChangeAddress);

        String MyAPPLICATION_ID = "YOUR_APPLICATION_ID";
        String SECRET_KEY = "YOUR_ANDROID_SECRET_KEY";
        String VERSION = "v1";
        Backendless.initApp(this, MyAPPLICATION_ID, SECRET_KEY, VERSION);

        pre=getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
         // This id chooses which backend user record the update targets; it is null if nothing was
         // saved under "objectId".
         ObjectID=pre.getString("objectId",null);
        bt_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateContact();

            }
        });




    }
    public void updateContact() {


        String email = et_Email.getText().toString();
        String address = et_address.getText().toString();
        String city = et_city.getText().toString();
        // Only the properties set below are put on this new object, and the stored objectId is
        // what addresses the update to an existing record.
        BackendlessUser user= new BackendlessUser();
        user.setProperty("objectId", ObjectID);
        user.setProperty("email",email);
        user.setProperty("Address",address);
        user.setProperty("City",city);

        // The update is asynchronous, so this method returns at once; one of the two handlers runs
        // later, and each only shows a long toast.
        Backendless.UserService.update(user, new AsyncCallback<BackendlessUser >()
        {
            public void handleResponse( BackendlessUser user )
            {
                // User record has been updated on the backend
                Toast.makeText(Activity_Changeaddress.this, "Your Record  update Successfully", Toast.LENGTH_LONG).show();
            }
            public void handleFault( BackendlessFault fault )
            {
                // an error has occurred, the error code can be retrieved with fault.getCode()
                Toast.makeText(Activity_Changeaddress.this, "Your Record not updated", Toast.LENGTH_LONG).show();
            }
        });


    }
}
