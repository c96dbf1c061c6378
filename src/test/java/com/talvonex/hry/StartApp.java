/*
 * Launches SplashAdvActivity as the launcher would, with the local API, preferences, permissions
 * and a location already set. For ten simulated seconds it then builds each activity the app
 * starts and prints its name. Afterwards the last screen reached is searched for the community
 * list, and each item's visible texts are printed.
 */
package com.talvonex.hry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonex.hry.ui.SplashAdvActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

// Starts the app as a phone would and prints each screen it opens: see the README.
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Phone.startApi();
        Phone.pref("tencent_startadv_id", "8000001");
        Phone.pref("tencent_str", "跳过");
        Phone.pref("tencent_sec", "3");
        Phone.grantAll();
        // Latitude 30.28, longitude 120.16 becomes the last known GPS fix.
        Phone.locate(30.2800, 120.1600);
        Activity screen = null;
        Activity next = Robolectric.buildActivity(SplashAdvActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Each round advances one second. A newly started activity becomes the current screen,
        // while a round that starts nothing keeps the previous one.
        for (int second = 0; second < 10; second++) {
            if (next != null) {
                screen = next;
                System.out.println("screen: " + screen.getLocalClassName());
            }
            // idleFor moves the looper's clock forward one second and runs whatever falls due in
            // that time, such as a delayed start of the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = Phone.next();
        }
        // Copied to a final local so that the lambda below can use it.
        final Activity main = screen;
        // The list fills only after the network answers, so this waits up to ten seconds for at
        // least one child.
        Phone.waitFor(() -> main.findViewById(R.id.rv_community) != null && ((RecyclerView) main.findViewById(R.id.rv_community)).getChildCount() > 0);
        RecyclerView list = screen.findViewById(R.id.rv_community);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            System.out.println("  community:" + text(item, R.id.tv_title) + text(item, R.id.tv_address) + text(item, R.id.tv_distance) + text(item, R.id.tv_community_now));
        }
    }

    private static String text(View item, int id) {
        TextView text = item.findViewById(id);
        // Hidden or gone fields print nothing, so each line shows only what the user would see.
        return text.getVisibility() == View.VISIBLE ? " " + text.getText() : "";
    }
}
