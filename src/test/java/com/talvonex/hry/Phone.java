/*
 * Test helpers around a Robolectric application. They start a local API server once and point the
 * "domain" preference at it, write preferences, grant permissions, set a fake GPS position, pump
 * the main looper, and read which activity the app asked to start. opened and next both take from
 * the same queue of started intents, so each started intent is seen only once.
 */
package com.talvonex.hry;

import static android.Manifest.permission.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

// The phone's part in the start runner and the tests.
public class Phone {
    /**
     * Kept across calls, so the server starts only once; later calls only rewrite the preference.
     */
    private static HttpServer api;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void startApi() throws Exception {
        if (api == null) {
            // Port 0 lets the system choose a free port, and the actual port is read back for the
            // domain.
            api = ApiServer.start(0);
        }
        pref("domain", "http://127.0.0.1:" + api.getAddress().getPort());
    }

    public static void pref(String key, String value) {
        // commit() writes synchronously, so the next read already sees the value.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString(key, value).commit();
    }

    public static void grantAll() {
        shadowOf(app()).grantPermissions(READ_PHONE_STATE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    public static void locate(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        LocationManager manager = app().getSystemService(LocationManager.class);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    // Runs the main looper until done, ten seconds at most.
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 400 rounds of 25 ms make the ten seconds. When time runs out, it returns without error,
        // so the caller's assertions must catch a timeout.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // The name of the next screen the app started, or null.
    public static String opened() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // E.g. ".ui.GoodsDetailActivity 5", or a name followed by " null" when the intent has no
        // fnuo_id.
        return intent == null ? null : intent.getComponent().getShortClassName() + " " + intent.getStringExtra("fnuo_id");
    }

    // The next screen the app started, opened as Android would.
    @SuppressWarnings("unchecked")
    public static Activity next() throws ClassNotFoundException {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // setup() takes the activity through create, start and resume, so the screen's own
        // start-up code runs.
        return intent == null ? null : Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }
}
