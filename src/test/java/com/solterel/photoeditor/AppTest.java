package com.solterel.photoeditor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Helpers for tests whose results arrive through the main looper from other threads (Volley,
 * AsyncTask) or after delays.
 */
public abstract class AppTest {

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idleFor(100);
            Thread.sleep(25);
        }
        assertTrue(what, condition.getAsBoolean());
    }
}
