/*
 * Robolectric tests that walk the app's offline screens one action at a time, checking which
 * activity class each click, menu item, drawer item or key opens. Most tests enter through start()
 * and the welcome screen. The others open the home page directly, and the profile test first seeds
 * the shared preferences that home reads. Robolectric gives each test a fresh application, so
 * preferences, network state and queued intents do not carry over between tests.
 */
package org.dralero.dynesto.shineapp;

import static org.dralero.dynesto.shineapp.Phone.click;
import static org.dralero.dynesto.shineapp.Phone.drawer;
import static org.dralero.dynesto.shineapp.Phone.follow;
import static org.dralero.dynesto.shineapp.Phone.home;
import static org.dralero.dynesto.shineapp.Phone.next;
import static org.dralero.dynesto.shineapp.Phone.open;
import static org.dralero.dynesto.shineapp.Phone.start;
import static org.dralero.dynesto.shineapp.Phone.tap;
import static org.dralero.dynesto.shineapp.Phone.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;

import java.time.Duration;

import org.dralero.dynesto.shineapp.CustomClass.Activity_Suvidha_Card;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The jobs that need no server, each screen opened as the screen before it opens it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void startOpensWelcomeWithNetworkAndNetConnectWithout() throws Exception {
        assertTrue(follow(start()) instanceof Demo_Activity);

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash must start Activity_NetConnect instead of the welcome
        // screen. Only the second start sees this.
        shadowOf(manager).setActiveNetworkInfo(null);
        Activity netConnect = follow(start());
        assertTrue(netConnect instanceof Activity_NetConnect);
        assertTrue(click(netConnect, R.id.bt1_try) instanceof SplashScreen);
    }

    @Test
    public void welcomeLeadsToLoginAndSignUp() throws Exception {
        Activity welcome = follow(start());
        assertTrue(click(welcome, R.id.btn_login) instanceof Activity_login);
        // Clicking the same welcome screen twice works because the first follow() popped its
        // intent, so the second follow() sees only the sign-up intent.
        assertTrue(click(welcome, R.id.btn_signup) instanceof Activity_Registration);
    }

    @Test
    public void loginLinksToForgotPasswordAndSignUp() throws Exception {
        Activity login = click(follow(start()), R.id.btn_login);
        assertTrue(click(login, R.id.link_ForgetPassword) instanceof ForgetPasswordActivity);
        assertTrue(click(login, R.id.btnSignup) instanceof Activity_Registration);
        // Back goes straight to onKeyDown, and the login screen must start the welcome screen
        // rather than just finish.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(follow(login) instanceof Demo_Activity);
    }

    @Test
    public void signUpAndLoginShowPasswordsCheckTheEmailAndLinkToLogin() throws Exception {
        Activity welcome = follow(start());
        Activity registration = click(welcome, R.id.btn_signup);
        Activity login = click(welcome, R.id.btn_login);
        Activity[] screens = {registration, login};
        // Paired by index with screens: the registration form uses reg_password and the login form
        // uses et_password.
        int[] passwords = {R.id.reg_password, R.id.et_password};
        for (int i = 0; i < 2; i++) {
            CheckBox show = screens[i].findViewById(R.id.cbShowPwd);
            EditText password = screens[i].findViewById(passwords[i]);
            show.setChecked(true);
            assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
            show.setChecked(false);
            assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        }

        EditText email = registration.findViewById(R.id.reg_email);
        // An address without a dotted domain must get an error as soon as it is set.
        email.setText("asha@mail");
        assertNotNull(email.getError());
        // The error is cleared by hand so that the next check proves the valid address sets none,
        // rather than seeing the error left from before.
        email.setError(null);
        email.setText("asha@mail.example");
        assertNull(email.getError());
        assertTrue(click(registration, R.id.link_to_login) instanceof Activity_login);
    }

    @Test
    public void homeShowsTheProfileAndLeadsToEveryScreen() throws Exception {
        // commit() writes at once, so the values are in MyPrefs before home() creates the activity
        // that reads them into the profile fields.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Activity_login.Name, "Asha Rao").putString(Activity_login.Phone, "9876543210")
                .putString(Activity_login.City, "Pune").commit();
        Activity home = home();
        assertEquals("Asha Rao", ((EditText) home.findViewById(R.id.et_username)).getText().toString());
        assertEquals("9876543210", ((EditText) home.findViewById(R.id.et_usermobilenumber)).getText().toString());
        assertEquals("Pune", ((EditText) home.findViewById(R.id.et_usercity)).getText().toString());

        home.findViewById(R.id.fab).performClick();
        // Runs the tasks that the fab posted, so the message it shows is in the view tree when
        // texts() reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(home.getWindow().getDecorView()).contains("Mail us info@mail.example"));

        // clickMenuItem passes the toolbar item to the activity's onOptionsItemSelected.
        shadowOf(home).clickMenuItem(R.id.action_settings);
        assertTrue(follow(home) instanceof Activity_CallNow);

        // Drawer items and the screens they must open are paired by index, and every pick is made
        // on the same home activity.
        int[] items = {R.id.nav_Product, R.id.nav_Suvidacard, R.id.nav_Roconcept, R.id.nav_FeedBack, R.id.nav_Complaun,
                R.id.nav_ChangeAddress, R.id.nav_ContactUs, R.id.nav_AboutUs, R.id.nav_TermAndCondition};
        Class<?>[] screens = {MainActivity.class, Activity_Suvidha_Card.class, Activity_RoConcept.class, FeedBackFrom.class,
                Activity_Complain.class, Activity_Changeaddress.class, ContactUs.class, AboutUs.class, Activity_TermandCondition.class};
        for (int i = 0; i < items.length; i++) {
            assertEquals(screens[i], drawer(home, items[i]).getClass());
        }
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_FaceBook, 0);
        // The Facebook item is checked only by the intent it starts, an https view, without
        // building a screen for it.
        Intent facebook = next(home);
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("https", facebook.getData().getScheme());

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The drawer is opened and allowed to settle, so the first Back only closes it and shows
        // no dialog. The second Back, with the drawer shut, must ask to leave.
        drawer.openDrawer(GravityCompat.START);
        slide(home);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        slide(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(leave.isShowing());
        assertEquals("Leave application?", shadowOf(leave).getTitle().toString());
    }

    /** Lets the drawer's slide run to its end, as the phone's frames draw it. */
    static void slide(Activity activity) {
        // Advances the main looper clock by one second, then draws into a 480 by 800 bitmap,
        // because DrawerLayout moves its drawer while it draws. The last idle runs anything that
        // the draw posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void productsLeadToPlantAndPouchPacking() throws Exception {
        Activity products = drawer(home(), R.id.nav_Product);
        Activity plant = click(products, R.id.btn_plant);
        assertTrue(click(plant, R.id.Button4) instanceof ContactUs);
        shadowOf(plant).clickMenuItem(R.id.CallNow);
        assertTrue(follow(plant) instanceof Activity_CallNow);

        Activity pouchPacking = click(products, R.id.btn_pouch_packing);
        assertTrue(click(pouchPacking, R.id.Button2) instanceof ContactUs);
        shadowOf(pouchPacking).clickMenuItem(R.id.CallNow);
        assertTrue(follow(pouchPacking) instanceof Activity_CallNow);
    }

    @Test
    public void infoPagesShowTheirTextAndMenu() throws Exception {
        Activity home = home();
        for (int item : new int[]{R.id.nav_AboutUs, R.id.nav_Roconcept}) {
            Activity page = drawer(home, item);
            // The page must have put HTML into its WebView by loadData, and that HTML must mention
            // "water".
            assertTrue(shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadData().data.contains("water"));
            // The PopupMenu only supplies an empty Menu here. True from onCreateOptionsMenu means
            // the page would show its menu.
            assertTrue(page.onCreateOptionsMenu(new PopupMenu(page, page.getWindow().getDecorView()).getMenu()));
        }
        Activity terms = drawer(home, R.id.nav_TermAndCondition);
        // The list is joined into one string, so the phrase may come from any visible text view.
        assertTrue(texts(terms.getWindow().getDecorView()).toString().contains("Services are given"));
        assertTrue(terms.onCreateOptionsMenu(new PopupMenu(terms, terms.getWindow().getDecorView()).getMenu()));
    }

    @Test
    public void suvidhaCardLeadsToCallNowWhichDials() throws Exception {
        Activity card = drawer(home(), R.id.nav_Suvidacard);
        // The card's call button is found by its label, not by its id.
        tap(card, "Call Now");
        Activity callNow = follow(card);
        callNow.findViewById(R.id.bt_call).performClick();
        Intent dial = next(callNow);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
    }

    @Test
    public void smallScreensOpenAndTheDialogsClose() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (Class<?> dialog : new Class<?>[]{Activity_DailogBox.class, Activity_Dailog_Suvidhacard.class}) {
            // Both dialog screens are opened directly and must finish when their Close label is
            // tapped.
            Activity screen = open(new Intent(context, dialog));
            tap(screen, "Close");
            assertTrue(screen.isFinishing());
        }
        Activity complete = open(new Intent(context, ActivityComplete_service.class));
        // ActivityComplete_service is only checked to inflate its layout.
        assertNotNull(complete.findViewById(R.id.txt_Service_Name));
    }
}
