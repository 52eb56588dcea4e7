/*
 * Pumps Robolectric's paused main looper from the test thread while real background threads finish
 * their work. idleUntil drains the queue every 20 ms until a condition holds and fails after 10
 * seconds. idleFor pumps for a fixed time when there is no condition to wait for.
 */
package com.Rallavio.Nammies.Giiifff;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until background work (network, image loads) has shown its result. */
final class MainLooper {

    private MainLooper() {
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The condition gets a check after each idle before the deadline is tested, so work
            // that lands at the last moment still passes.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for a while, for work that must not show. */
    static void idleFor(long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
