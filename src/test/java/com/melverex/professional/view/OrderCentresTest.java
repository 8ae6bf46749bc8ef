package com.melverex.professional.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.melverex.professional.R;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.model.entities.TrainItem;
import com.melverex.professional.support.Screen;
import com.melverex.professional.support.Screens;
import com.melverex.professional.support.StandIn;
import com.melverex.professional.utils.DatabaseManager;
import com.melverex.professional.view.impl.AddPassengerActivity;
import com.melverex.professional.view.impl.BulletinDetailActivity;
import com.melverex.professional.view.impl.FillOrderActivity;
import com.melverex.professional.view.impl.LyOrderCenterActivity;
import com.melverex.professional.view.impl.LyOrderDetailActivity;
import com.melverex.professional.view.impl.OrderCenterActivity;
import com.melverex.professional.view.impl.OrderDetailActivity;
import com.melverex.professional.view.impl.PassengerManagerActivity;
import com.melverex.professional.view.impl.SchemeActivity;
import com.melverex.professional.view.impl.SplashActivity;
import com.melverex.professional.view.impl.TrainDetailActivity;
import com.melverex.professional.view.impl.TrainQueryActivity;
import com.melverex.professional.view.impl.WapPayGatewayActivity;
import com.melverex.professional.wxapi.WXEntryActivity;
import com.melverex.professional.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.LoginService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melverex.professional.support.Screens.await;
import static com.melverex.professional.support.Screens.dialog;
import static com.melverex.professional.support.Screens.message;
import static com.melverex.professional.support.Screens.next;
import static com.melverex.professional.support.Screens.type;

