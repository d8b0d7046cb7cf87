/*
 * Password-reset screen. It initializes Backendless with its own locally declared settings, then
 * on a button press sends the trimmed email address to UserService.restorePassword. Success opens
 * the login screen; any fault shows a not-registered message, whatever its cause. The back key
 * opens Demo_Activity instead of closing the screen.
 */
package org.dralero.dynesto.shineapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;

public class ForgetPasswordActivity extends AppCompatActivity {

    String Email;
    EditText et_forgrtpassword;
    Button bt_checkPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        String  appId = "YOUR_BACKENDLESS_APP_ID";
        String   secretKet = "YOUR_BACKENDLESS_SECRET_KEY";
        String version="v1";
        // Must run before the restorePassword call in the click handler.
        Backendless.initApp(this, appId, secretKet, version);
        et_forgrtpassword=findViewById(R.id.et_user_email_forgot_password_layout);
        bt_checkPass=findViewById(R.id.btn_send_password_forgot_password);
        bt_checkPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overwritten on each press; an empty field is still sent to the service.
                Email=et_forgrtpassword.getText().toString().trim();

                Toast.makeText(ForgetPasswordActivity.this,Email,Toast.LENGTH_SHORT).show();

                Backendless.UserService.restorePassword(Email, new AsyncCallback<Void>() {
                    @Override
                    public void handleResponse(Void response) {
                        Toast.makeText(ForgetPasswordActivity.this,"Password Check mail!!",Toast.LENGTH_SHORT).show();

                        // Starts a fresh login screen without calling finish(), so this screen
                        // stays on the back stack.
                        Intent intent =new Intent(ForgetPasswordActivity.this,Activity_login.class);
                        startActivity(intent);
                    }

                    @Override
                    public void handleFault(BackendlessFault fault) {
                        Toast.makeText(ForgetPasswordActivity.this,"Email id not register",Toast.LENGTH_LONG).show();
                    }
                });

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Only the first event of a held back key has a repeat count of zero; repeats go to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {


            Intent intent =new Intent(this,Demo_Activity.class);
            startActivity(intent);

            return true; // consumes the back key event
        }

        return super.onKeyDown(keyCode, event);

    }
}
