/*
 * Drives the app's screens under Robolectric the way a phone would. start() and open() build an
 * activity through setup(), so it is created, started, resumed and visible. click() and drawer()
 * act on a view, then follow() opens the intent that the activity started. follow() gets that
 * intent from next(), which polls the activity's shadow through waitFor() while idling the main
 * looper. getNextStartedActivity hands out each started intent once, so every action must be
 * followed before the next one is checked.
 */
package org.dralero.dynesto.shineapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The phone's part under Robolectric: opens screens as the app asks, waits for answers, reads texts. */
public class Phone {

    /** Starts the launcher screen, as the phone's launcher does. */
    public static Activity start() {
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    /** Creates, starts and shows the screen that the intent names, as the system would. */
    public static Activity open(Intent intent) throws Exception {
        // Only explicit intents work here. getComponent() is null for an implicit intent, so this
        // line throws, and asSubclass throws ClassCastException when the named class is not an
        // Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen that the activity started last, failing when it started none in time. */
    public static Activity follow(final Activity activity) throws Exception {
        return open(next(activity));
    }

    /** Presses the view and opens the screen that it starts. */
    public static Activity click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        return follow(activity);
    }

    /** Picks the home page's drawer item and opens the screen that it starts. */
    public static Activity drawer(Activity home, int item) throws Exception {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return follow(home);
    }

    /** The home page, as the login opens it. */
    public static Activity home() throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), Activity_HomePage_Main.class));
    }

    /**
     * Also called directly for intents that open() cannot build, such as a dial or browser intent.
     */
    public static Intent next(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        // The one-element array carries the popped intent out of the lambda, which can only
        // capture effectively final locals.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds, as server answers come from other threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // A 20000 ms budget polled every 20 ms gives roughly 1000 tries before the assertion
        // fails. The condition is always tried first, so one that is already true never waits or
        // idles.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Presses the view that shows the label, as a person would. */
    public static void tap(Activity activity, String label) {
        withText(activity.getWindow().getDecorView(), label).performClick();
    }

    /**
     * Searches depth first in child order, and the first view whose whole text matches exactly
     * wins. Hidden views are searched too. Gives null when nothing matches, which makes tap()
     * throw NullPointerException.
     */
    static View withText(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts (or, where empty, the hints) of the text views that the screen shows. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE drops its whole subtree, including visible children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field with the hint "Email" gives "Email". An empty text with no hint adds
            // nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
