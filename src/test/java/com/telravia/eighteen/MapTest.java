/*
 * Robolectric tests for the three map screens: map search reached from the home sort list, the
 * single-place MapActivity, and the cluster map. Helpers read the BaiduMap from each screen's
 * MapView and compare its status against coordinates and zoom within a tolerance. Because
 * Robolectric draws no frames, the drawer animation is driven by hand by idling the main looper
 * and calling computeScroll. Each test starts MainActivity through the AppRule, reaches a screen
 * by a tap or by the screen's static start, and then checks markers, map status, tabs and toasts.
 */
package com.telravia.eighteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.flyco.tablayout.CommonTabLayout;
import com.telravia.eighteen.ui.MainActivity;
import com.telravia.eighteen.ui.SearchActivity;
import com.telravia.eighteen.ui.index.HouseDetailActivity;
import com.telravia.eighteen.ui.index.map.MapActivity;
import com.telravia.eighteen.ui.index.map.MapSearchActivity;
import com.telravia.eighteen.ui.index.map.MapclusterActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Every screen tested here hosts its map in a MapView with the id map, so all marker and
     * status checks go through this BaiduMap.
     */
    private static BaiduMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.map)).getMap();
    }

    /**
     * Tolerances are 1e-6 degrees for position and 1e-3 for zoom, so float rounding passes but a
     * real zoom step such as 12 against 12.3 fails.
     */
    private static void assertAt(MapStatus status, double lat, double lng, float zoom) {
        assertEquals(lat, status.target.latitude, 1e-6);
        assertEquals(lng, status.target.longitude, 1e-6);
        assertEquals(zoom, status.zoom, 1e-3);
    }

    /** Taps the view and lets the drawer slide to its end (Robolectric draws no frames: scroll it as they would). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        slide(activity);
    }

    /**
     * Ten rounds of 100 ms advance the looper by one second in total, and each computeScroll moves
     * the drawer's scroller on, so the drawer has settled fully open or closed before isDrawerOpen
     * is read.
     */
    private static void slide(Activity activity) {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            activity.findViewById(R.id.drawer_layout).computeScroll();
        }
    }

    private MapSearchActivity openMapSearch() {
        MainActivity main = app.startMain();
        RecyclerView sort = main.findViewById(R.id.rv_index_sort);
        // The list gets no layout pass from a window, so it is measured unspecified and laid out
        // into 1000x1000 by hand; without this, findViewHolderForAdapterPosition(5) returns null
        // and the click throws.
        sort.measure(0, 0);
        sort.layout(0, 0, 1000, 1000);
        sort.findViewHolderForAdapterPosition(5).itemView.performClick(); // 地图找房
        return app.follow(main, MapSearchActivity.class);
    }

    @Test
    public void homeOpensMapSearchWhoseHiddenUrlsLeaveTheMapEmpty() {
        MapSearchActivity search = openMapSearch();
        assertEquals(0, ((CommonTabLayout) search.findViewById(R.id.tabLayout)).getCurrentTab()); // type 2
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recyclerView_filter)).getAdapter().getItemCount());
        assertTrue(map(search).getMarkers().isEmpty());
    }

    @Test
    public void locationFixCentresMapSearchOnItAtZoom16() {
        MapSearchActivity search = openMapSearch();
        // A fix needs a time and an accuracy set before it is delivered; simulateLocation hands it
        // to the LocationManager's listeners, and idle runs the queued map update before the
        // status is read.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(24.48);
        fix.setLongitude(118.08);
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) search.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        app.idle();
        assertAt(map(search).getMapStatus(), 24.48, 118.08, 16f);
    }

    @Test
    public void mapSearchControlsWorkWithNothingLoaded() {
        MapSearchActivity search = openMapSearch();
        DrawerLayout drawer = search.findViewById(R.id.drawer_layout);
        tap(search, R.id.iv_filter);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        tap(search, R.id.tv_check); // nothing selected: the code's "" toast, no crash
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        assertEquals("", ShadowToast.getTextOfLatestToast());
        tap(search, R.id.iv_filter);
        tap(search, R.id.tv_clear);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        tap(search, R.id.iv_filter);
        CommonTabLayout tabs = search.findViewById(R.id.tabLayout);
        // Picking the rent tab also closes the open drawer, and slide finishes that closing
        // animation before the assertions.
        tabs.getChildAt(1).performClick(); // rent
        slide(search);
        assertEquals(1, tabs.getCurrentTab());
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        app.click(search, R.id.iv_search);
        app.follow(search, SearchActivity.class);
        app.click(search, R.id.iv_back);
        assertTrue(search.isFinishing());
    }

    @Test
    public void houseDetailAddressOpensMapActivityAtThePlace() {
        MainActivity main = app.startMain();
        HouseDetailActivity.start(main, 2, 1);
        HouseDetailActivity detail = app.follow(main, HouseDetailActivity.class);
        // Emptying the queue means the assertNull below sees only starts caused by the address
        // tap, not the start of the detail screen itself.
        shadowOf(detail).clearNextStartedActivities();
        app.click(detail, R.id.tv_second_address); // detail URL hidden: the address row gets no listener
        assertNull(shadowOf(detail).getNextStartedActivity());

        // The coordinates go in as strings; the screen puts one marker at them and centres there
        // at zoom 16.
        MapActivity.start(detail, "24.5758", "118.097", "海景房", "集美区杏林路1号");
        MapActivity place = app.follow(detail, MapActivity.class);
        assertEquals("海景房", ((TextView) place.findViewById(R.id.tv_map_title)).getText().toString());
        assertEquals("集美区杏林路1号", ((TextView) place.findViewById(R.id.tv_map_address)).getText().toString());
        List<Marker> markers = map(place).getMarkers();
        assertEquals(1, markers.size());
        assertEquals(24.5758, markers.get(0).getPosition().latitude, 1e-9);
        assertAt(map(place).getMapStatus(), 24.5758, 118.097, 16f);
    }

    private MapclusterActivity openClusterMap() {
        MainActivity main = app.startMain();
        MapclusterActivity.start(main, 3);
        return app.follow(main, MapclusterActivity.class);
    }

    @Test
    public void clusterMapShowsItsPlacesClusteredOnTheDistrict() {
        MapclusterActivity cluster = openClusterMap();
        assertEquals(1, ((CommonTabLayout) cluster.findViewById(R.id.tabLayout)).getCurrentTab()); // type 3
        // The screen opens on the fixed district centre at zoom 12 with two markers: 小区2 alone and
        // 小区3 and 小区4 merged into one.
        assertAt(map(cluster).getMapStatus(), 24.5758, 118.097, 12f);
        assertEquals(2, map(cluster).getMarkers().size());
        // Recentring moves to the mean of the three places at the same zoom: latitude 73.961004 /
        // 3 ≈ 24.653668 and longitude 354.041137 / 3 ≈ 118.013712.
        app.click(cluster, R.id.iv_location); // recenter on the places, same zoom
        assertAt(map(cluster).getMapStatus(), (24.60623 + 24.695887 + 24.658887) / 3,
                (118.098283 + 117.983427 + 117.959427) / 3, 12f);
    }

    @Test
    public void placesWithinClusterDistanceMergeAtLowZoomAndSplitAtHigh() {
        BaiduMap map = map(openClusterMap());
        // 小区3 and 小区4 lie ~5.3 km apart: 82 dp at zoom 12 (merged), 101 dp at 12.3 (split); 小区2 is far off
        Marker merged = map.getMarkers().get(1);
        assertEquals((24.695887 + 24.658887) / 2, merged.getPosition().latitude, 1e-9);
        // Screen distance doubles for each zoom level: 82 dp × 2^0.3 ≈ 101 dp, above the merge
        // distance, so the pair splits into three markers.
        map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(map.getMapStatus().target, 12.3f));
        assertEquals(3, map.getMarkers().size());
        // 82 dp × 2^0.2 ≈ 94 dp still merges, so the cluster distance lies between about 94 and
        // 101 dp.
        map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(map.getMapStatus().target, 12.2f));
        assertEquals(2, map.getMarkers().size());
    }

    @Test
    public void clusterAndPlaceTapsStepTheZoom() {
        BaiduMap map = map(openClusterMap());
        LatLng centre = map.getMarkers().get(1).getPosition();
        map.clickMarker(map.getMarkers().get(1)); // zoom <= 12 -> 13 on the cluster
        app.idle();
        assertAt(map.getMapStatus(), centre.latitude, centre.longitude, 13f);
        assertEquals(3, map.getMarkers().size());

        // At 12.2 the pair is merged again (see the previous test), so index 1 is once more the
        // cluster and its tap lands in the 12 < zoom <= 14 step.
        map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(centre, 12.2f));
        map.clickMarker(map.getMarkers().get(1)); // 12 < zoom <= 14 -> 15
        app.idle();
        assertAt(map.getMapStatus(), centre.latitude, centre.longitude, 15f);

        // At zoom 15 the places are split and index 0 is 小区2, whose tap only shows its title as a
        // toast.
        map.clickMarker(map.getMarkers().get(0)); // a place above 14: its title
        assertEquals("小区2", ShadowToast.getTextOfLatestToast());
        // At exactly 14 the place tap zooms to 15 on 小区2, whose coordinates are the first of the
        // three averaged in the recentring test.
        map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(centre, 14f));
        map.clickMarker(map.getMarkers().get(0)); // a place at 14 or below: 15 on it
        app.idle();
        assertAt(map.getMapStatus(), 24.60623, 118.098283, 15f);
    }
}
