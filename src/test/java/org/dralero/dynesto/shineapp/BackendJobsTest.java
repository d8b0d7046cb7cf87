/*
 * Drives the app's screens through Robolectric against the servers that StandInServers starts once
 * for the class, and checks what reaches them: rows in server.tables, confirmation codes in
 * server.codes and form posts in server.serviceCalls. Each test walks the screens through the
 * Phone helpers, where follow returns the activity a screen started and waitFor waits on a
 * condition while network replies arrive. Users are created straight on the server with newUser so
 * each test gets a fresh email, and tests that take the servers down restart them in finally so
 * later tests find them up. The refusal checks compare server state before and after a click.
 */
package org.dralero.dynesto.shineapp;

import static org.dralero.dynesto.shineapp.Phone.click;
import static org.dralero.dynesto.shineapp.Phone.drawer;
import static org.dralero.dynesto.shineapp.Phone.follow;
import static org.dralero.dynesto.shineapp.Phone.home;
import static org.dralero.dynesto.shineapp.Phone.next;
import static org.dralero.dynesto.shineapp.Phone.start;
import static org.dralero.dynesto.shineapp.Phone.type;
import static org.dralero.dynesto.shineapp.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import backend.StandInServers;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs that talk to the servers, against the stand-ins of stubs/, and the form checks before them. */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {
    /**
     * Shared by every test; rows and codes carry over between tests, which is why emails come from
     * a counter.
     */
    static StandInServers server;
    static int users;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServers.start();
    }

    static Activity welcome() throws Exception {
        // Starts the launcher screen and follows it to the screen it opens, which with a network
        // is the welcome screen.
        return follow(start());
    }

    static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    static Dialog waitForDialog(final int view) throws Exception {
        // Waits until the newest dialog is open and holds the given view, so a dialog of another
        // kind is not taken.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(view) != null);
        return ShadowDialog.getLatestDialog();
    }

    static void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static List<Map<String, Object>> rows(String table) {
        // A table never written to gives an empty list, not null.
        return server.tables.getOrDefault(table, new java.util.ArrayList<Map<String, Object>>());
    }

    /** A user stored as a sign-up stores it; the email is new for each call. */
    static String newUser() throws Exception {
        String email = "user" + (++users) + "@mail.example";
        // Written straight to the Users table, skipping the sign-up and code steps; the password
        // pass1 and phone 8765432109 are what later logins and prefilled phone fields expect.
        server.insert("Users", ("{\"name\":\"Ravi Kumar\",\"email\":\"" + email + "\",\"password\":\"pass1\",\"phone\":\"8765432109\"}")
                .getBytes(StandardCharsets.UTF_8));
        return email;
    }

    static Activity logIn(String email, String password) throws Exception {
        Activity login = click(welcome(), R.id.btn_login);
        type(login, R.id.et_emailid, email);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    static SharedPreferences myPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    /** Fails where the action sent anything to any of the servers. */
    static void assertNothingSent(Runnable action) throws Exception {
        // The three collections as strings form the snapshot; any insert, code or service call
        // changes it.
        String before = server.tables.toString() + server.codes + server.serviceCalls;
        action.run();
        // Idles the main looper, gives the network threads 300 ms, then idles again so replies
        // posted in between also run before the compare.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, server.tables.toString() + server.codes + server.serviceCalls);
    }

    static Activity signUp(String email, String phone) throws Exception {
        Activity registration = click(welcome(), R.id.btn_signup);
        type(registration, R.id.reg_fullname, "Asha Rao");
        type(registration, R.id.reg_email, email);
        type(registration, R.id.reg_password, "secret1");
        type(registration, R.id.reg_Mobile_No, phone);
        registration.findViewById(R.id.btnRegister).performClick();
        return registration;
    }

    static void confirm(Dialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.editTextOtp)).setText(code);
        dialog.findViewById(R.id.buttonConfirm).performClick();
    }

    @Test
    public void signUpConfirmsTheCodeAndTheLoginShowsTheProfile() throws Exception {
        Activity registration = signUp("asha@mail.example", "9876543210");
        // The code is taken from server.codes under the phone just entered.
        confirm(waitForDialog(R.id.editTextOtp), server.codes.get("9876543210"));
        Activity login = follow(registration);
        assertTrue(login instanceof Activity_login);
        // Other tests may have added users, so only the row with this email is checked.
        for (Map<String, Object> user : rows("Users")) {
            if (user.get("email").equals("asha@mail.example")) {
                assertEquals("9876543210", user.get("phone"));
            }
        }

        type(login, R.id.et_emailid, "asha@mail.example");
        type(login, R.id.et_password, "secret1");
        login.findViewById(R.id.btnLogin).performClick();
        Activity home = follow(login);
        // The toast and the stored phone come from the login reply, before the home screen's
        // fields are read.
        assertEquals("Welcome User Asha Rao", ShadowToast.getTextOfLatestToast());
        assertEquals("9876543210", myPrefs().getString(Activity_login.Phone, null));
        assertEquals("Asha Rao", text(home, R.id.et_username));
        assertEquals("9876543210", text(home, R.id.et_usermobilenumber));
        assertEquals("asha@mail.example", text(home, R.id.et_useremail));
    }

    @Test
    public void signUpWithATakenEmailGoesToTheWelcomeScreen() throws Exception {
        String email = newUser();
        Activity registration = signUp(email, "9123456780");
        // newUser already stored this email, so sign-up ends on the welcome screen without a code.
        assertTrue(follow(registration) instanceof Demo_Activity);
        assertEquals(" Mobile Number Already Register Please Login", ShadowToast.getTextOfLatestToast());
        // No code was recorded for the new phone, so no confirmation step was started.
        assertNull(server.codes.get("9123456780"));
    }

    @Test
    public void aWrongCodeShowsTheDialogAgain() throws Exception {
        Activity registration = signUp("wrong.code@mail.example", "7123456789");
        Dialog first = waitForDialog(R.id.editTextOtp);
        confirm(first, "wrong");
        // A new dialog, not the first one, must appear before the assertions run.
        waitFor(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.editTextOtp) != null);
        assertNull(shadowOf(registration).getNextStartedActivity());
        // The expected toast is the Volley error class name, which is what the rejected code
        // produces.
        assertEquals("com.android.volley.ClientError", ShadowToast.getTextOfLatestToast());
        // The correct code in the second dialog still completes the sign-up.
        confirm(ShadowDialog.getLatestDialog(), server.codes.get("7123456789"));
        assertTrue(follow(registration) instanceof Activity_login);
    }

    @Test
    public void aWrongPasswordShowsTheError() throws Exception {
        Activity login = logIn(newUser(), "wrong");
        waitForToast("Error in login");
        // No screen was started, so the login screen stays.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordRestoresAKnownEmailOnly() throws Exception {
        Activity forgot = click(click(welcome(), R.id.btn_login), R.id.link_ForgetPassword);
        // An address the server has no user for must be refused with a toast first.
        type(forgot, R.id.et_user_email_forgot_password_layout, "nobody@mail.example");
        forgot.findViewById(R.id.btn_send_password_forgot_password).performClick();
        waitForToast("Email id not register");

        // The same screen then gets a known email and must return to login.
        type(forgot, R.id.et_user_email_forgot_password_layout, newUser());
        forgot.findViewById(R.id.btn_send_password_forgot_password).performClick();
        assertTrue(follow(forgot) instanceof Activity_login);
        assertEquals("Password Check mail!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changedAddressShowsAtTheNextLogin() throws Exception {
        String email = newUser();
        // Logs in, follows to the home screen and opens the change-address screen from its drawer.
        Activity change = drawer(follow(logIn(email, "pass1")), R.id.nav_ChangeAddress);
        type(change, R.id.editText1_Email_ChangeAddress, email);
        type(change, R.id.editText2_Address_ChangeAddress, "12 New Street");
        type(change, R.id.editText3_City_ChangeAddress, "Nagpur");
        change.findViewById(R.id.button1_Submit_ChangeAddress).performClick();
        waitForToast("Your Record  update Successfully");

        // A second login reads the profile again, so the new address must come from the server.
        Activity home = follow(logIn(email, "pass1"));
        assertEquals("12 New Street", text(home, R.id.et_userAddress));
        assertEquals("Nagpur", text(home, R.id.et_usercity));
    }

    @Test
    public void logoutOpensTheWelcomeScreen() throws Exception {
        Activity home = follow(logIn(newUser(), "pass1"));
        assertTrue(drawer(home, R.id.nav_Loguot) instanceof Demo_Activity);
    }

    @Test
    public void eachServiceFormReachesItsTableAndEndpoint() throws Exception {
        Activity home = follow(logIn(newUser(), "pass1"));
        int[] images = {R.id.Service_imageView1, R.id.Service_imageView2, R.id.Service_imageView3, R.id.Service_imageView4};
        String[] tables = {"Service_form_One", "Service_from_Two", "Service_from_Three", "Service_from_Four"};
        // Each form posts its name and phone to its own path; the list order matches the images.
        String[] paths = {"/api/services1.php", "/app/services2.php", "/water/services3.php", "/app/services4.php"};
        for (int i = 0; i < 4; i++) {
            Activity form = click(home, images[i]);
            // The phone field is prefilled from the stored login phone.
            assertEquals("8765432109", text(form, R.id.et_usermobilenumber));
            // Only the person name is typed; the other fields are sent empty and the spinners keep
            // their first entries.
            type(form, R.id.editText4_PersonName, "Mohan Das");
            form.findViewById(R.id.button1_servicefrom).performClick();
            // Reaching the home page means both the table post and the service post succeeded.
            assertTrue(follow(form) instanceof Activity_HomePage_Main);
            List<Map<String, Object>> rows = rows(tables[i]);
            // The last row is taken because earlier tests may have written to the same table.
            assertEquals("Mohan Das", rows.get(rows.size() - 1).get("Service_Person_Name"));
            assertEquals("CustomerID", rows.get(rows.size() - 1).get("Customer_Type"));
            assertEquals("Under Warrenty", rows.get(rows.size() - 1).get("Type_of_Service"));
            Map<String, String> call = server.serviceCalls.get(server.serviceCalls.size() - 1);
            assertEquals(paths[i], call.get("path"));
            assertEquals("8765432109", call.get("phone"));
        }
    }

    static Activity complaint() throws Exception {
        // Stores a name and phone as a login would, so the home screen can open without a server
        // login.
        myPrefs().edit().putString(Activity_login.Name, "Ravi Kumar").putString(Activity_login.Phone, "8765432109").commit();
        Activity complain = drawer(home(), R.id.nav_Complaun);
        ((Spinner) complain.findViewById(R.id.spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        type(complain, R.id.editText4, "No water flow");
        return complain;
    }

    @Test
    public void aComplaintIsSavedAndYesOpensTheHomePage() throws Exception {
        Activity complain = complaint();
        assertEquals("Aquila RO + UV + TDS", ((Spinner) complain.findViewById(R.id.spinner1)).getSelectedItem());
        type(complain, R.id.editText1, "Sita Devi");
        type(complain, R.id.editText3, "9123456780");
        complain.findViewById(R.id.button1).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(follow(complain) instanceof Activity_HomePage_Main);
        Map<String, Object> row = rows("Complain").get(rows("Complain").size() - 1);
        assertEquals("No water flow", row.get("Message"));
        assertEquals("Aquila RO + UV + TDS", row.get("ProductName"));
        assertEquals("Sita Devi", row.get("Name"));
        assertEquals("9123456780", row.get("Phone"));
    }

    @Test
    public void aComplaintWithTheServerDownOpensTheDialogBox() throws Exception {
        Activity complain = complaint();
        // Taken down after the form is filled, so only the send meets a dead server.
        server.down();
        try {
            complain.findViewById(R.id.button1).performClick();
            // Instead of a toast, a failed complaint opens Activity_DailogBox.
            assertTrue(follow(complain) instanceof Activity_DailogBox);
        } finally {
            // Runs in finally so the servers are back up for later tests even if the assertion
            // fails.
            StandInServers.start();
        }
    }

    @Test
    public void underWarrantyRequiresTheCustomerId() throws Exception {
        final Activity complain = complaint();
        ((Spinner) complain.findViewById(R.id.spinner_Complain2)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, complain.findViewById(R.id.editText_Custmer_ID1).getVisibility());
        // The empty customer id must stop the click before anything is sent.
        assertNothingSent(() -> complain.findViewById(R.id.button1).performClick());
        assertEquals("Please fill customerId", ShadowToast.getTextOfLatestToast());
    }

    static Activity message(int item) throws Exception {
        Activity form = drawer(home(), item);
        type(form, R.id.editText1, "Ravi Kumar");
        type(form, R.id.editText2, "8765432109");
        type(form, R.id.editText3, "Please call me");
        return form;
    }

    @Test
    public void contactUsMailsSavesAndEmptiesTheForm() throws Exception {
        Activity contact = message(R.id.nav_ContactUs);
        contact.findViewById(R.id.button1).performClick();
        // The click first starts a chooser, and the record is saved as well.
        assertEquals(Intent.ACTION_CHOOSER, next(contact).getAction());
        waitForToast("Your request in preocess.. ");
        assertEquals("Please call me", rows("ContactUS").get(rows("ContactUS").size() - 1).get("Message"));
        // The form is emptied after a successful send.
        assertEquals("", text(contact, R.id.editText1));

        // Second round: the same form with the servers down must show the connection toast.
        server.down();
        try {
            contact = message(R.id.nav_ContactUs);
            contact.findViewById(R.id.button1).performClick();
            waitForToast("Please Check enternet Connection");
        } finally {
            StandInServers.start();
        }
    }

    @Test
    public void feedbackIsSavedOrTellsOfTheConnection() throws Exception {
        Activity feedback = message(R.id.nav_FeedBack);
        feedback.findViewById(R.id.button1).performClick();
        // The thank-you dialog is an AlertDialog shown after the save answers.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Please call me", rows("FeedBack").get(rows("FeedBack").size() - 1).get("Message"));
        // The message is already empty here; clearing never waits for the reply.
        assertEquals("", text(feedback, R.id.editText3));

        server.down();
        try {
            feedback = message(R.id.nav_FeedBack);
            feedback.findViewById(R.id.button1).performClick();
            waitForToast("Please Check enternet Connection");
        } finally {
            StandInServers.start();
        }
    }

    /** Types into the field, presses the button and checks that the field got an error and nothing was sent. */
    static void assertRefused(final Activity form, int field, String value, final int button) throws Exception {
        // The field's old text is kept so the form can be reused by the next call.
        String before = text(form, field);
        type(form, field, value);
        assertNothingSent(() -> form.findViewById(button).performClick());
        assertTrue(((EditText) form.findViewById(field)).getError() != null);
        // Restores the text and clears the error, so the next refusal is checked against a form
        // that is otherwise valid.
        type(form, field, before);
        ((EditText) form.findViewById(field)).setError(null);
    }

    @Test
    public void formsRefuseAnInvalidNameOrPhone() throws Exception {
        Activity registration = click(welcome(), R.id.btn_signup);
        type(registration, R.id.reg_fullname, "Asha Rao");
        type(registration, R.id.reg_Mobile_No, "9876543210");
        // A digit in the name fails the letters-only pattern.
        assertRefused(registration, R.id.reg_fullname, "Asha 2", R.id.btnRegister);
        // A first digit of 6 fails the phone rule.
        assertRefused(registration, R.id.reg_Mobile_No, "6123456789", R.id.btnRegister);

        myPrefs().edit().putString(Activity_login.Phone, "8765432109").commit();
        Activity home = home();
        for (int image : new int[]{R.id.Service_imageView1, R.id.Service_imageView2, R.id.Service_imageView3, R.id.Service_imageView4}) {
            // An empty person name fails; the toast comes from the click handler of each form.
            assertRefused(click(home, image), R.id.editText4_PersonName, "", R.id.button1_servicefrom);
            assertEquals("Please fill all record", ShadowToast.getTextOfLatestToast());
        }

        Activity complain = complaint();
        assertRefused(complain, R.id.editText1, "R2", R.id.button1);
        // A leading plus and country code fails the ten-digit rule.
        assertRefused(complain, R.id.editText3, "+919876543210", R.id.button1);

        for (int item : new int[]{R.id.nav_ContactUs, R.id.nav_FeedBack}) {
            Activity form = message(item);
            // Contact and feedback share field ids, so the same checks cover both.
            assertRefused(form, R.id.editText1, "", R.id.button1);
            assertRefused(form, R.id.editText2, "12345", R.id.button1);
            // A refused contact form starts no chooser.
            assertNull(shadowOf(form).getNextStartedActivity());
        }
    }
}
