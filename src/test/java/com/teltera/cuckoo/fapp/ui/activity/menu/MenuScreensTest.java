/*
 * Drives the app's main shell and its screens under Robolectric against StubServer, logged in with
 * the PHONE account. setUp starts the server, or restarts it on the port already in the server
 * property, and logs in. It then seeds the preference store with privacy consent, login status and
 * the issued bearer token, starts the SDKs and opens MainActivity. Each test opens a screen
 * through AppTests and uses await to poll until server data has reached the views. The helpers
 * read text and list sizes, lay out a RecyclerView so its rows exist before a tap, call the
 * refresh layout's listeners directly, and change server state over plain HTTP.
 */
package com.teltera.cuckoo.fapp.ui.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivitro.framework.net.Networking;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.superluo.textbannerlibrary.TextBannerView;
import com.teltera.cuckoo.fapp.AppTests;
import com.teltera.cuckoo.fapp.MainActivity;
import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.rn.RNActivity;
import com.teltera.cuckoo.fapp.common.tools.shareperfence.PerfUtil;
import com.teltera.cuckoo.fapp.ui.activity.ApplicationCenterActivity;
import com.teltera.cuckoo.fapp.ui.activity.MoreNewsActivity;
import com.teltera.cuckoo.fapp.ui.activity.my.LoginHistoryActivity;
import com.teltera.cuckoo.fapp.ui.fragment.my.TabMyFragment;
import com.teltera.cuckoo.fapp.ui.fragment.workbench.TabWorkbenchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import stubserver.StubServer;

