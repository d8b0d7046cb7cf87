package org.dralero.dynesto.shineapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import backend.StandInServers;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {
    static StandInServers server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServers.start();
    }

    /** Runs the main looper until the condition holds, as answers come from other threads. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static Intent next(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void signUpThenLogin() throws Exception {
        Activity_Registration registration = Robolectric.buildActivity(Activity_Registration.class).setup().get();
        type(registration, R.id.reg_fullname, "Asha Rao");
        type(registration, R.id.reg_email, "asha@mail.example");
        type(registration, R.id.reg_password, "secret1");
        type(registration, R.id.reg_Mobile_No, "9876543210");
        registration.findViewById(R.id.btnRegister).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.editTextOtp) != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextOtp)).setText(server.codes.get("9876543210"));
        dialog.findViewById(R.id.buttonConfirm).performClick();
        assertEquals(Activity_login.class.getName(), next(registration).getComponent().getClassName());

        Activity_login login = Robolectric.buildActivity(Activity_login.class).setup().get();
        type(login, R.id.et_emailid, "asha@mail.example");
        type(login, R.id.et_password, "secret1");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(Activity_HomePage_Main.class.getName(), next(login).getComponent().getClassName());
        assertEquals("Welcome User Asha Rao", ShadowToast.getTextOfLatestToast());
    }
}
