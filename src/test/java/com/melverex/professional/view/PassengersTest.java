/*
 * Drives the passenger list, add, edit and order-form screens under Robolectric in each order
 * mode, checking the text they show, the toasts they raise and what ends up in PublicData's shared
 * passenger selection. Each test sets the mode with useMode, which signs in through the login
 * screen for mode 1. It then creates passengers through the add screen with add and reads results
 * back by opening PassengerManagerActivity and waiting with await until the text appears. A screen
 * started by another screen is taken from the application's started-activity queue by opened, and
 * list rows are found by their text and clicked with click.
 */
package com.melverex.professional.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.support.v7.widget.RecyclerView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melverex.professional.R;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.Passenger;
import com.melverex.professional.model.entities.Insurance;
import com.melverex.professional.model.entities.TrainInfo;
import com.melverex.professional.model.entities.TrainItem;
import com.melverex.professional.model.entities.TrainSeat;
import com.melverex.professional.model.impl.PassengerModel;
import com.melverex.professional.support.Screen;
import com.melverex.professional.support.StandIn;
import com.melverex.professional.utils.DatabaseManager;
import com.melverex.professional.view.impl.AddPassengerActivity;
import com.melverex.professional.view.impl.EditPassengerActivity;
import com.melverex.professional.view.impl.FillOrderActivity;
import com.melverex.professional.view.impl.LoginActivity;
import com.melverex.professional.view.impl.PassengerManagerActivity;
import com.melverex.professional.widget.RandCodeImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static com.melverex.professional.support.Captcha.session;
import static com.melverex.professional.support.Captcha.tap;