/** The main shell and its screens against the stand-in server, logged in as the first user. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    /**
     * Account passed to StubServer.login; the user, company and group asserted in the first test
     * belong to it.
     */
    private static final String PHONE = "13800000001";
    /**
     * Server root URL, also written to the Networking property; deploy and
     * loginHistoryPagesByFifty post to it, and appTapOpensByAppType compares the browser URL
     * against it.
     */
    private String base;
    /**
     * Bearer token issued by login; it is stored as access_token for the app and sent by hand in
     * the Authorization header of this class's own HTTP calls.
     */
    private String token;
    /**
     * Screen opened by setUp; only menuShowsWorkbenchAndMyTabsWithServerData inspects what it
     * started.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        // HttpUtil builds its clients once: a server started before keeps its port.
        String before = System.getProperty(Networking.SERVER_PROPERTY);
        // Port 0 is passed when no earlier run set the property; otherwise the port of the old URL
        // is reused, so clients built earlier still reach the new server.
        base = StubServer.start(before == null ? 0 : HttpUrl.parse(before).port());
        System.setProperty(Networking.SERVER_PROPERTY, base);
        // Must follow start, because login talks to the server that was just brought up.
        token = StubServer.login(PHONE);
        // These keys make the app skip the privacy prompt and act as logged in, with the token
        // login just returned.
        PerfUtil prefs = new PerfUtil(RuntimeEnvironment.getApplication());
        prefs.putBoolean("privacy_policy", true);
        prefs.putBoolean("loginStatus", true);
        prefs.putString("token_type", "bearer");
        prefs.putString("access_token", token);
        // consent given: the SDKs (the router among them, bound to this test's application) start as after the privacy dialog
        AppTests.consentedSdks();
        // the start path: the router screen (logged in) hands on to the main shell
        main = AppTests.open(MainActivity.class, null);
    }

    @After
    public void tearDown() {
        // Runs after every test. The property stays set, so the next setUp reuses this port.
        AppTests.closeScreens();
        StubServer.stop();
    }

    /**
     * Each round idles the main looper so posted callbacks such as network results run, then
     * checks done. At most 300 rounds with 20 ms sleeps, roughly 6 s plus idle time, before an
     * AssertionError that names what.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * The view under id must be a TextView, or the cast throws; String.valueOf turns the
     * CharSequence into a String for equals and isEmpty.
     */
    private static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    /**
     * Returns 0 while no adapter is set yet, so await can poll a list the screen has not bound.
     */
    private static int count(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Until the list is measured and laid out it has no view holders, and
     * findViewHolderForAdapterPosition returns null. The width is exactly 1080 and the height at
     * most 1920. A position that does not fit in that height still yields null, and reading
     * itemView then throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idles after the click so the handlers it posts run before the caller asserts.
     */
    private static void tap(RecyclerView list, int position) {
        row(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a drag past the list's end (load more) or top (refresh) sets off. */
    private static void pull(SmartRefreshLayout layout, boolean more) throws Exception {
        // Reads the private listener field by its name and calls it, with the same effect as a
        // real drag. This depends on those field names inside SmartRefreshLayout, and a screen
        // that never set a listener gives a NullPointerException.
        java.lang.reflect.Field f = SmartRefreshLayout.class.getDeclaredField(more ? "mLoadMoreListener" : "mRefreshListener");
        f.setAccessible(true);
        if (more) ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
        else ((OnRefreshListener) f.get(layout)).onRefresh(layout);
    }

    /**
     * Posts appId_add=<ids> as a form body with the test's token. Tests call it before opening
     * MenuActivity, so the screen loads the changed set; in appTapOpensByAppType, "4,5" turns four
     * apps into six.
     */
    private void deploy(String add) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/app/deploy").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "bearer " + token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("appId_add=" + add).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void menuShowsWorkbenchAndMyTabsWithServerData() throws Exception {
        // MainActivity hands on to MenuActivity; the test then opens MenuActivity itself with that
        // same intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        MenuActivity a = AppTests.open(MenuActivity.class, next);
        // Apps and news load separately, so both counts are polled together. The news count is
        // read from the ViewFlipper that TextBannerView holds as its first child.
        await("apps and news", () -> count(a, R.id.workbench_recommend_menu_recycler) == 4
                && ((ViewFlipper) ((TextBannerView) a.findViewById(R.id.workbench_text_banner)).getChildAt(0)).getChildCount() == 9);
        await("user and dynamic code", () -> text(a, R.id.my_user_name).equals("张三")
                && !text(a, R.id.workbench_top_code).isEmpty());
        // The flipper's first child is the first news item shown.
        ViewFlipper news = (ViewFlipper) ((TextBannerView) a.findViewById(R.id.workbench_text_banner)).getChildAt(0);
        assertEquals("资讯标题 23", ((TextView) news.getChildAt(0)).getText().toString());
        assertEquals("示例物流有限公司", text(a, R.id.my_company_name));
        assertEquals("上海分部-网络工程师", text(a, R.id.my_company_group));
        // The image banner wraps a ViewPager as its first child, with 3 pages from the server.
        ViewPager banner = (ViewPager) ((ViewGroup) a.findViewById(R.id.workbench_img_banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        int page = banner.getCurrentItem();
        // Advancing the clock 3000 ms moves the banner on one page, wrapping at the end: from page
        // 2 the expected page is (2 + 1) % 3 = 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals((page + 1) % 3, banner.getCurrentItem());

        // Child 1 of the bottom navigation is the second tab. After the click, the My fragment is
        // visible and the workbench fragment is only hidden, so both are still in the fragment
        // manager.
        ViewGroup tabs = a.findViewById(R.id.bottom_navigation_view);
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabMyFragment) assertFalse(f.isHidden());
            if (f instanceof TabWorkbenchFragment) assertTrue(f.isHidden());
        }
    }

    @Test
    public void appTapOpensByAppType() throws Exception {
        // Deploy runs before the screen opens so the grid loads six apps. Each position tested
        // below opens in its own way: 3 a browser URL, 1 a React Native screen, 4 a toast, 5 the
        // app centre and 0 a check against the server.
        deploy("4,5");
        MenuActivity a = AppTests.open(MenuActivity.class, null);
        await("six apps", () -> count(a, R.id.workbench_recommend_menu_recycler) == 6);
        RecyclerView grid = a.findViewById(R.id.workbench_recommend_menu_recycler);

        // Position 3 opens a VIEW intent whose URL is built on the server base.
        tap(grid, 3);
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(base + "/h5cache/file/demo/1.0.1/index.html", browser.getDataString());

        // Position 1 starts RNActivity and passes its name in the rn_name extra.
        tap(grid, 1);
        Intent rn = shadowOf(a).getNextStartedActivity();
        assertEquals(RNActivity.class.getName(), rn.getComponent().getClassName());
        assertEquals("数据驾驶舱", rn.getStringExtra("rn_name"));

        tap(grid, 4);
        assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast());

        tap(grid, 5);
        assertEquals(ApplicationCenterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The loop above drains the application's queue of started activities. That way the peek
        // and get below see only what this tap starts, once the server check returns.
        tap(grid, 0);
        // This start goes through the application rather than the activity, and only after a
        // network round trip, so it is polled.
        await("insurance registration check", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName().endsWith("CpicActivity"));
    }

    @Test
    public void appCentreEditRoundTrip() throws Exception {
        // The server's set has 3 added apps and 2 not added, and both grids load asynchronously.
        ApplicationCenterActivity a = AppTests.open(ApplicationCenterActivity.class, null);
        await("both grids", () -> count(a, R.id.application_item_add_recycler) == 3
                && count(a, R.id.application_item_no_add_recycler) == 2);
        // One view toggles edit mode; its text switches to 完成 while editing and back to 编辑 when
        // done.
        TextView edit = a.findViewById(R.id.tv_menu_text);
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        // While editing, a tap on row 0 of the added grid removes that app and a tap on row 0 of
        // the other grid adds one. Leaving edit mode sends the new set, and the toast confirms the
        // server reply.
        tap(a.findViewById(R.id.application_item_add_recycler), 0);
        tap(a.findViewById(R.id.application_item_no_add_recycler), 0);
        edit.performClick();
        assertEquals("编辑", edit.getText().toString());
        await("the new set from the server", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().equals("修改成功"));
        // pcgp (1) went out and H5示例 (4) came in: the server's set is 2, 3, 4.
        RecyclerView added = a.findViewById(R.id.application_item_add_recycler);
        RecyclerView notAdded = a.findViewById(R.id.application_item_no_add_recycler);
        assertEquals(3, added.getAdapter().getItemCount());
        // The newly added app comes last, at index 2 of three.
        assertEquals("H5示例", nameAt(added, 2));
        assertEquals("私车团购", nameAt(notAdded, 0));
    }

    /**
     * Lays out the list through row and reads the name label of that row.
     */
    private static String nameAt(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.workbench_bottom_menu_item_name)).getText().toString();
    }

    @Test
    public void newsPagesByTen() throws Exception {
        // The server holds 23 news items in pages of ten: the count goes 10, then 20 after one
        // load-more, then 23 after the next. A refresh reloads page one only, back to 10.
        MoreNewsActivity a = AppTests.open(MoreNewsActivity.class, null);
        await("first page", () -> count(a, R.id.more_news_recycler) == 10);
        SmartRefreshLayout refresh = a.findViewById(R.id.more_news_refresh);
        pull(refresh, true);
        await("second page", () -> count(a, R.id.more_news_recycler) == 20);
        pull(refresh, true);
        await("last page", () -> count(a, R.id.more_news_recycler) == 23);
        pull(refresh, false);
        await("refreshed", () -> count(a, R.id.more_news_recycler) == 10);
    }

    @Test
    public void loginHistoryPagesByFifty() throws Exception {
        for (int i = 0; i < 60; i++) {
            HttpURLConnection c = (HttpURLConnection) new URL(base + "/user/loginRecord").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Authorization", "bearer " + token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("sysCode=Login&loginIp=10.0.0." + i + "&provinceCity=上海").getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, c.getResponseCode());
        }
        LoginHistoryActivity a = AppTests.open(LoginHistoryActivity.class, null);
        // Today's records make one day group; 50 of them on the first page.
        await("first page", () -> count(a, R.id.login_history_recycler) == 1);
        RecyclerView list = a.findViewById(R.id.login_history_recycler);
        // The one day group holds its records in an inner view with 50 children, the first page.
        ViewGroup day = row(list, 0).findViewById(R.id.login_history_item_list_view);
        assertEquals(50, day.getChildCount());
        SmartRefreshLayout refresh = a.findViewById(R.id.login_history_refresh);
        pull(refresh, true);
        // The second page shows up as a second group in the outer list rather than growing the
        // first one.
        await("second page", () -> count(a, R.id.login_history_recycler) == 2);
    }
}