/**
 * The order centres, on orders booked as the booking screens do: the ticket service's orders (the
 * three tabs, an order's detail with pay, cancel and return) and the agent orders (the list, an
 * order's detail with pay, cancel, delete and refund), and the push link to an agent order.
 * Billing is not rebuilt: the test's own call on the stand-in pays an order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCentresTest {
    /**
     * The passenger names used by the tests; book maps each one to a fixed ID number.
     */
    private static final String ZHANG = "张三";
    private static final String LI = "李四";

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Screens, and the set below, belong to the test instance, and JUnit creates a new instance
     * for each test.
     */
    private final Screens screens = new Screens();
    /** The passengers added so far, by order button (the ticket service's account or the local ones). */
    private final Set<String> added = new HashSet<>();

    /** Beijing to Shanghai in three days: a ticket returned then costs 5%. */
    @Before
    public void beijingToShanghaiInThreeDays() {
        // The travel day is computed again by travelDay wherever a list text needs the date.
        Calendar day = travelDay();
        PublicData.getInstance().setDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        PublicData.getInstance().saveStartStation(new TrainStation(null, 0L, "bji", "北京", "BJP", "beijing", "bj", "B", 3));
        PublicData.getInstance().saveEndStation(new TrainStation(null, 0L, "sha", "上海", "SHH", "shanghai", "sh", "S", 3));
        // currentTab is static, so without this reset a tab chosen in an earlier test would open
        // the centre on that tab; the tests expect the unpaid tab first.
        OrderCenterActivity.currentTab = 0;
        // A new app holds no passengers picked earlier (PublicData outlives the tests).
        PublicData.getInstance().setPassengerMap(null);
        // Cleared with the main map, so neither one brings back picks from an earlier test.
        PublicData.getInstance().setBackupPassengerMap(null);
    }

    private static Calendar travelDay() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        return day;
    }

    @After
    public void closeScreens() {
        screens.closeAll();
    }

    @Test
    public void ticketOrderCentreListsTheOrdersOfEachTabAndOpensOne() throws Exception {
        screens.signIn();
        // Each book places a separate order; ZHANG's stays unpaid.
        String unpaid = book(R.id.item_train_detail_seat_order_12306, ZHANG);
        String paid = book(R.id.item_train_detail_seat_order_12306, LI);
        standIn.getServer().getOrderCentre().payOrder("zhangsan", paid);

        OrderCenterActivity centre = screens.setup(OrderCenterActivity.class, null);
        RecyclerView list = centre.findViewById(R.id.order_center_recycler_view);
        // Tab 0 lists only the unpaid order.
        await(() -> list.getChildCount() == 1);
        assertTrue(Screen.texts(centre), Screen.texts(centre).contains(unpaid + " | 待支付 | 北京 - 上海"));
        TabLayout tabs = centre.findViewById(R.id.order_center_tabs);
        tabs.getTabAt(1).select();
        // Tab 1 lists paid orders.
        await(() -> Screen.texts(centre).contains(paid + " | 已支付"));
        assertEquals(1, list.getChildCount());
        // Tab 2 is the history tab.
        tabs.getTabAt(2).select();
        // Orders booked today are not history yet: the history ends yesterday.
        await(() -> list.getChildCount() == 0);

        tabs.getTabAt(0).select();
        await(() -> list.getChildCount() == 1);
        // The order is paid on the server while tab 0 still shows it; only the pull refresh brings
        // the change.
        standIn.getServer().getOrderCentre().payOrder("zhangsan", unpaid);
        pull(centre.findViewById(R.id.order_center_swipe));
        await(() -> list.getChildCount() == 0);
        tabs.getTabAt(1).select();
        // After the refresh, both orders are in the paid tab.
        await(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        // Clicking a row stores its order in PublicData before it starts the detail; here row 0 is
        // the order paid first.
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        assertEquals(paid, PublicData.getInstance().getOrderDto().getSequence_no());
    }

    @Test
    public void ticketOrderDetailPaysCancelsAndReturnsATicket() throws Exception {
        screens.signIn();
        String unpaid = book(R.id.item_train_detail_seat_order_12306, ZHANG);
        // The paid order holds two tickets, so 李四 can be returned alone later.
        String paid = book(R.id.item_train_detail_seat_order_12306, ZHANG, LI);
        standIn.getServer().getOrderCentre().payOrder("zhangsan", paid);
        OrderCenterActivity centre = screens.setup(OrderCenterActivity.class, null);
        RecyclerView list = centre.findViewById(R.id.order_center_recycler_view);
        // Only the single-passenger unpaid order is in tab 0.
        await(() -> list.getChildCount() == 1);

        OrderDetailActivity detail = open(centre, OrderDetailActivity.class, list.getChildAt(0));
        assertTrue(Screen.texts(detail), Screen.texts(detail).contains(unpaid));
        assertTrue(Screen.texts(detail), Screen.texts(detail).contains("车票状态：待支付"));
        detail.findViewById(R.id.order_detail_pay).performClick();
        // Pay only starts the pay gateway; the test does not open it and goes on to cancel on the
        // same detail.
        assertEquals(WapPayGatewayActivity.class.getName(), next(detail).getComponent().getClassName());
        detail.findViewById(R.id.order_detail_cancel).performClick();
        confirm();
        // The detail finishes once the cancel has gone through.
        await(detail::isFinishing);
        screens.close(detail);
        // Seats: 10 less 1 for the unpaid order and 2 for the paid one gives 7; the cancel frees
        // 1, so 8.
        assertEquals("8张", seatCount());

        ((TabLayout) centre.findViewById(R.id.order_center_tabs)).getTabAt(1).select();
        await(() -> Screen.texts(centre).contains(paid));
        OrderDetailActivity paidDetail = open(centre, OrderDetailActivity.class, list.getChildAt(0));
        // A paid order offers no cancel.
        assertEquals(View.GONE, paidDetail.findViewById(R.id.order_detail_cancel).getVisibility());
        paidDetail.findViewById(R.id.order_detail_return).performClick();
        AlertDialog passengers = dialog();
        // Row 1 of the dialog's passenger list is 李四, the order's second passenger.
        passengers.getListView().performItemClick(passengers.getListView().getChildAt(1), 1, 1);
        passengers.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The fee message replaces the passenger dialog once the server has priced the return.
        await(() -> message(dialog()).startsWith("共计退款"));
        // Five percent of 1761.0 is 88.05, shown as 88.0; 1761.0 − 88.0 = 1673.0 is refunded.
        assertEquals("共计退款： 1673.0元 \n车票票款：1761.0元 , 退票费：88.0元 \n应退票款：1673.0元 \n实际核收退票费及应退票款将按最终交易时间计算。",
                message(dialog()));
        confirm();
        await(paidDetail::isFinishing);
        screens.close(paidDetail);

        pull(centre.findViewById(R.id.order_center_swipe));
        // The refresh is over once the spinner stops, so row 0 holds the updated order.
        await(() -> !((SwipeRefreshLayout) centre.findViewById(R.id.order_center_swipe)).isRefreshing());
        OrderDetailActivity returned = open(centre, OrderDetailActivity.class, list.getChildAt(0));
        assertTrue(Screen.texts(returned), Screen.texts(returned).contains(LI + " | 中国居民身份证 | 成人票 | 车票状态：已退票"));
        assertTrue(Screen.texts(returned), Screen.texts(returned).contains(ZHANG + " | 中国居民身份证 | 成人票 | 车票状态：已支付"));
        // The returned ticket's seat goes back: 8 + 1 = 9.
        assertEquals("9张", seatCount());
    }

    @Test
    public void cancellingAnOrderAlreadyCancelledShowsTheServiceMessage() throws Exception {
        screens.signIn();
        book(R.id.item_train_detail_seat_order_12306, ZHANG);
        book(R.id.item_train_detail_seat_order_12306, LI);
        OrderCenterActivity centre = screens.setup(OrderCenterActivity.class, null);
        RecyclerView list = centre.findViewById(R.id.order_center_recycler_view);
        // Both unpaid orders show in tab 0.
        await(() -> list.getChildCount() == 2);
        // Both orders are cancelled from their detail screens, row 0 and then row 1 of a list that
        // is never refreshed.
        for (int i = 0; i < 2; i++) {
            OrderDetailActivity detail = open(centre, OrderDetailActivity.class, list.getChildAt(i));
            detail.findViewById(R.id.order_detail_cancel).performClick();
            confirm();
            await(detail::isFinishing);
            screens.close(detail);
        }

        // The list was not refreshed: the first order opens again from it.
        OrderDetailActivity again = open(centre, OrderDetailActivity.class, list.getChildAt(0));
        again.findViewById(R.id.order_detail_cancel).performClick();
        confirm();
        // The service refuses the second cancel; its message shows as a toast and the detail stays
        // open.
        await(() -> ShadowToast.showedToast("该订单已取消"));
        assertFalse(again.isFinishing());
    }

    @Test
    public void agentOrderCentreListsThePhonesOrdersAndOpensOne() throws Exception {
        phoneSignIn();
        String unpaid = book(R.id.item_train_detail_seat_order_leyou, ZHANG);
        String issued = book(R.id.item_train_detail_seat_order_leyou, LI);
        // payAgentOrder issues the agent order, which the list shows as 出票成功.
        standIn.getServer().getOrderCentre().payAgentOrder(issued);

        LyOrderCenterActivity centre = screens.setup(LyOrderCenterActivity.class, null);
        RecyclerView list = centre.findViewById(R.id.ly_order_center_recycler_view);
        await(() -> list.getChildCount() == 2);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(travelDay().getTime());
        // The issued order comes first, then the unpaid one; each row shows the route, travel
        // date, 08:00, G105 and the 1761.0 fare.
        assertTrue(Screen.texts(centre), Screen.texts(centre).contains(
                "出票成功 | 北京 - 上海 | " + date + " 08:00  G105 | 1761.0元 | 未支付 | 北京 - 上海 | " + date + " 08:00  G105 | 1761.0元"));
        // The signed-out panel stays hidden while the phone is signed in.
        assertEquals(View.GONE, centre.findViewById(R.id.ly_order_center_signout).getVisibility());
        // Row 1 is the unpaid order, which opening stores as PublicData's order detail.
        open(centre, LyOrderDetailActivity.class, list.getChildAt(1));
        assertEquals(unpaid, PublicData.getInstance().getOrderDetail().getOrderId());
        assertEquals("未支付", PublicData.getInstance().getOrderDetail().getOrderStatus());
    }

    @Test
    public void agentOrderCentreShowsItsSignedOutPanel() throws Exception {
        // With no phone sign-in, the centre shows its signed-out panel and lists nothing.
        LyOrderCenterActivity centre = screens.setup(LyOrderCenterActivity.class, null);
        await(() -> centre.findViewById(R.id.ly_order_center_signout).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) centre.findViewById(R.id.ly_order_center_recycler_view)).getChildCount());
    }

    @Test
    public void agentOrderDetailPaysCancelsDeletesAndRefunds() throws Exception {
        phoneSignIn();
        String unpaid = book(R.id.item_train_detail_seat_order_leyou, ZHANG);
        String issued = book(R.id.item_train_detail_seat_order_leyou, LI);
        standIn.getServer().getOrderCentre().payAgentOrder(issued);
        LyOrderCenterActivity centre = screens.setup(LyOrderCenterActivity.class, null);
        RecyclerView list = centre.findViewById(R.id.ly_order_center_recycler_view);
        await(() -> list.getChildCount() == 2);

        // Row 1 is the unpaid order for 张三.
        LyOrderDetailActivity detail = open(centre, LyOrderDetailActivity.class, list.getChildAt(1));
        assertTrue(Screen.texts(detail), Screen.texts(detail).contains(unpaid + " | 订单状态： | 未支付"));
        assertTrue(Screen.texts(detail), Screen.texts(detail).contains(ZHANG + " | 二代身份证 | 成人票 | 车票状态：未支付"));
        detail.findViewById(R.id.ly_order_detail_pay).performClick();
        // Pay starts WXPayEntryActivity and stores this order id as the pay account.
        assertEquals(WXPayEntryActivity.class.getName(), next(detail).getComponent().getClassName());
        assertEquals(unpaid, PublicData.getInstance().getPayAccount());
        detail.findViewById(R.id.ly_order_detail_cancel).performClick();
        confirm();
        backToCentre(detail);
        assertTrue(ShadowToast.showedToast("操作成功"));
        // Two orders took 2 of the 10 seats, leaving 8; cancelling one frees a seat, so 9.
        assertEquals("9张", seatCount());

        detail = open(centre, LyOrderDetailActivity.class, list.getChildAt(1));
        assertTrue(Screen.texts(detail), Screen.texts(detail).contains("车票状态：已取消"));
        detail.findViewById(R.id.ly_order_detail_delete).performClick();
        confirm();
        backToCentre(detail);
        // Deleting removes the order's row from the local order table, so load returns null.
        assertEquals(null, DatabaseManager.getInstance().getDaoSession().getOrderDao().load(unpaid));

        // Row 0 is the issued order for 李四.
        detail = open(centre, LyOrderDetailActivity.class, list.getChildAt(0));
        assertTrue(Screen.texts(detail), Screen.texts(detail).contains(LI + " | 二代身份证 | 成人票 | 车票状态：出票成功"));
        detail.findViewById(R.id.ly_order_detail_refund).performClick();
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.refund_reason_dialog_list);
        // Choosing reason 1 submits the refund straight away, with no confirm dialog.
        reasons.performItemClick(null, 1, 1);
        backToCentre(detail);
        assertTrue(ShadowToast.showedToast("退票申请已提交"));
        // The refund gives the last seat back: 9 + 1 = 10.
        assertEquals("10张", seatCount());
        detail = open(centre, LyOrderDetailActivity.class, list.getChildAt(0));
        assertTrue(Screen.texts(detail), Screen.texts(detail).contains("有退改记录"));
        assertTrue(Screen.texts(detail), Screen.texts(detail).contains("车票状态：已退票"));
    }

    @Test
    public void cancellingAnAgentOrderAlreadyCancelledIsRefused() throws Exception {
        phoneSignIn();
        book(R.id.item_train_detail_seat_order_leyou, ZHANG);
        LyOrderCenterActivity centre = screens.setup(LyOrderCenterActivity.class, null);
        RecyclerView list = centre.findViewById(R.id.ly_order_center_recycler_view);
        await(() -> list.getChildCount() == 1);
        // The single order is cancelled once from the list.
        LyOrderDetailActivity first = open(centre, LyOrderDetailActivity.class, list.getChildAt(0));
        first.findViewById(R.id.ly_order_detail_cancel).performClick();
        confirm();
        backToCentre(first);
        assertTrue(ShadowToast.showedToast("操作成功"));

        // The detail screen again from the detail the app stored, as when the system restores it.
        LyOrderDetailActivity second = screens.setup(LyOrderDetailActivity.class, null);
        second.findViewById(R.id.ly_order_detail_cancel).performClick();
        confirm();
        await(() -> ShadowToast.showedToast("请求失败"));
        assertFalse(second.isFinishing());
    }

    @Test
    public void pushLinksOpenTheUsersAgentOrdersABulletinOrTheSplash() throws Exception {
        phoneSignIn();
        // A type 2 push opens an order only when its user_id matches this signed-in user.
        String userId = PublicData.getInstance().getUser().getUser_id();
        for (String orderId : new String[]{book(R.id.item_train_detail_seat_order_leyou, ZHANG),
                book(R.id.item_train_detail_seat_order_leyou, LI)}) {
            // The payload carries the order id and the user id; for the signed-in user the link
            // opens that order's detail and stores the order in PublicData.
            SchemeActivity scheme = push("2", "{\"data\":{\"order_id\":\"" + orderId + "\",\"user_id\":\"" + userId + "\"}}");
            assertEquals(LyOrderDetailActivity.class.getName(), next(scheme).getComponent().getClassName());
            assertEquals(orderId, PublicData.getInstance().getOrderDetail().getOrderId());
            // Each push gets its own SchemeActivity, closed before the next one.
            screens.close(scheme);
        }

        // A type 1 push carries a bulletin. Its url reaches BulletinDetailActivity, and
        // intent_type is 3.
        Intent bulletin = next(push("1", "{\"data\":{\"title\":\"停运通知\",\"url\":\"http://news.example/1\"}}"));
        assertEquals(BulletinDetailActivity.class.getName(), bulletin.getComponent().getClassName());
        assertEquals("http://news.example/1", bulletin.getStringExtra("url"));
        assertEquals(3, bulletin.getIntExtra("intent_type", 0));
        // A type 3 push opens the splash.
        assertEquals(SplashActivity.class.getName(), next(push("3", "{}")).getComponent().getClassName());
    }

    @Test
    public void aNoticePushWithoutItsDataOpensTheSplash() throws Exception {
        // A type 1 push with an empty payload, or with one that lacks data, falls back to the
        // splash.
        for (String payload : new String[]{"", "{}"}) {
            assertEquals(SplashActivity.class.getName(), next(push("1", payload)).getComponent().getClassName());
        }
    }

    @Test
    public void aPhoneWithFiveUnpaidAgentOrdersIsRefusedAnotherAndTheLoadingEnds() throws Exception {
        phoneSignIn();
        // Five unpaid agent orders, each for 张三.
        for (int i = 0; i < 5; i++) {
            book(R.id.item_train_detail_seat_order_leyou, ZHANG);
        }
        RecyclerView seats = trainDetail().findViewById(R.id.train_detail_seat_list);
        seats.getChildAt(0).findViewById(R.id.item_train_detail_seat_order_toggle).performClick();
        seats.getChildAt(0).findViewById(R.id.item_train_detail_seat_order_leyou).performClick();
        // The sixth order is refused with this toast, and the latest dialog shown is no longer
        // showing.
        await(() -> ShadowToast.showedToast("您有未支付的订单，请先支付或取消"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPushForAnotherUserOpensTheSplash() throws Exception {
        phoneSignIn();
        // A user_id other than the signed-in one sends the link to the splash instead of the
        // order.
        SchemeActivity scheme = push("2", "{\"data\":{\"order_id\":\"10000001\",\"user_id\":\"99999\"}}");
        assertEquals(SplashActivity.class.getName(), next(scheme).getComponent().getClassName());
    }

    // ---- booking and sign-in, as their screens do ----

    /** Signs in with the phone on its sign-in screen, with the code the app server sent. */
    private void phoneSignIn() throws Exception {
        // The phone sign-in screen is opened directly.
        WXEntryActivity entry = screens.setup(WXEntryActivity.class, null);
        type(entry, R.id.wxentry_mobile, "13800138000");
        entry.findViewById(R.id.wxentry_get_captcha).performClick();
        // The button shows the 90-second countdown before the code is typed.
        await(() -> Screen.texts(entry).contains("重新获取(90)"));
        type(entry, R.id.wxentry_captcha, LoginService.codeFor("13800138000"));
        entry.findViewById(R.id.wxentry_sign_in).performClick();
        await(entry::isFinishing);
        // Closing every screen leaves the sign-in state for the next step to start from.
        closeScreens();
    }

    /**
     * Delivers a push message with the payload as the push service does, a broadcast to the app's push
     * receiver, then opens the app by its link of that type.
     */
    private SchemeActivity push(String type, String payload) {
        Context app = RuntimeEnvironment.getApplication();
        // The payload travels in custom_content, with an empty message; setPackage sends the
        // broadcast only to this app's receivers.
        app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").setPackage(app.getPackageName())
                .putExtra("message", "").putExtra("custom_content", payload));
        // Idling delivers the broadcast, so the receiver has handled the payload before
        // SchemeActivity opens.
        shadowOf(Looper.getMainLooper()).idle();
        // The type is sent both in the link's query and as an extra.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://tickets-app.example/push?type=" + type));
        intent.putExtra("type", type);
        return screens.setup(SchemeActivity.class, intent);
    }

    /**
     * Books the first seat of the first train with the order button given for the passengers (ids
     * made up from their names), as the booking screens do; the screens close.
     *
     * @return the order's number (payAccount)
     */
    private String book(int button, String... names) throws Exception {
        TrainDetailActivity detail = trainDetail();
        RecyclerView seats = detail.findViewById(R.id.train_detail_seat_list);
        seats.getChildAt(0).findViewById(R.id.item_train_detail_seat_order_toggle).performClick();
        // The toggle shows the order buttons, and the button given starts the fill form.
        FillOrderActivity fill = open(detail, FillOrderActivity.class, seats.getChildAt(0).findViewById(button));

        for (String name : names) {
            // add returns false for a name already added under this button in this test, so each
            // passenger is created once per button.
            if (added.add(button + name)) {
                AddPassengerActivity add = screens.setup(AddPassengerActivity.class, null);
                type(add, R.id.add_passenger_name, name);
                // ZHANG gets the first ID number; any other name gets the second.
                type(add, R.id.add_passenger_code, name.equals(ZHANG) ? "110105199003070017" : "110105198506150022");
                shadowOf(add).clickMenuItem(R.id.action_confirm);
                await(add::isFinishing);
                // It returns to the passenger screen, which the order form opens instead.
                next(add);
            }
        }
        // The picker is opened from the form's add passenger button.
        PassengerManagerActivity manager = open(fill, PassengerManagerActivity.class, fill.findViewById(R.id.fill_order_add_passenger));
        RecyclerView list = manager.findViewById(R.id.passenger_manager_list);
        // Waits until every adapter item has a row, so the loop sees all passengers.
        await(() -> list.getChildCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.item_passenger_manager_name)).getText().toString();
            // A row is clicked only when its checkbox differs from what is wanted: named but
            // unchecked, or checked but not named. Picks left from an earlier order are undone
            // this way.
            if (Arrays.asList(names).contains(name) != ((CheckBox) row.findViewById(R.id.item_passenger_manager_select)).isChecked()) {
                row.performClick();
            }
        }
        shadowOf(manager).clickMenuItem(R.id.action_confirm);
        // The form then starts the pay screen; next reads that start, and the screen is never
        // opened.
        screens.submitOrder(fill, button);
        next(fill);
        closeScreens();
        // The pay account still holds this order's number after the screens close.
        return PublicData.getInstance().getPayAccount();
    }

    /**
     * Queries the trains and opens the first one's detail, which shows its seats. The query screen
     * closes first: its presenter would open the train again on the detail's price query.
     */
    private TrainDetailActivity trainDetail() throws Exception {
        List<TrainItem> shown = PublicData.getInstance().getTrainItems();
        TrainQueryActivity query = screens.setup(TrainQueryActivity.class, null);
        RecyclerView trains = query.findViewById(R.id.train_query_list);
        // It shows the trains of the last query until its own query comes back.
        await(() -> PublicData.getInstance().getTrainItems() != shown && trains.getChildCount() > 0);
        trains.getChildAt(0).performClick();
        Intent intent = next(query);
        screens.close(query);
        // The detail is built from the query's intent, so it shows the chosen train.
        TrainDetailActivity detail = screens.setup(TrainDetailActivity.class, intent);
        RecyclerView seats = detail.findViewById(R.id.train_detail_seat_list);
        await(() -> seats.getChildCount() > 0);
        return detail;
    }

    /** @return the seats left of the first seat type of the first train, on its detail screen */
    private String seatCount() throws Exception {
        TrainDetailActivity detail = trainDetail();
        RecyclerView seats = detail.findViewById(R.id.train_detail_seat_list);
        String count = ((TextView) seats.getChildAt(0).findViewById(R.id.item_train_detail_seat_count)).getText().toString();
        // The detail closes at once, so every count comes from a new query.
        screens.close(detail);
        return count;
    }

    // ---- screens ----

    /**
     * Pulls the list down to refresh it. Robolectric does not draw, so the spinner animation at
     * whose end the layout calls its listener never ends: the listener is called as that end does.
     */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // The listener set by the screen is kept in this private field, and reflection reads it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is set first, as a real pull sets it, so a test can wait for the screen to
        // clear it.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Waits for the agent order's detail to return to the order centre, and closes it. */
    private void backToCentre(Activity detail) throws Exception {
        // The agent detail goes back by starting LyOrderCenterActivity; the test keeps using the
        // centre it already holds and only closes the detail.
        assertEquals(LyOrderCenterActivity.class.getName(), next(detail).getComponent().getClassName());
        screens.close(detail);
    }

    /** Clicks the view and opens the screen of that class it starts. */
    private <T extends Activity> T open(Activity from, Class<T> cls, View click) throws Exception {
        click.performClick();
        Intent intent = next(from);
        // The assert stops a wrong screen from being built from the intent.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return screens.setup(cls, intent);
    }

    private static void confirm() throws Exception {
        // Accepts the latest dialog, as each cancel, delete and return asks for.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
