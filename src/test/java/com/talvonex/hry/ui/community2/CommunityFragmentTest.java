/*
 * Tests the community list inside MainActivity against the API that Phone.startApi provides before
 * each test. MainActivity is opened with an address and coordinates as string extras, or without
 * coordinates so that the device location is used. The tests wait for the list's adapter to fill
 * and then check the rows, a tap that opens the members screen, loading the next page after a
 * failure, the empty view with refresh, and the permission and no-fix paths.
 */
package com.talvonex.hry.ui.community2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonex.hry.MainActivity;
import com.talvonex.hry.Phone;
import com.talvonex.hry.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {

    @Before
    public void startApi() throws Exception {
        Phone.startApi();
    }

    /**
     * A null latitude and longitude leave the screen to find the location itself, as the last two
     * tests rely on.
     */
    private static MainActivity open(String latitude, String longitude) {
        Intent intent = new Intent().putExtra("address", "文一路").putExtra("mLatitude", latitude).putExtra("mLongitude", longitude);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Polls until rv_community exists and its adapter counts at least the given number of items.
     * Zero only waits for the view. With the stub adapter, an empty view counts as one item.
     */
    private static RecyclerView list(Activity main, int items) throws Exception {
        Phone.waitFor(() -> main.findViewById(R.id.rv_community) != null
                && ((RecyclerView) main.findViewById(R.id.rv_community)).getAdapter().getItemCount() >= items);
        return main.findViewById(R.id.rv_community);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows on
     * screen can be read.
     */
    private static CharSequence text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText();
    }

    @Test
    @Config(qualifiers = "h320dp")
    public void listsTheNearestPageByPageAndOpensOne() throws Exception {
        MainActivity main = open("30.2800", "120.1600");
        RecyclerView list = list(main, 1);
        // The first row is the nearest community and carries the own-community badge; the third
        // row's badge is hidden.
        assertEquals("翠苑一区 51m 本社区", text(list, 0, R.id.tv_title) + " " + text(list, 0, R.id.tv_distance) + " " + text(list, 0, R.id.tv_community_now));
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_community_now).getVisibility());
        assertEquals("文一路", ((TextView) main.findViewById(R.id.tv_community)).getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_item_all).performClick();
        Intent members = shadowOf(main).getNextStartedActivity();
        // The members screen receives the tapped row's id, title, distance text and latitude as
        // extras.
        assertEquals(".ui.community2.CommunityMembersActivity 2 文华花园 385m 30.2830", members.getComponent().getShortClassName() + " " + members.getStringExtra("id") + " " + members.getStringExtra("title") + " "
                + members.getStringExtra("distant") + " " + members.getStringExtra("mLatitude"));
        // No server listens on port 1, so the next-page request fails and a toast is expected.
        Phone.pref("domain", "http://127.0.0.1:1");
        list.scrollToPosition(4);
        Phone.waitFor(() -> ShadowToast.shownToastCount() > 0);
        Phone.startApi();
        // Page two is expected to load after this, so the test relies on startApi making requests
        // reach the API again. Rebinding lets the stub adapter request more, because its loading
        // flag is cleared by loadMoreComplete, loadMoreFail or loadMoreEnd.
        list.getAdapter().notifyDataSetChanged();
        assertEquals(9, list(main, 9).getAdapter().getItemCount());
        // The tip tap is expected to replace the RecyclerView with a new instance that loads page
        // one again.
        main.findViewById(R.id.tv_tip2).performClick();
        Phone.waitFor(() -> main.findViewById(R.id.rv_community) != list);
        assertNotSame(list, list(main, 1));
    }

    @Test
    public void noCommunityShowsTheEmptyViewAndRefreshAsksAgain() throws Exception {
        // With a point at 0, 0 no community is found, so the empty view with its tip and refresh
        // button is shown.
        MainActivity main = open("0", "0");
        Phone.waitFor(() -> main.findViewById(R.id.tv_refresh) != null);
        assertEquals("目前位置没有社区 ", ((TextView) main.findViewById(R.id.tv_tip1)).getText().toString());
        ShadowDialog.reset();
        main.findViewById(R.id.tv_refresh).performClick();
        // Refresh shows a dialog while it asks again, and the dialog is expected to close once the
        // answer arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Phone.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutCoordinatesThePhonesLocationIsAskedFor() throws Exception {
        // Gives the device a fix that the stub AMapLocationClient reads as the newest last known
        // location once permission is granted.
        Phone.locate(30.2800, 120.1600);
        MainActivity main = open(null, null);
        list(main, 0);
        // Waiting for the list first ensures that the location permission request, code 103, has
        // been made before it is read.
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(103, request.requestCode);
        Phone.grantAll();
        // 0 is PERMISSION_GRANTED for both; the location found this way yields the same nearest
        // community as the explicit coordinates.
        main.onRequestPermissionsResult(103, request.requestedPermissions, new int[]{0, 0});
        assertEquals("翠苑一区", text(list(main, 1), 0, R.id.tv_title).toString());
    }

    @Test
    public void noFixClosesTheScreen() throws Exception {
        // No fix is set here, so the stub location client reports error code 1. The screen is
        // expected to finish and show the failure toast.
        Phone.grantAll();
        MainActivity main = open(null, null);
        Phone.waitFor(main::isFinishing);
        assertEquals("定位失败，请重试！", ShadowToast.getTextOfLatestToast());
    }
}
