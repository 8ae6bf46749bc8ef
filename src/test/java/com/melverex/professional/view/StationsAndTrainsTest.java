/*
 * Drives the app's station and train screens under Robolectric and checks what they show, what
 * they start and what they store. Each test opens activities through open(), which keeps their
 * controllers newest first so that destroyScreens() tears them down in reverse order of opening.
 * Screens share state through the PublicData singleton and the station database: importStations()
 * must run before station() or the pickers can find a row. Helpers idle the main looper after each
 * action, and StandIn.await polls a condition until asynchronous loading has finished. The texts a
 * screen shows are read through Screen.texts and matched as substrings.
 */
package com.melverex.professional.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.melverex.professional.R;
import com.melverex.professional.config.Constants;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.greendao.TrainStationDao;
import com.melverex.professional.support.Screen;
import com.melverex.professional.support.StandIn;
import com.melverex.professional.utils.DatabaseManager;
import com.melverex.professional.view.impl.MainActivity;
import com.melverex.professional.view.impl.SplashActivity;
import com.melverex.professional.view.impl.TrainDetailActivity;
import com.melverex.professional.view.impl.TrainQueryActivity;
import com.melverex.professional.view.impl.TrainStationActivity;
import com.melverex.professional.widget.SideBar;
import com.melverex.professional.widget.TrainNoDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Stations and trains, run from home (or from the splash's import, behind the licence check) against
 * the stand-in ticket service: the station import, picking and searching stations, the station sync,
 * the train query with its date, swap, refresh and filter, and a train's seats, prices and stops.
 */
@RunWith(RobolectricTestRunner.class)
public class StationsAndTrainsTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Created by pickFromHome only when null, so the second pick in a test reuses the same home
     * screen; queryFromHome and queryWithoutStationsAsksForThem replace it with a fresh one.
     */
    private ActivityController<MainActivity> home;
    /**
     * open() inserts at index 0, so iterating destroys the most recently opened screen first.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void travelTomorrowOnAllTrains() {
        // Tomorrow is chosen so the first query shows "明天"; the month goes to setDate as
        // Calendar's zero-based value, unchanged.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        PublicData.getInstance().setDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        // With the filter off, all three trains are listed; queryTrainsFromHome later turns it on
        // through home's checkbox and expects two.
        PublicData.getInstance().setHighSpeedOnly(false);
    }

    /**
     * Their presenters leave the bus, so no reply of this test reaches them in the next; the train
     * list a new process starts with is none.
     */
    @After
    public void destroyScreens() {
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
        // PublicData is a singleton that outlives each test, so its train list is cleared here.
        PublicData.getInstance().setTrainItems(null);
    }

    @Test
    public void splashImportFillsTheStationTable() throws Exception {
        importStations();

        TrainStationDao dao = DatabaseManager.getInstance().getDaoSession().getTrainStationDao();
        // The same type-3 count becomes 49 after the sync in syncReplacesTheStationList.
        assertEquals(66, dao.queryBuilder().where(TrainStationDao.Properties.Type.eq(3)).count());
        List<String> hot = new ArrayList<>();
        for (TrainStation station : dao.queryBuilder().where(TrainStationDao.Properties.Type.eq(2)).list()) {
            hot.add(station.getStationName());
        }
        // The type-2 rows must match the configured cities one for one and in the same order.
        assertEquals(Arrays.asList(Constants.CONFIG.cities), hot);
    }

    @Test
    public void pickStartThenEndStationFromHome() throws Exception {
        importStations();
        TrainStationActivity picker = pickFromHome(R.id.main_start_station);
        shows(picker, "热门车站 | 北京 | 长沙 |", "B | 北京 | 北京南 |");
        SideBar sideBar = (SideBar) picker.findViewById(R.id.train_station_sidebar);
        // Aims at the middle of the S band. If S were index 18 of 27 letters on a 540 px bar, y
        // would be (18 + 0.5) * 540 / 27 = 370.
        float y = (Arrays.asList(SideBar.LETTERS).indexOf("S") + 0.5f) * sideBar.getHeight() / SideBar.LETTERS.length;
        // Arguments are downTime, eventTime, action, x, y, metaState; only y selects the letter.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        // the list scrolls to the first S station; the letter shows large while touched
        shows(picker, "| S | 上海 | S |");
        // After the jump, the header at the top of the list has scrolled out of view.
        assertFalse(Screen.texts(picker).contains("热门车站"));
        search(picker, "上海");
        shows(picker, "S | 上海 | 上海虹桥 | 上海南 |");
        // Matches on full pinyin ("shanghaih") and on initials ("shn") both narrow the list to a
        // single station.
        search(picker, "shanghaih");
        shows(picker, "S | 上海虹桥 |");
        search(picker, "shn");
        shows(picker, "S | 上海南 |");
        click(find(picker.getWindow().getDecorView(), "上海南"));
        // A pick returns to MainActivity by starting it; started() waits for that intent.
        assertEquals(MainActivity.class.getName(), started(picker).getComponent().getClassName());
        assertEquals("上海南", PublicData.getInstance().getStartStation().getStationName());

        picker = pickFromHome(R.id.main_end_station);
        // The first pick now heads the list under its own section, above the hot stations.
        shows(picker, "历史车站 | 上海南 | 热门车站 | 北京 |");
        // The hot-station grid is the second child of the header's parent. Clicking its first cell
        // picks 北京.
        GridView hot = (GridView) ((ViewGroup) find(picker.getWindow().getDecorView(), "热门车站").getParent()).getChildAt(1);
        hot.performItemClick(hot.getChildAt(0), 0, 0);
        assertEquals(MainActivity.class.getName(), started(picker).getComponent().getClassName());
        // Pause and resume make home redraw the two stations it now holds.
        home.pause().resume();
        shows(home.get(), "上海南 | ⇄ | 北京 |");
        TrainStationDao dao = DatabaseManager.getInstance().getDaoSession().getTrainStationDao();
        // After two picks, exactly two rows of type 1 exist.
        assertEquals(2, dao.queryBuilder().where(TrainStationDao.Properties.Type.eq(1)).count());
    }

    @Test
    public void stationSearchWithNoMatchShowsTheNoMatchText() throws Exception {
        importStations();
        TrainStationActivity picker = pickFromHome(R.id.main_start_station);
        search(picker, "xyz");
        // The query text itself shows first, so only the end of the screen text is checked.
        assertTrue(Screen.texts(picker).endsWith("xyz | 没有找到匹配的车站 |"));
    }

    @Test
    public void syncReplacesTheStationList() throws Exception {
        importStations();
        final TrainStationActivity picker = pickFromHome(R.id.main_start_station);
        // The sync runs asynchronously; the await below polls the table until it holds the new
        // count.
        shadowOf(picker).clickMenuItem(R.id.action_sync);
        final TrainStationDao dao = DatabaseManager.getInstance().getDaoSession().getTrainStationDao();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dao.queryBuilder().where(TrainStationDao.Properties.Type.eq(3)).count() == 49;
            }
        });
        search(picker, "n");
        shows(picker, "N | 南京 | 南京南 |");
        assertFalse(Screen.texts(picker).contains("宁波"));
        // An empty query restores the unfiltered list with its hot-station section.
        search(picker, "");
        shows(picker, "热门车站 | 北京 |");
    }

    @Test
    public void queryTrainsFromHome() throws Exception {
        final TrainQueryActivity query = queryFromHome("南京", "上海");
        shows(query, "南京-上海 | 返程 | 3趟列车 |", "明天",
                "12:04 | 南京 | G105 | 1时24分 | 13:28 | 上海 | 商务座 | 10 | 张 | 一等座 | 56 | 张 | 二等座 | 420 | 张 |",
                "08:15 | 南京 | D3071 |", "07:03 | 南京 | T138 |");
        // Each date step starts a new query, so awaitQuery runs before the next click.
        click(query.findViewById(R.id.train_query_date_next));
        awaitQuery(query);
        shows(query, "后天", "3趟列车");
        click(query.findViewById(R.id.train_query_date_prev));
        awaitQuery(query);
        click(query.findViewById(R.id.train_query_date_prev));
        awaitQuery(query);
        shows(query, "今天");
        // Stepping before today is refused with a toast and starts no query, so nothing is
        // awaited.
        click(query.findViewById(R.id.train_query_date_prev));
        assertEquals("不能查询今天之前的", ShadowToast.getTextOfLatestToast());
        click(query.findViewById(R.id.train_query_date_layout));
        // The date layout shows the picker as a fragment tagged "datepicker"; selecting a day and
        // then clicking done applies it.
        DatePickerDialog picker = (DatePickerDialog) query.getSupportFragmentManager().findFragmentByTag("datepicker");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(picker.getView().findViewById(com.fourmob.datetimepicker.R.id.done));
        awaitQuery(query);
        shows(query, "后天", "3趟列车");

        // Swapping queries the reverse direction, which has no trains here.
        shadowOf(query).clickMenuItem(R.id.action_exchange);
        awaitQuery(query);
        shows(query, "上海-南京 | 返程 | 0趟列车 |", "没有查询到车次");
        // Swaps back directly in PublicData, so only the pull refresh below reloads the list.
        PublicData.getInstance().swapStations();
        pull(query);
        shows(query, "南京-上海 | 返程 | 3趟列车 |", "T138");
        CheckBox highSpeed = (CheckBox) home.get().findViewById(R.id.main_high_speed);
        assertFalse(highSpeed.isChecked());
        click(highSpeed);
        click(home.get().findViewById(R.id.main_query));
        TrainQueryActivity highSpeedOnly = open(TrainQueryActivity.class, started(home.get())).get();
        // The 200 ms idle lets delayed main-thread posts from the new screen run before waiting
        // for its query.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        awaitQuery(highSpeedOnly);
        shows(highSpeedOnly, "南京-上海 | 返程 | 2趟列车 |", "G105", "D3071");
    }

    @Test
    public void pickATrainShowsItsSeatsPricesAndStops() throws Exception {
        TrainQueryActivity query = queryFromHome("南京", "上海");
        clickRow(query, R.id.train_query_list, "D3071");
        TrainDetailActivity detail = open(TrainDetailActivity.class, started(query)).get();
        shows(detail, "D3071 | 南京-上海 |", "08:15 | 南京 | D3071 | 1时50分 | 经停站 | 10:05 | 上海 |",
                "一等座 | 213.5元 | 48张 | 预订 | 二等座 | 126.5元 | 500张 |");
        click(detail.findViewById(R.id.train_detail_date_next));
        // Changing the date shows a dialog while the detail reloads; closing it marks the end of
        // the load.
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        shows(detail, "后天", "一等座 | 213.5元 | 48张");
        // The train item's start date equals the selected date with its dashes removed.
        assertEquals(PublicData.getInstance().getFormattedDate().replace("-", ""),
                PublicData.getInstance().getTrainItem().getQueryLeftNewDTO().getStart_train_date());
        click(detail.findViewById(R.id.train_detail_stops));
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The stops load asynchronously and then appear as a TrainNoDialog.
                return ShadowDialog.getLatestDialog() instanceof TrainNoDialog;
            }
        });
        View stops = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(stops, "合肥") != null && find(stops, "镇江") != null && find(stops, "杭州") != null);
    }

    @Test
    public void aDayWhoseSaleOpensOnTheFirstOfAMonthShowsThatDay() throws Exception {
        // The ticket service sells 29 days ahead: this day's sale opens on the first of next month.
        Calendar opens = Calendar.getInstance();
        // Calendar.MONTH wraps into the next year on its own, and DAY_OF_MONTH 1 then pins the
        // first of that month.
        opens.add(Calendar.MONTH, 1);
        opens.set(Calendar.DAY_OF_MONTH, 1);
        Calendar day = (Calendar) opens.clone();
        // The day is 29 days after the sale opens. Adding days rolls across month ends.
        day.add(Calendar.DAY_OF_MONTH, 29);
        PublicData.getInstance().setDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        TrainQueryActivity query = queryFromHome("南京", "上海");
        // Calendar months are zero-based, hence +1. If opens.get(MONTH) is 3, the expected text is
        // "4月1日8点起售".
        shows(query, "G105 | 1时24分 | 13:28 | 上海 | " + (opens.get(Calendar.MONTH) + 1) + "月1日8点起售 |");
    }

    @Test
    public void queryWithoutStationsAsksForThem() throws Exception {
        importStations();
        home = open(MainActivity.class, null);
        // No stations have been saved, so the query asks for the start station first, then the end
        // station.
        click(home.get().findViewById(R.id.main_query));
        assertEquals("请选择出发站", ShadowToast.getTextOfLatestToast());
        PublicData.getInstance().saveStartStation(station("南京"));
        click(home.get().findViewById(R.id.main_query));
        assertEquals("请选择到达站", ShadowToast.getTextOfLatestToast());
    }

    private void importStations() throws Exception {
        Activity splash = open(SplashActivity.class, null).get();
        // The idle lets the splash's delayed work run until its dialog is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // importStationData is private, so it is called by reflection on the splash instance.
        Method importStationData = SplashActivity.class.getDeclaredMethod("importStationData");
        importStationData.setAccessible(true);
        importStationData.invoke(splash);
    }

    private TrainStationActivity pickFromHome(int button) throws Exception {
        if (home == null) {
            home = open(MainActivity.class, null);
        }
        home.get().findViewById(button).performClick();
        // Opens the picker from the intent that home's click started, so the picker receives the
        // same extras.
        final TrainStationActivity picker = open(TrainStationActivity.class, started(home.get())).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The picker fills its list asynchronously; an empty list means it is not ready yet.
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewGroup) picker.findViewById(R.id.train_station_list)).getChildCount() > 0;
            }
        });
        return picker;
    }

    private <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        // setup() drives the activity through create, start and resume, so its views exist on
        // return.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(0, controller);
        return controller;
    }

    private static void search(Activity picker, String keyword) {
        MenuItem item = ((Toolbar) picker.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        // The SearchView exists only once its action view is expanded; setQuery with false does
        // not submit.
        item.expandActionView();
        ((SearchView) MenuItemCompat.getActionView(item)).setQuery(keyword, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home, its start and end station from the station table, its query button: the train list. */
    private TrainQueryActivity queryFromHome(String from, String to) throws Exception {
        importStations();
        // station() returns null unless importStations has already filled the table.
        PublicData.getInstance().saveStartStation(station(from));
        PublicData.getInstance().saveEndStation(station(to));
        home = open(MainActivity.class, null);
        click(home.get().findViewById(R.id.main_query));
        TrainQueryActivity query = open(TrainQueryActivity.class, started(home.get())).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        awaitQuery(query);
        return query;
    }

    private static TrainStation station(String name) {
        // limit(1) keeps unique() from failing when several rows share a name.
        return DatabaseManager.getInstance().getDaoSession().getTrainStationDao().queryBuilder()
                .where(TrainStationDao.Properties.StationName.eq(name)).limit(1).unique();
    }

    private static void awaitQuery(final Activity query) throws Exception {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A query is done when the swipe layout has stopped refreshing.
                return !((SwipeRefreshLayout) query.findViewById(R.id.train_query_swipe)).isRefreshing();
            }
        });
    }

    /** Pulls the list down: what the swipe layout calls when it is pulled far enough. */
    private static void pull(Activity query) throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) query.findViewById(R.id.train_query_swipe);
        // The layout stores the activity's refresh listener in its private mListener field, which
        // is read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is set first, so awaitQuery waits until the activity's reload clears it
        // again.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        awaitQuery(query);
    }

    /** @return the intent of the next screen the activity starts, once it has started one */
    private static Intent started(final Activity activity) throws Exception {
        // The one-element array lets the anonymous callable hand back the intent.
        final Intent[] intent = new Intent[1];
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity consumes the intent it returns, so each call of started()
                // yields a later start.
                intent[0] = shadowOf(activity).getNextStartedActivity();
                return intent[0] != null;
            }
        });
        return intent[0];
    }

    /** Clicks the row of a list that shows the text. */
    private static void clickRow(Activity activity, int list, String text) {
        ViewGroup rows = (ViewGroup) activity.findViewById(list);
        // Every matching row is clicked, not only the first one.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (find(rows.getChildAt(i), text) != null) {
                click(rows.getChildAt(i));
            }
        }
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void shows(Activity activity, String... parts) {
        // Idling first lets posted updates reach the views before their texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        String texts = Screen.texts(activity);
        for (String part : parts) {
            // On failure, the message carries the whole screen text.
            assertTrue(texts, texts.contains(part));
        }
    }

    private static View find(View view, String text) {
        // Searches depth first and returns the first view whose whole text equals the argument
        // exactly, or null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
