package com.talvonex.hry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
        Phone.pref("tencent_strcolor", "#FFFFFF");
        Phone.pref("tencent_seccolor", "#FFC107");
        Phone.pref("tencent_bjcolor", "#80000000");
        Phone.grantAll();
        Phone.locate(30.2800, 120.1600);
        Activity screen = Robolectric.buildActivity(SplashAdvActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        System.out.println("screen: " + screen.getLocalClassName());
        shadowOf(Looper.getMainLooper()).idle();
        for (int second = 0; second < 10; second++) {
            TextView skip = screen.findViewById(R.id.skip_view);
            if (skip != null && skip.getVisibility() == View.VISIBLE) {
                System.out.println("  skip button: " + skip.getText());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Activity next = Phone.next();
            if (next != null) {
                screen = next;
                System.out.println("screen: " + screen.getLocalClassName());
            }
        }
        final Activity main = screen;
        Phone.waitFor(() -> main.findViewById(R.id.rv_community) != null && ((RecyclerView) main.findViewById(R.id.rv_community)).getChildCount() > 0);
        RecyclerView list = screen.findViewById(R.id.rv_community);
        System.out.println("  " + ((TextView) screen.findViewById(R.id.tv_tip1)).getText() + ((TextView) screen.findViewById(R.id.tv_community)).getText());
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            StringBuilder line = new StringBuilder("  community:");
            ViewGroup item = (ViewGroup) list.getChildAt(i);
            for (int id : new int[]{R.id.tv_title, R.id.tv_address, R.id.tv_distance, R.id.tv_community_now}) {
                TextView text = item.findViewById(id);
                line.append(text.getVisibility() == View.VISIBLE ? " " + text.getText() : "");
            }
            System.out.println(line);
        }
    }
}
