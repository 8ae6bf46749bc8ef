package com.melverex.professional.support;

import android.os.Looper;

import com.melverex.professional.utils.RequestManager;

import org.junit.rules.ExternalResource;

import java.util.concurrent.Callable;

import standin.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the stand-in server for a test and points the app's hosts at it.
 */
public class StandIn extends ExternalResource {
    private StandInServer server;

    @Override
    protected void before() throws Throwable {
        // Port 0 takes a free port, and getUrl gives the one in use.
        server = new StandInServer(0);
        server.start();
        // Set before the test runs, so the app's requests go to this server.
        System.setProperty(RequestManager.SERVER_PROPERTY, server.getUrl());
    }

    /** @return the running stand-in server */
    public StandInServer getServer() {
        return server;
    }

    @Override
    protected void after() {
        // Settles first, so replies still in flight are delivered before the server stops.
        settle();
        System.clearProperty(RequestManager.SERVER_PROPERTY);
        server.stop();
    }

    /**
     * Lets what the test left running finish: Volley holds back a request while one of the same
     * URL is in flight, until that one's reply is delivered on the main looper, which a later test
     * no longer runs.
     */
    private static void settle() {
        try {
            // Done when nothing has come to the main looper for 300 ms.
            for (int quiet = 0; quiet < 10; ) {
                if (shadowOf(Looper.getMainLooper()).isIdle()) {
                    quiet++;
                } else {
                    quiet = 0;
                    shadowOf(Looper.getMainLooper()).idle();
                }
                Thread.sleep(30);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag and stops settling.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Lets the main looper run (Volley and AsyncTask deliver there) until the condition holds.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        // A 15 s wall-clock limit; fail ends the test with an AssertionError.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // idle() runs only what is due now and does not move the clock.
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives request threads time to post to the main looper.
            Thread.sleep(10);
        }
    }
}
