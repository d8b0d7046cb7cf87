/*
 * Asserts nothing. Its output is the resting screen's class name followed by the visible texts or
 * hints that Phone.texts() gathers, one per indented line.
 */
package org.dralero.dynesto.shineapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import backend.StandInServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the stand-in servers, then the launcher screen, follows the
 * screens it opens until one rests, and prints that screen with its texts. The default test run
 * leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServers.start();
        Activity screen = Phone.start();
        // Checks for the next intent right after each open and idle, with no wait, so a screen
        // that starts another only later counts as resting. open() needs each intent to name a
        // component.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            screen = Phone.open(next);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : Phone.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
