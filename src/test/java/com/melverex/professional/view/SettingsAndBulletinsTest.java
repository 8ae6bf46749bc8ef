/*
 * Drives settings, about, the bulletin center and the recommended apps from the home screen, the
 * way a user reaches them, against the server of the StandIn rule. The open helper clicks an
 * entry, checks which screen the started intent names and builds that screen from the intent. The
 * click and confirm helpers idle the main looper so that posted work and dialogs settle before
 * anything is asserted. Loads that run in the background are awaited with StandIn.await.
 */
package com.melverex.professional.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melverex.professional.R;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.greendao.TrainStationDao;
import com.melverex.professional.model.entities.Bulletin;
import com.melverex.professional.model.entities.QueryRecord;
import com.melverex.professional.model.entities.User;
import com.melverex.professional.presenter.adapter.RecommendAdapter;
import com.melverex.professional.support.Screen;
import com.melverex.professional.support.StandIn;
import com.melverex.professional.utils.DatabaseManager;
import com.melverex.professional.utils.LRULinkedHashMap;
import com.melverex.professional.view.impl.AboutActivity;
import com.melverex.professional.view.impl.BulletinCenterActivity;
import com.melverex.professional.view.impl.BulletinDetailActivity;
import com.melverex.professional.view.impl.MainActivity;
import com.melverex.professional.view.impl.RecommendActivity;
import com.melverex.professional.view.impl.SettingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings, about, the bulletins of the admin server and the recommended apps, each reached from
 * home as the user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndBulletinsTest {
    /**
     * Gives each test the server whose admin part serves bulletins and whose base URL serves the
     * recommend icons.
     */
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void forgetTheListsOfEarlierTests() {
        // PublicData outlives a test; a cached list would keep the screens from asking the servers.
        PublicData.getInstance().setBulletins(null);
        PublicData.getInstance().setRecommends(null);
    }

    @Test
    public void settingsClearTheHistoryCheckForUpdatesOpenAboutAndSignOut() throws Exception {
        // The two stations are saved with type 1; clearing the history is expected to delete every
        // type-1 station, as the count further down checks.
        TrainStationDao stations = DatabaseManager.getInstance().getDaoSession().getTrainStationDao();
        TrainStation beijing = new TrainStation(null, 0L, "bji", "北京", "BJP", "beijing", "bj", "B", 1);
        TrainStation shanghai = new TrainStation(null, 0L, "sha", "上海", "SHH", "shanghai", "sh", "S", 1);
        stations.insertInTx(beijing, shanghai);
        // One query record keyed by its route; home shows that key until the history is cleared.
        LRULinkedHashMap<String, QueryRecord> history = new LRULinkedHashMap<>();
        history.put("北京-上海", new QueryRecord(beijing, shanghai));
        PublicData.getInstance().saveQueryRecords(history);
        User user = new User();
        user.setUser_phone("13800138000");
        // A saved user with a phone number is what makes the sign-out row visible in settings.
        PublicData.getInstance().saveUser(user);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Screen.texts(home.get()).contains("北京-上海"));

        SettingActivity setting = open(home.get(), R.id.main_setting, SettingActivity.class);
        View signOut = setting.findViewById(R.id.setting_sign_out);
        assertEquals(View.VISIBLE, signOut.getVisibility());

        // Clearing asks for confirmation first; after it, both the saved records and the type-1
        // stations are gone.
        click(setting, R.id.setting_clear_query);
        confirm("确定清除查询历史吗？");
        assertEquals("清除历史记录完成！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PublicData.getInstance().getQueryRecords().size());
        assertEquals(0, stations.queryBuilder().where(TrainStationDao.Properties.Type.eq(1)).count());

        // The update check against the test server reports that the app is current.
        click(setting, R.id.setting_check_update);
        assertEquals("当前是最新版本", ShadowToast.getTextOfLatestToast());

        click(setting, R.id.setting_about_us);
        assertEquals(AboutActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        // Signing out also asks first, then hides the row and clears the saved phone.
        click(setting, R.id.setting_sign_out);
        confirm("确定要退出登录吗？");
        assertEquals(View.GONE, signOut.getVisibility());
        assertNull(PublicData.getInstance().getUserPhone());

        // Up in the action bar starts MainActivity rather than only finishing settings.
        shadowOf(setting).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // Pausing and resuming home makes it read the history again, and idling runs what resume
        // posted, so the cleared route no longer shows.
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Screen.texts(home.get()).contains("北京-上海"));
    }

    @Test
    public void aboutShowsTheVersionAndCallsTheServiceNumber() throws Exception {
        AboutActivity about = open(home(), R.id.main_about, AboutActivity.class);
        // The version label is compared as plain text with the build's version name.
        assertEquals("0.2.1", ((TextView) about.findViewById(R.id.about_version)).getText().toString());

        // After confirmation the service number is dialled directly with ACTION_CALL, not merely
        // shown in the dialer.
        click(about, R.id.about_tel);
        confirm("确定拨打客服热线寻求帮助吗？");
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:000-12345678", call.getDataString());
    }

    @Test
    public void bulletinsFromTheAdminServerOpenInTheWebViewAndRefresh() throws Exception {
        BulletinCenterActivity center = open(home(), R.id.main_bulletin, BulletinCenterActivity.class);
        final RecyclerView list = (RecyclerView) center.findViewById(R.id.bulletin_list);
        // Idling lets the delayed load start; the await then polls until the three bulletins of
        // the admin server are in the adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StandIn.await(() -> list.getAdapter().getItemCount() == 3);
        String texts = Screen.texts(center);
        // The first bulletin's title and description appear together on its row.
        assertTrue(texts, texts.contains("春运购票提醒 | 春运期间车票预售期为30天，请提前安排出行。"));
        assertTrue(texts, texts.contains("系统维护通知") && texts.contains("新版客户端上线"));

        // Clicking the second row starts BulletinDetailActivity; building it from that intent
        // shows the WebView loading the bulletin's page.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(center).getNextStartedActivity();
        BulletinDetailActivity detail = Robolectric.buildActivity(BulletinDetailActivity.class, intent).setup().get();
        WebView page = (WebView) detail.findViewById(R.id.web_view);
        assertEquals("http://www.ticketapp.example/bulletin/maintenance.html", shadowOf(page).getLastLoadedUrl());
        // Up from the detail starts the bulletin center again and finishes the detail screen.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertEquals(BulletinCenterActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());

        // With the admin server now empty, a pull-to-refresh ends with the list showing the
        // no-bulletins text.
        standIn.getServer().getAdminServer().clearBulletins();
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) center.findViewById(R.id.bulletin_swipe);
        pullDown(swipe);
        StandIn.await(() -> !swipe.isRefreshing());
        assertTrue(Screen.texts(center).contains(center.getString(R.string.bulletin_no)));
    }

    @Test
    public void aRowThatShowedABulletinWithoutATimeShowsTheTimeOfTheNext() throws Exception {
        // The list an earlier load left: one bulletin, without a time.
        Bulletin untimed = new Bulletin();
        untimed.setTitle("临时停运通知");
        untimed.setDesc("部分列车临时停运。");
        // With a cached list the center shows it at once; a bulletin without a time has its date
        // block hidden.
        PublicData.getInstance().setBulletins(new ArrayList<>(Collections.singletonList(untimed)));
        BulletinCenterActivity center = open(home(), R.id.main_bulletin, BulletinCenterActivity.class);
        RecyclerView list = (RecyclerView) center.findViewById(R.id.bulletin_list);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.bulletin_date_layout).getVisibility());

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) center.findViewById(R.id.bulletin_swipe);
        pullDown(swipe);
        // After the refresh brings three timed bulletins, every row shows its date block,
        // including the row that had hidden it.
        StandIn.await(() -> !swipe.isRefreshing() && list.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.bulletin_date_layout).getVisibility());
        }
    }

    @Test
    public void anErrorCodeOfTheAdminServerShowsTheCodesMessage() throws Exception {
        // The server checks the signs with a key the app does not sign with: every sign is wrong.
        standIn.getServer().getAdminServer().setKey("another key");
        BulletinCenterActivity center = open(home(), R.id.main_bulletin, BulletinCenterActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The failure toast carries the server's error code; the test also waits for the spinner
        // to stop and checks that the list stayed empty.
        StandIn.await(() -> "公告获取失败(401)".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.await(() -> !((SwipeRefreshLayout) center.findViewById(R.id.bulletin_swipe)).isRefreshing());
        assertEquals(0, ((RecyclerView) center.findViewById(R.id.bulletin_list)).getAdapter().getItemCount());
    }

    @Test
    public void recommendedAppsThatHomeLoadedShowWithTheirIconsAndOpenTheirDownload() throws Exception {
        // Building home is enough to start loading the recommended apps into PublicData, which the
        // await watches.
        MainActivity home = home();
        StandIn.await(() -> PublicData.getInstance().getRecommends() != null);
        assertEquals(2, PublicData.getInstance().getRecommends().size());

        RecommendActivity recommend = open(home, R.id.main_recommend, RecommendActivity.class);
        String texts = Screen.texts(recommend);
        // Both apps' names and descriptions show, in server order.
        assertTrue(texts, texts.contains("旅途酒店 | 全国三万家酒店，在线预订立减。 | 出行天气 | 出发地和目的地的天气一手掌握。"));
        // Icon URLs are the server's base URL plus the app name as a query value; the adapter's
        // display listener records each loaded URI in a static set.
        String icon = standIn.getServer().getUrl() + "/recommend/icon.png?app=";
        StandIn.await(() -> RecommendAdapter.AnimateFirstDisplayListener.loadedImageUris.contains(icon + "hotel")
                && RecommendAdapter.AnimateFirstDisplayListener.loadedImageUris.contains(icon + "weather"));

        RecyclerView list = (RecyclerView) recommend.findViewById(R.id.recommend_recycler);
        // Clicking the second row opens that app's download link with ACTION_VIEW.
        list.getChildAt(1).performClick();
        Intent download = shadowOf(recommend).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://apps.ticketapp.example/download/weather.apk", download.getDataString());
    }

    /**
     * A fresh home screen, built through setup, for tests that only need it as a starting point.
     */
    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Idling after the click runs work the click posted, such as showing a dialog or starting a
     * screen.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The started intent must name the expected screen; that screen is then built from the intent
     * itself, so any extras reach it.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        click(from, id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Answers the dialog shown, which asks this, with its positive button. */
    private static void confirm(String question) {
        // Throws a ClassCastException if the latest dialog is not a support AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user's pull on the list, down from its top. */
    private static void pullDown(SwipeRefreshLayout swipe) {
        // All events share one timestamp. The pointer goes down near the top of the layout's
        // middle and moves in 50-pixel steps from 60 to 410, a drag of 400 pixels, before lifting.
        long time = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 410; y += 50) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, 410, 0));
        // Half a second lets the spinner's animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Drawing tells the spinner its animation's end, and the spinner the layout, which then
        // calls the screen's refresh listener; Robolectric runs the animation but draws nothing.
        for (int i = 0; i < swipe.getChildCount(); i++) {
            // The ImageView child is the spinner; its onAnimationEnd is called by reflection to
            // pass the end of the animation on to the layout.
            if (swipe.getChildAt(i) instanceof ImageView) {
                ReflectionHelpers.callInstanceMethod(swipe.getChildAt(i), "onAnimationEnd");
            }
        }
    }
}
