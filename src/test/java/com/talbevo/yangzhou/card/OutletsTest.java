/*
 * Robolectric tests of the service-outlet list, its detail and map screens, the route table and
 * the bike-station list, all fed by the per-test server rule. Screens are chained by opening the
 * intent that the previous screen started, through open. The helpers do three jobs. shown collects
 * the text on a screen, and list and rows count the data rows of a pull-to-refresh list. outlets
 * opens the outlet list from MainActivity and waits for its 4 rows, and map waits until a BaiduMap
 * has a status. The bike test also points RequestBuilder.serverAddress at an unreachable port for
 * one request and restores it afterwards.
 */
package com.talbevo.yangzhou.card;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talbevo.yangzhou.card.activity.BikeStationListActivity;
import com.talbevo.yangzhou.card.activity.FwwdActivity;
import com.talbevo.yangzhou.card.activity.FwwdDetailActivity;
import com.talbevo.yangzhou.card.activity.MainActivity;
import com.talbevo.yangzhou.card.activity.MapActivity;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.route.RouteMgr;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Service outlets (list, area and name filters, detail, map), bike stations and the route table. */
@RunWith(RobolectricTestRunner.class)
public class OutletsTest {
    @Rule
    public final AppRunner.ServerRule server = new AppRunner.ServerRule();

    private static List<String> shown(Activity activity) {
        // Collects the text under the activity's root view. The result is also passed as the
        // assertion message, so a failure prints what was on screen.
        return AppRunner.texts(AppRunner.root(activity));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Runs the activity through setup to its resumed, visible state. A null intent is allowed
        // for screens that need no extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ListView list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
    }

    private static int rows(Activity activity) {
        ListView list = list(activity);
        // The adapter of a ListView that has headers or footers counts those views too, so they
        // are subtracted. For example, a count of 6 with 1 header and 1 footer gives 4 data rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private FwwdActivity outlets() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.tv_main_fwwd).performClick();
        // The outlet screen is opened with the intent that MainActivity started, so it receives
        // exactly what the main screen passes.
        FwwdActivity fwwd = open(FwwdActivity.class, shadowOf(main).getNextStartedActivity());
        // 4 rows is the full, unfiltered outlet list, which the filter tests narrow to 2 and then
        // to 1.
        assertTrue(AppRunner.pumpUntil(() -> rows(fwwd) == 4));
        return fwwd;
    }

    private static BaiduMap map(Activity activity) throws Exception {
        BaiduMap map = ((MapView) activity.findViewById(R.id.mapView)).getMap();
        // Waits until the map reports a status, so callers can read its zoom and target.
        AppRunner.pumpUntil(() -> map.getMapStatus() != null);
        return map;
    }

    @Test
    public void outletsAreFilteredByAreaAndBranchName() throws Exception {
        FwwdActivity fwwd = outlets();
        fwwd.findViewById(R.id.tv_area).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing the Yangzhou area leaves 2 outlets, and the area name and both branch names
        // must be on screen.
        popup.getContentView().findViewById(R.id.tv_yangzhou).performClick();
        assertTrue(AppRunner.pumpUntil(() -> rows(fwwd) == 2));
        assertTrue(shown(fwwd).toString(), shown(fwwd).containsAll(Arrays.asList("扬州", "网点：广陵服务网点", "网点：市民卡服务中心")));

        ((TextView) fwwd.findViewById(R.id.etBranch)).setText("广陵");
        // The branch-name search narrows those 2 outlets to the 1 whose name contains the typed
        // text.
        fwwd.findViewById(R.id.btnSearch).performClick();
        assertTrue(AppRunner.pumpUntil(() -> rows(fwwd) == 1));
        assertTrue(shown(fwwd).toString(), shown(fwwd).contains("网点：广陵服务网点"));
    }

    @Test
    public void tapOpensDetailWithMarkerAddressHoursAndType() throws Exception {
        FwwdActivity fwwd = outlets();
        ListView list = list(fwwd);
        // The first child after the header views is the first outlet row, which opens the detail
        // of the "市民卡服务中心" outlet.
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        FwwdDetailActivity detail = open(FwwdDetailActivity.class, shadowOf(fwwd).getNextStartedActivity());
        BaiduMap map = map(detail);
        assertTrue(shown(detail).toString(), shown(detail).containsAll(Arrays.asList("扬州市文昌西路1号", "工作时间：周一至周五 08:30-17:00 周六、周日 09:00-16:00", "办卡、充值、挂失、补卡")));
        Marker marker = (Marker) map.getOverlays().get(0);
        // The outlet's coordinates place the marker, and a detail with a marker uses zoom 16.
        assertEquals(32.400669, marker.getPosition().latitude, 1e-9);
        assertEquals(16f, map.getMapStatus().zoom, 0);
        // clickMarker must report the click as handled, and the info window then shows the branch
        // name.
        assertTrue(map.clickMarker(marker));
        assertEquals("市民卡服务中心", ((TextView) map.getInfoWindow().getView()).getText().toString());
    }

