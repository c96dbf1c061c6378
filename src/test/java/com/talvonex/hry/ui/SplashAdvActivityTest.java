/*
 * Robolectric tests for SplashAdvActivity that drive it through the Phone helper. Each test first
 * writes the splash preferences and builds the activity with splash(). It then moves the paused
 * main looper clock in whole seconds and checks the skip label's text and colours and what
 * Phone.opened() reports. @Before grants every permission, so only the test that denies storage
 * permissions reaches the permission request.
 */
package com.talvonex.hry.ui;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvonex.hry.Phone;
import com.talvonex.hry.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashAdvActivityTest {
    /**
     * What Phone.opened() is compared with whenever the splash is expected to have handed over to
     * MainActivity.
     */
    private static final String MAIN = ".MainActivity null";

    @Before
    public void grant() {
        Phone.grantAll();
    }

    /**
     * Sets the ad position id, the label, the countdown length, the label colour and the digit
     * colour, then runs setup. The zero-second idle runs work posted during setup, such as the
     * stub SplashAD's posted fetch, so the ad or the no-ad path has happened before the caller
     * looks.
     */
    private static ActivityController<SplashAdvActivity> splash(String adId, String seconds) {
        Phone.pref("tencent_startadv_id", adId);
        Phone.pref("tencent_str", "跳过");
        Phone.pref("tencent_sec", seconds);
        Phone.pref("tencent_strcolor", "#FFFFFF");
        // Given without '#', unlike the label colour, yet the first test expects the digit in red,
        // so both forms of colour are exercised.
        Phone.pref("tencent_seccolor", "FF0000");
        ActivityController<SplashAdvActivity> controller = Robolectric.buildActivity(SplashAdvActivity.class).setup();
        seconds(0);
        return controller;
    }

    /**
     * idleFor runs every main looper task that falls due within that many seconds; zero runs only
     * tasks that are already due.
     */
    private static void seconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String skip(SplashAdvActivity splash) {
        return ((TextView) splash.findViewById(R.id.skip_view)).getText().toString();
    }

    /**
     * With "3" the label reads the label text plus 2 right after setup, so the digits count 2, 1,
     * 0 and MainActivity opens one second after 0 is shown. The first two characters are white and
     * the digit is red.
     */
    @Test
    public void countsDownInTwoColoursThenOpensMain() {
        SplashAdvActivity splash = splash("1", "3").get();
        Spanned text = (Spanned) ((TextView) splash.findViewById(R.id.skip_view)).getText();
        assertEquals("跳过2", skip(splash));
        assertEquals(Color.WHITE, text.getSpans(0, 2, ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals(Color.RED, text.getSpans(2, 3, ForegroundColorSpan.class)[0].getForegroundColor());
        // Back must be consumed (true) and must not end the countdown, because the later steps
        // still see it tick down.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        seconds(1);
        seconds(1);
        assertEquals("跳过0", skip(splash));
        assertNull(Phone.opened());
        seconds(1);
        assertEquals(MAIN, Phone.opened());
    }

    @Test
    public void skipOpensMainOnceAndAtOnce() {
        splash("1", "3").get().findViewById(R.id.skip_view).performClick();
        assertEquals(MAIN, Phone.opened());
        // Five more seconds outrun the countdown, and the null shows that the countdown does not
        // open the main screen a second time after a skip.
        seconds(5);
        assertNull(Phone.opened());
    }

    @Test
    public void anUnsetTimeCountsFiveAndNoAdOpensMainAtOnce() {
        // A null countdown shows 4 at once, so the default is five seconds, counted the same way
        // as "3" showing 2.
        assertEquals("跳过4", skip(splash("1", null).get()));
        // An empty position id makes the stub SplashAD call onNoAD, and the main screen is
        // expected to open during splash()'s zero-second idle.
        splash("", "3");
        assertEquals(MAIN, Phone.opened());
    }

    @Test
    public void adClickWaitsForTheUserToComeBack() {
        ActivityController<SplashAdvActivity> controller = splash("1", "1");
        ((ViewGroup) controller.get().findViewById(R.id.splash_container)).getChildAt(0).performClick();
        // Pausing after the ad tap imitates leaving for the ad. Three seconds then pass, more than
        // the one-second countdown, yet nothing opens until resume.
        controller.pause();
        seconds(3);
        assertNull(Phone.opened());
        controller.resume();
        assertEquals(MAIN, Phone.opened());
    }

    @Test
    public void missingPermissionsAreAskedThenTheAdIsFetched() {
        // These two denials override the grant from @Before, so only the storage permissions are
        // missing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        SplashAdvActivity splash = splash("1", "3").get();
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1024, request.requestCode);
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Answers with -1 (PERMISSION_DENIED) for both. The countdown label still appears after
        // the zero-second idle, so a refusal does not stop the ad fetch.
        splash.onRequestPermissionsResult(1024, request.requestedPermissions, new int[]{-1, -1});
        seconds(0);
        assertEquals("跳过2", skip(splash));
    }
}
