package com.talvonex.hry.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.talvonex.hry.Phone;
import com.talvonex.hry.flutter.MyBoostFlutterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WakeupActivityTest {

    /**
     * The page JSON is Uri.encode'd so that its quotes, braces and colons stay one query value;
     * the stub ShareInstall parses a value that starts with '{' back into an object.
     */
    private static Intent link(String page) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("hry://wakeup?from=share" + (page == null ? "" : "&data=" + Uri.encode(page))));
    }

    /**
     * Builds the activity through setup and returns what Phone reports as opened.
     */
    private static String wake(Intent intent) {
        Robolectric.buildActivity(WakeupActivity.class, intent).setup();
        return Phone.opened();
    }

    @Test
    public void aLinkOpensThePageItNames() throws Exception {
        assertEquals(".ui.GoodsDetailActivity 123", wake(link("{\"SkipUIIdentifier\":\"goods_detail\",\"id\":\"123\"}")));
        // For a web page the test reads the started WebActivity's "url" extra rather than
        // Phone.opened().
        Robolectric.buildActivity(WakeupActivity.class, link("{\"SkipUIIdentifier\":\"web\",\"url\":\"http://127.0.0.1/help\"}")).setup();
        assertEquals("http://127.0.0.1/help", ((WebActivity) Phone.next()).getIntent().getStringExtra("url"));
        Robolectric.buildActivity(WakeupActivity.class, link("{\"SkipUIIdentifier\":\"flutter\",\"url\":\"goods_list\"}")).setup();
        // The stub builder stores the Flutter page name as the "url" extra, which getContainerUrl
        // reads back.
        assertEquals("goods_list", ((MyBoostFlutterActivity) Phone.next()).getContainerUrl());
        assertEquals(".MainActivity null", wake(link(null)));
        assertEquals(".MainActivity null", wake(new Intent()));
    }

    @Test
    public void aSecondLinkIsRoutedToo() {
        // The activity first starts with an empty intent and is then given a link through
        // onNewIntent. The assertions expect the goods screen for that link to be reported before
        // the main screen that the empty first intent leads to.
        Robolectric.buildActivity(WakeupActivity.class, new Intent()).setup().newIntent(link("{\"SkipUIIdentifier\":\"goods_detail\",\"id\":\"7\"}"));
        assertEquals(".ui.GoodsDetailActivity 7", Phone.opened());
        assertEquals(".MainActivity null", Phone.opened());
    }
}