/**
 * Passengers through their screens, in both modes: 0 keeps them in the local table, 1 on the
 * ticket service for the signed-in account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PassengersTest {
    /**
     * Looped tests run mode 0 and then mode 1 in the same test, so state left by the first pass
     * (local rows, the selection) is still there during the second.
     */
    private static final int[] MODES = {0, 1};
    // 18-digit id numbers whose last character is the check code of the first 17.
    private static final String ZHANG = "110105199003070017";
    private static final String LI = "110105198506150022";
    private static final String WANG = "440301199201010033";
    private static final String ZHAO = "310115198812120040";

    /**
     * The StandIn rule wraps every test, and the await helper below polls through its static
     * StandIn.await.
     */
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void noSelection() {
        // PublicData is one shared instance that outlives a test, so a selection left by an
        // earlier test would otherwise throw off later size checks such as the counts of 2 and 5.
        PublicData.getInstance().getPassengerMap().clear();
    }

    @Test
    public void listLoadsOnOpenAndSyncReloads() throws Exception {
        for (int mode : MODES) {
            useMode(mode);
            add("张三", ZHANG);
            // The list loads on open, and 张三 was saved before the screen was built, so it must
            // appear without a sync.
            ActivityController<PassengerManagerActivity> manager = Robolectric.buildActivity(PassengerManagerActivity.class).setup();
            await(shows(manager.get(), "张三"));
            // 李四 is added only after the screen is open, so it must not show until the list is
            // reloaded.
            assertFalse(Screen.texts(manager.get()).contains("李四"));
            add("李四", LI);
            // The sync menu item reloads the list, which is the only way 李四 reaches this already
            // open screen.
            shadowOf(manager.get()).clickMenuItem(R.id.action_sync);
            await(shows(manager.get(), "李四"));
            // Screen.texts joins the shown texts with " | ". The tail is the add button, then for
            // each passenger in the order added: name, type (成人, adult), id number and check state
            // (已通过).
            assertTrue(Screen.texts(manager.get()).endsWith("添加乘车人 | 张三 | 成人 | " + ZHANG + " | 已通过 | "
                    + "李四 | 成人 | " + LI + " | 已通过 |"));
            manager.destroy();
        }
    }

    @Test
    public void addChecksTheFormAndSavesInTheModesStore() throws Exception {
        for (int mode : MODES) {
            useMode(mode);
            ActivityController<AddPassengerActivity> add = Robolectric.buildActivity(AddPassengerActivity.class).setup();
            // Only the id number is filled, so the empty name is what gets refused first.
            type(add.get(), R.id.add_passenger_code, ZHANG);
            shadowOf(add.get()).clickMenuItem(R.id.action_confirm);
            await(toast("请输入正确的姓名"));
            type(add.get(), R.id.add_passenger_name, "张三");
            // This number differs from ZHANG only in its last digit, so the check code no longer
            // matches the first 17 digits and the id toast follows.
            type(add.get(), R.id.add_passenger_code, "110105199003070018");
            shadowOf(add.get()).clickMenuItem(R.id.action_confirm);
            await(toast("请输入正确的身份证号码"));
            add.destroy();
            add("张三", ZHANG);
            // add already waited for the screen to finish, so the success toast is the latest one
            // when this wait starts.
            await(toast("添加成功请刷新列表"));
            add("李四", LI);
            ActivityController<PassengerManagerActivity> manager = Robolectric.buildActivity(PassengerManagerActivity.class).setup();
            await(shows(manager.get(), "李四"));
            assertTrue(Screen.texts(manager.get()).contains("张三 | 成人 | " + ZHANG));
            manager.destroy();
        }
        // Both passes added the same two people, yet the local table holds 2, because the mode 1
        // pass saved them on the ticket service instead.
        assertEquals(2, DatabaseManager.getInstance().getDaoSession().getPassengerDao().count());
        // The ticket service refuses a second passenger with the id number of one it holds.
        ActivityController<AddPassengerActivity> again = Robolectric.buildActivity(AddPassengerActivity.class).setup();
        type(again.get(), R.id.add_passenger_name, "张三");
        type(again.get(), R.id.add_passenger_code, ZHANG);
        shadowOf(again.get()).clickMenuItem(R.id.action_confirm);
        await(toast("证件号码为" + ZHANG + "的乘客已存在"));
        // On a refusal the add screen stays open instead of finishing as it does on success.
        assertFalse(again.get().isFinishing());
    }

    @Test
    public void editSavesTheChangedNameAndNumber() throws Exception {
        for (int mode : MODES) {
            useMode(mode);
            add("张三", ZHANG);
            add("李四", LI);
            ActivityController<PassengerManagerActivity> manager = Robolectric.buildActivity(PassengerManagerActivity.class).setup();
            await(shows(manager.get(), "李四"));
            // Clicks the edit button inside 张三's row, which starts EditPassengerActivity; opened
            // then builds that screen from the started intent.
            click(manager.get(), R.id.passenger_manager_list, "张三", R.id.item_passenger_manager_edit);
            ActivityController<EditPassengerActivity> edit = opened(EditPassengerActivity.class);
            // The edit form is filled from the chosen passenger, so the id field must already hold
            // ZHANG.
            assertEquals(ZHANG, ((EditText) edit.get().findViewById(R.id.edit_passenger_code)).getText().toString());
            // An empty name must be refused with the name toast before anything is saved.
            type(edit.get(), R.id.edit_passenger_name, "");
            shadowOf(edit.get()).clickMenuItem(R.id.action_confirm);
            await(toast("请输入正确的姓名"));
            type(edit.get(), R.id.edit_passenger_name, "张三丰");
            // Both fields change, to another valid number, so the save replaces the id as well as
            // the name.
            type(edit.get(), R.id.edit_passenger_code, WANG);
            shadowOf(edit.get()).clickMenuItem(R.id.action_confirm);
            // A successful save finishes the edit screen, so the toast is read once that has
            // happened rather than awaited.
            await(edit.get()::isFinishing);
            assertEquals("修改成功请刷新列表", ShadowToast.getTextOfLatestToast());
            edit.destroy();
            // The open list shows the edit only after a sync.
            shadowOf(manager.get()).clickMenuItem(R.id.action_sync);
            await(shows(manager.get(), "张三丰"));
            String texts = Screen.texts(manager.get());
            assertTrue(texts, texts.contains("张三丰 | 成人 | " + WANG) && texts.contains("李四 | 成人 | " + LI));
            // ZHANG appears nowhere, so the edit changed the existing passenger instead of adding
            // a second one.
            assertFalse(texts.contains(ZHANG));
            manager.destroy();
        }
    }

    @Test
    public void aRemoteEditSendsTheNewPassengersType() throws Exception {
        // Only mode 1 runs, as this checks what the edit sends to the ticket service.
        useMode(1);
        add("张三", ZHANG);
        ActivityController<PassengerManagerActivity> manager = Robolectric.buildActivity(PassengerManagerActivity.class).setup();
        await(shows(manager.get(), "张三"));
        click(manager.get(), R.id.passenger_manager_list, "张三", R.id.item_passenger_manager_edit);
        ActivityController<EditPassengerActivity> edit = opened(EditPassengerActivity.class);
        // PublicData.getPassenger holds the passenger the edit button picked; the clone gets the
        // new type set on it in place of that held object.
        Passenger child = (Passenger) PublicData.getInstance().getPassenger().clone();
        child.setPassenger_type("2");
        // Calls the model directly in mode 1, bypassing the form, so the passenger type is the
        // only field that differs from what is stored.
        new PassengerModel().editPassenger(child, 1);
        await(toast("修改成功请刷新列表"));
        edit.destroy();
        shadowOf(manager.get()).clickMenuItem(R.id.action_sync);
        // Type "2" is listed as 儿童 (child) where an adult shows 成人.
        await(shows(manager.get(), "张三 | 儿童 | " + ZHANG));
        manager.destroy();
    }

    @Test
    public void deleteLeavesTheListAndTheSelection() throws Exception {
        for (int mode : MODES) {
            useMode(mode);
            add("张三", ZHANG);
            add("李四", LI);
            // The list screen works as a picker too: tapping a row (viewId 0) selects it, and
            // confirm puts the selection into PublicData's passenger map.
            ActivityController<PassengerManagerActivity> picker = Robolectric.buildActivity(PassengerManagerActivity.class).setup();
            await(shows(picker.get(), "李四"));
            click(picker.get(), R.id.passenger_manager_list, "张三", 0);
            click(picker.get(), R.id.passenger_manager_list, "李四", 0);
            shadowOf(picker.get()).clickMenuItem(R.id.action_confirm);
            // Both taps selected, so the map holds 2 before the delete.
            assertEquals(2, PublicData.getInstance().getPassengerMap().size());
            picker.destroy();

            ActivityController<PassengerManagerActivity> manager = Robolectric.buildActivity(PassengerManagerActivity.class).setup();
            await(shows(manager.get(), "李四"));
            click(manager.get(), R.id.passenger_manager_list, "张三", R.id.item_passenger_manager_edit);
            ActivityController<EditPassengerActivity> edit = opened(EditPassengerActivity.class);
            // Deleting on the edit screen removes the passenger from the store and also from
            // PublicData's selection, taking the map from 2 to 1.
            edit.get().findViewById(R.id.edit_passenger_delete).performClick();
            await(toast("删除成功请刷新列表"));
            assertEquals(1, PublicData.getInstance().getPassengerMap().size());
            edit.destroy();
            shadowOf(manager.get()).clickMenuItem(R.id.action_sync);
            // Only after the sync does 张三 leave the list.
            await(() -> !Screen.texts(manager.get()).contains("张三"));
            assertTrue(Screen.texts(manager.get()).contains("李四"));
            // The list screen's working copy, handed back on confirm, lost the passenger too.
            shadowOf(manager.get()).clickMenuItem(R.id.action_confirm);
            // Confirm writes the screen's copy back over the map, so a passenger deleted from the
            // store must not return; the one left is 李四.
            assertEquals(LI, PublicData.getInstance().getPassengerMap().values().iterator().next().getPassenger_id_no());
            assertEquals(1, PublicData.getInstance().getPassengerMap().size());
            manager.destroy();
            // @Before clears the map once per test, so it is cleared here again for the next mode.
            PublicData.getInstance().getPassengerMap().clear();
        }
    }

    @Test
    public void pickUpToFivePassengersForTheOrder() throws Exception {
        // FillOrderActivity reads the train, seat and insurance from PublicData, so they are set
        // once before both modes.
        chooseTrain();
        for (int mode : MODES) {
            useMode(mode);
            add("张三", ZHANG);
            add("李四", LI);
            add("王五", WANG);
            add("赵六", ZHAO);
            ActivityController<FillOrderActivity> fill = Robolectric.buildActivity(FillOrderActivity.class).setup();
            // The add-passenger button starts the list screen; the form is paused as it would be
            // behind that screen.
            fill.get().findViewById(R.id.fill_order_add_passenger).performClick();
            fill.pause();
            ActivityController<PassengerManagerActivity> manager = opened(PassengerManagerActivity.class);
            await(shows(manager.get(), "赵六"));
            click(manager.get(), R.id.passenger_manager_list, "张三", 0);
            click(manager.get(), R.id.passenger_manager_list, "李四", 0);
            click(manager.get(), R.id.passenger_manager_list, "王五", 0);
            // Confirm with three selected hands them to the form and finishes the list screen.
            shadowOf(manager.get()).clickMenuItem(R.id.action_confirm);
            assertTrue(manager.get().isFinishing());
            manager.destroy();
            // On resume the form reads the selection back and lists the three adults.
            fill.resume();
            await(shows(fill.get(), "王五"));

            // A child ticket from an adult's row, up to five tickets.
            click(fill.get(), R.id.fill_order_passengers_list, "张三", R.id.item_fill_order_passenger_add_child);
            // The two child rows on top of three adults make five tickets.
            click(fill.get(), R.id.fill_order_passengers_list, "李四", R.id.item_fill_order_passenger_add_child);
            await(shows(fill.get(), "儿童"));
            // A sixth ticket is refused with the limit toast, and the map stays at 5.
            click(fill.get(), R.id.fill_order_passengers_list, "王五", R.id.item_fill_order_passenger_add_child);
            await(toast("最次最多购买5张票"));
            assertEquals(5, PublicData.getInstance().getPassengerMap().size());
            fill.get().findViewById(R.id.fill_order_add_passenger).performClick();
            ActivityController<PassengerManagerActivity> again = opened(PassengerManagerActivity.class);
            await(shows(again.get(), "赵六"));
            // Reset so the wait below needs a new limit toast, not the one already shown.
            ShadowToast.reset();
            // Selecting a fourth adult on the reopened list is refused too, and the backup map
            // PublicData keeps also stays at 5.
            click(again.get(), R.id.passenger_manager_list, "赵六", 0);
            await(toast("最次最多购买5张票"));
            assertEquals(5, PublicData.getInstance().getBackupPassengerMap().size());
            again.destroy();
            fill.destroy();
            PublicData.getInstance().getPassengerMap().clear();
        }
    }

    /** Mode 1 signs in to the ticket service through the login screen, its captcha answered. */
    private void useMode(int mode) throws Exception {
        // Set first, so every screen built afterward runs in this mode.
        PublicData.getInstance().setOrderType(mode);
        if (mode == 1) {
            ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
            RandCodeImageView captcha = (RandCodeImageView) login.get().findViewById(R.id.login_rand_code);
            // The captcha image must have loaded before it can be answered.
            await(() -> captcha.getDrawable() != null);
            type(login.get(), R.id.login_user, "zhangsan");
            type(login.get(), R.id.login_password, "zs123456");
            tap(captcha, "sjrand");
            login.get().findViewById(R.id.login_sign_in).performClick();
            // A successful sign-in finishes the login screen; waiting for that makes sure mode 1
            // calls run signed in.
            await(login.get()::isFinishing);
            login.destroy();
        }
    }

    /**
     * Fills PublicData with a fixed train, seat and insurance, so the order form has an order to
     * show without a train search.
     */
    private static void chooseTrain() {
        TrainInfo info = new TrainInfo();
        info.setStart_train_date("20300105");
        info.setDay_difference("0");
        info.setFrom_station_name("北京南");
        info.setTo_station_name("上海虹桥");
        info.setStart_time("09:00");
        info.setArrive_time("13:48");
        info.setStation_train_code("G105");
        TrainItem train = new TrainItem();
        train.setQueryLeftNewDTO(info);
        TrainSeat seat = new TrainSeat();
        seat.setSeatName("二等座");
        seat.setSeatPrice(553f);
        Insurance insurance = new Insurance();
        insurance.setName("意外险");
        PublicData.getInstance().setTrainItem(train);
        PublicData.getInstance().setTrainSeat(seat);
        PublicData.getInstance().setInsurance(insurance);
    }

    /** Adds a passenger through the add screen and waits until it has been saved. */
    private void add(String name, String idNo) throws Exception {
        ActivityController<AddPassengerActivity> add = Robolectric.buildActivity(AddPassengerActivity.class).setup();
        type(add.get(), R.id.add_passenger_name, name);
        type(add.get(), R.id.add_passenger_code, idNo);
        shadowOf(add.get()).clickMenuItem(R.id.action_confirm);
        await(add.get()::isFinishing);
        add.destroy();
    }

    /** @return the screen of that class that the last screen started, set up from its intent */
    private static <T extends Activity> ActivityController<T> opened(Class<T> cls) {
        // Started intents for other classes are taken off the queue and skipped; if the queue runs
        // out first, assertNotNull fails with the class name.
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(cls.getName(), intent);
        } while (!intent.getComponent().getClassName().equals(cls.getName()));
        // Builds the screen from the started intent, so whatever it carries reaches the new
        // screen.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view (0: the row itself) of the first list row that shows the text. */
    private static void click(Activity activity, int listId, String text, int viewId) {
        // Only rows laid out as children of the RecyclerView are searched, which the class's
        // 1000dp-tall screen qualifier leaves room for.
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (hasText(row, text)) {
                (viewId == 0 ? row : row.findViewById(viewId)).performClick();
                return;
            }
        }
        fail("no row " + text);
    }

    /**
     * Searches depth first for a TextView whose whole text equals the given one; a partial match
     * does not count, so "张三" does not match "张三丰".
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets the main looper run, its clock moving on (delayed loads, layout), until the condition holds. */
    private static void await(Callable<Boolean> condition) throws Exception {
        StandIn.await(() -> {
            // Each poll moves the main looper clock on 20 ms, so delayed posts run before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    private static Callable<Boolean> shows(Activity activity, String text) {
        // Unlike hasText, this is a substring match on the whole screen's joined text.
        return () -> Screen.texts(activity).contains(text);
    }

    private static Callable<Boolean> toast(String text) {
        // Only the latest toast is checked, so an earlier toast with this text passes until
        // another toast replaces it.
        return () -> text.equals(ShadowToast.getTextOfLatestToast());
    }
}