    @Test
    public void detailWithoutCoordinatesCentresOnTheCityWithoutMarker() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FwwdDetailActivity.class)
                .putExtra("KEY_VALUE", "{\"BRANCHNAME\":\"x\",\"LATITUDE\":\"\"}");
        BaiduMap map = map(open(FwwdDetailActivity.class, intent));
        assertTrue(map.getOverlays().isEmpty());
        assertEquals(119.419395, map.getMapStatus().target.longitude, 1e-9);
        assertEquals(12f, map.getMapStatus().zoom, 0);
    }

    @Test
    public void mapIconShowsOneMarkerPerOutlet() throws Exception {
        FwwdActivity fwwd = outlets();
        // The right-hand icon opens the map screen, where the 4 outlets give 4 overlays and the
        // fourth marker belongs to "仪征服务网点".
        fwwd.findViewById(R.id.rl_right).performClick();
        MapActivity mapScreen = open(MapActivity.class, shadowOf(fwwd).getNextStartedActivity());
        BaiduMap map = map(mapScreen);
        assertEquals(4, map.getOverlays().size());
        assertTrue(map.clickMarker((Marker) map.getOverlays().get(3)));
        assertEquals("仪征服务网点", ((TextView) map.getInfoWindow().getView()).getText().toString());
    }

    @Test
    public void routeOpensTheMapScreenWithTheJsonAndRefusesUnknownModules() throws Exception {
        Activity from = open(Activity.class, null);
        // Everything after "?" reaches MapActivity unchanged as the KEY_JSON_PARAM extra.
        assertTrue(RouteMgr.getRouteMgr().jumpTo(from, "native://map?{\"title\":\"t\"}"));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"title\":\"t\"}", next.getStringExtra(RouteMgr.KEY_JSON_PARAM));
        // A fwwdBeanList with two coordinate pairs inside the JSON gives exactly two markers.
        assertTrue(RouteMgr.getRouteMgr().jumpTo(from, "native://map?{\"title\":\"t\",\"fwwdBeanList\":"
                + "[{\"LATITUDE\":\"32.4\",\"LONGITUDE\":\"119.4\"},{\"LATITUDE\":\"32.3\",\"LONGITUDE\":\"119.5\"}]}"));
        assertEquals(2, map(open(MapActivity.class, shadowOf(from).getNextStartedActivity())).getOverlays().size());
        // A module name the route table does not know, and an empty module, both make jumpTo
        // return false.
        assertFalse(RouteMgr.getRouteMgr().jumpTo(from, "native://login"));
        assertFalse(RouteMgr.getRouteMgr().jumpTo(from, "native://"));
    }

    @Test
    public void bikeStationsComePageByPage() throws Exception {
        BikeStationListActivity bikes = open(BikeStationListActivity.class, null);
        PullToRefreshListView ptr = (PullToRefreshListView) bikes.findViewById(R.id.pullToRefreshListView);
        // The first page fills 10 rows, and Mode.BOTH keeps pull-up enabled for more pages.
        assertTrue(AppRunner.pumpUntil(() -> rows(bikes) == 10));
        assertTrue(shown(bikes).contains("文昌阁站"));
        assertEquals(PullToRefreshBase.Mode.BOTH, ptr.getMode());
        String address = RequestBuilder.serverAddress;
        // Pointing requests at port 1 on the local host makes this pull-up fail. The saved address
        // is restored after a 1000 ms pump.
        RequestBuilder.serverAddress = "http://127.0.0.1:1";
        bikes.onPullUpToRefresh(ptr);
        AppRunner.pump(1000);
        RequestBuilder.serverAddress = address;
        bikes.onPullUpToRefresh(ptr);
        // The retried pull-up succeeds and the mode drops to PULL_FROM_START. The list ends at 12
        // rows, two more than the first page.
        assertTrue(AppRunner.pumpUntil(() -> ptr.getMode() == PullToRefreshBase.Mode.PULL_FROM_START));
        assertEquals(12, rows(bikes));
    }
}
