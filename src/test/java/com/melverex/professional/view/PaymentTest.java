/*
 * Books train orders end to end through the query, detail, order-form, add and passenger screens,
 * then drives the pay screens and checks what each way to pay does. book books for one passenger
 * of PASSENGERS and returns the started WXPayEntryActivity. Each test then clicks a pay control
 * and waits with await for a toast, a loaded QR page or a dialog state. Screens are set up, paused
 * and closed through the Screens helper; closeAll runs after every test and between loop passes,
 * so each booking starts from a new query screen. The date, the stations and the installed WeChat
 * and Alipay packages are set in @Before.
 */
package com.melverex.professional.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import android.support.v7.widget.RecyclerView;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melverex.professional.R;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.Order;
import com.melverex.professional.greendao.OrderDao;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.support.Screens;
import com.melverex.professional.support.StandIn;
import com.melverex.professional.utils.CoreUtils;
import com.melverex.professional.utils.DatabaseManager;
import com.melverex.professional.view.impl.AddPassengerActivity;
import com.melverex.professional.view.impl.FillOrderActivity;
import com.melverex.professional.view.impl.LyOrderCenterActivity;
import com.melverex.professional.view.impl.OrderCenterActivity;
import com.melverex.professional.view.impl.PassengerManagerActivity;
import com.melverex.professional.view.impl.ResultOrderActivity;
import com.melverex.professional.view.impl.TrainDetailActivity;
import com.melverex.professional.view.impl.TrainQueryActivity;
import com.melverex.professional.view.impl.WapPayGatewayActivity;
import com.melverex.professional.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melverex.professional.support.Screens.type;

/**
 * Payment, from the pay screen after an order booked as the booking screens do: the agent order paid
 * by Alipay, WeChat and UnionPay (their stand-ins answer unpaid), the ticket-service order paid by
 * Alipay through the epay and Alipay pages to the QR page, the same chain from ResultOrderActivity
 * into WapPayGatewayActivity, and an order past its pay time.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * Passengers pile up across a loop, and book expects the passenger at index i to be row i of
     * the list, so loops book them in array order.
     */
    private static final String[][] PASSENGERS = {{"张三", "110105199003070017"}, {"李四", "110105198506150022"}};

    @Rule
    public StandIn standIn = new StandIn();

    private final Screens screens = new Screens();

    @Before
    public void beijingToShanghaiTomorrowWithWeChatAndAlipayInstalled() {
        // Tomorrow's date, so the queried date is never in the past, whatever day the test runs.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        PublicData.getInstance().setDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        PublicData.getInstance().saveStartStation(new TrainStation(null, 0L, "bji", "北京", "BJP", "beijing", "bj", "B", 3));
        PublicData.getInstance().saveEndStation(new TrainStation(null, 0L, "sha", "上海", "SHH", "shanghai", "sh", "S", 3));
        // Both packages are registered as installed with the package manager for every test.
        for (String app : new String[]{"com.tencent.mm", "com.eg.android.AlipayGphone"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    @After
    public void closeScreens() {
        screens.closeAll();
    }

    @Test
    public void agentOrdersShowTheWaysToPayAndEachWayAnswersUnpaid() throws Exception {
        for (int passenger = 0; passenger < PASSENGERS.length; passenger++) {
            // The _leyou order button books an agent order rather than a ticket-service one.
            ActivityController<WXPayEntryActivity> screen = book(R.id.item_train_detail_seat_order_leyou, passenger);
            WXPayEntryActivity pay = screen.get();
            // The pay controls become visible only once the pay screen has loaded the order.
            await(() -> pay.findViewById(R.id.result_order_pay_layout).getVisibility() == View.VISIBLE);
            // The order number shown is the pay account PublicData holds for this order.
            assertEquals(PublicData.getInstance().getPayAccount(), text(pay, R.id.result_order_no));
            // The refresh control stays hidden on an agent order.
            assertEquals(View.GONE, pay.findViewById(R.id.result_order_pay_refresh).getVisibility());

            payAndAwaitUnpaid(pay, R.id.result_order_pay_alipay);
            payAndAwaitUnpaid(pay, R.id.result_order_pay_union);
            ShadowToast.reset();
            pay.findViewById(R.id.result_order_pay_wechat).performClick();
            // WeChat pay starts an activity; its intent is delivered back to the pay screen with
            // newIntent, where it is read as the WeChat answer, and that answer is unpaid.
            Intent[] weChatAnswer = new Intent[1];
            await(() -> (weChatAnswer[0] = shadowOf(pay).getNextStartedActivity()) != null);
            screen.newIntent(weChatAnswer[0]);
            await(() -> ShadowToast.showedToast("支付失败"));

            pay.findViewById(R.id.result_order_back).performClick();
            // Back from an agent order opens LyOrderCenterActivity, while a ticket-service order
            // opens OrderCenterActivity.
            assertEquals(LyOrderCenterActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
            // Closing between passengers lets the next book start from a new query screen.
            closeScreens();
        }
    }

    @Test
    public void ticketOrdersPaidByAlipayLoadTheirQrPageOnThePayScreen() throws Exception {
        // Ticket-service orders need a signed-in account; one sign-in serves the whole loop.
        screens.signIn();
        for (int passenger = 0; passenger < PASSENGERS.length; passenger++) {
            WXPayEntryActivity pay = book(R.id.item_train_detail_seat_order_12306, passenger).get();
            // Kept from the booking: the QR page and the saved Order are matched against this
            // sequence number.
            String sequenceNo = PublicData.getInstance().getPayAccount();
            WebView qrPage = pay.findViewById(R.id.result_order_pay_web_view);
            await(() -> pay.findViewById(R.id.result_order_pay_layout).getVisibility() == View.VISIBLE);
            pay.findViewById(R.id.result_order_pay_alipay).performClick();
            await(() -> shadowOf(qrPage).getLastLoadedUrl() != null);

            // The page loaded is the QR code URL held in PublicData's loop check.
            assertEquals(PublicData.getInstance().getQrPayLoopCheck().getQrCode(), shadowOf(qrPage).getLastLoadedUrl());
            // The text CoreUtils.getUrl gives for that URL names this order's number.
            assertTrue(CoreUtils.getUrl(shadowOf(qrPage).getLastLoadedUrl()).contains("订单号：" + sequenceNo));
            Order order = DatabaseManager.getInstance().getDaoSession().getOrderDao().queryBuilder()
                    .where(OrderDao.Properties.SequenceNo.eq(sequenceNo)).unique();
            // Paying by Alipay records the pay type on the locally saved order, found by its
            // sequence number.
            assertEquals("alipay", order.getPayType());

            pay.findViewById(R.id.result_order_back).performClick();
            assertEquals(OrderCenterActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
            closeScreens();
        }
    }

    @Test
    public void resultOrderRunsTheChainAndWapPayGatewayShowsTheQrPage() throws Exception {
        screens.signIn();
        for (int passenger = 0; passenger < PASSENGERS.length; passenger++) {
            book(R.id.item_train_detail_seat_order_12306, passenger);
            // The order stays in PublicData after the pay screen closes, so ResultOrderActivity is
            // built with an empty intent and still shows it.
            closeScreens();
            ResultOrderActivity result = screens.setup(ResultOrderActivity.class, new Intent());
            assertEquals(PublicData.getInstance().getPayAccount(), text(result, R.id.result_order_no));
            // Cleared so the wait below passes only once this screen's pay chain has set it again.
            PublicData.getInstance().setQrPayLoopCheck(null);
            result.findViewById(R.id.result_order_pay).performClick();
            await(() -> PublicData.getInstance().getQrPayLoopCheck() != null);
            // The loading dialog must be closed once the chain ends.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            // Built after the chain, the gateway loads the QR URL the chain left in PublicData.
            WapPayGatewayActivity gateway = screens.setup(WapPayGatewayActivity.class, new Intent());
            String qrCode = shadowOf((WebView) gateway.findViewById(R.id.wap_pay_gateway_web_view)).getLastLoadedUrl();
            assertEquals(PublicData.getInstance().getQrPayLoopCheck().getQrCode(), qrCode);
            assertTrue(CoreUtils.getUrl(qrCode).contains("订单号：" + PublicData.getInstance().getPayAccount()));
            closeScreens();
        }
    }

    @Test
    public void theQrPagesLinkToAnAlipayThatNoAppOpensAsksToInstallIt() throws Exception {
        // checkActivities makes starting an intent that no installed activity handles throw, so
        // the Alipay link fails as though the app were absent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WapPayGatewayActivity gateway = screens.setup(WapPayGatewayActivity.class, new Intent());
        WebView page = gateway.findViewById(R.id.wap_pay_gateway_web_view);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "intent://platformapi/startapp?saId=10000007"));
        await(() -> ShadowToast.showedToast("请先安装支付宝钱包"));
    }

    @Test
    public void anEmptyAnswerInResultOrdersChainEndsItsLoading() throws Exception {
        screens.signIn();
        book(R.id.item_train_detail_seat_order_12306, 0);
        closeScreens();
        ResultOrderActivity result = screens.setup(ResultOrderActivity.class, new Intent());
        // Each step answers empty from then on, the later ones first.
        for (String step : new String[]{"payOrder/paycheckNew", "queryOrder/continuePayNoCompleteMyOrder", "queryOrder/queryMyOrderNoComplete"}) {
            // Round one empties paycheckNew, the last step. By round three,
            // queryMyOrderNoComplete, the first step, answers empty too, so each round's chain
            // stops one step earlier.
            standIn.getServer().answerEmpty("/otn/" + step);
            result.findViewById(R.id.result_order_pay).performClick();
            // The loading dialog opens at once on the click and must close whichever step answers
            // empty.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void anOrderPastItsPayTimeShowsTheTimeoutToast() throws Exception {
        screens.signIn();
        WXPayEntryActivity pay = book(R.id.item_train_detail_seat_order_12306, 0).get();
        // The pay time for this order is ended on the server before anyone pays.
        standIn.getServer().getPayService().endPayTime(PublicData.getInstance().getPayAccount());
        await(() -> pay.findViewById(R.id.result_order_pay_layout).getVisibility() == View.VISIBLE);
        pay.findViewById(R.id.result_order_pay_alipay).performClick();
        await(() -> ShadowToast.showedToast("订单支付超时，请返回刷新订单"));
        // A timed-out order never loads a QR page.
        assertEquals(null, shadowOf((WebView) pay.findViewById(R.id.result_order_pay_web_view)).getLastLoadedUrl());
    }

    private void payAndAwaitUnpaid(Activity pay, int way) throws Exception {
        // Reset so a failure toast from a way tried earlier cannot satisfy this wait.
        ShadowToast.reset();
        pay.findViewById(way).performClick();
        await(() -> ShadowToast.showedToast("支付失败"));
    }

    /**
     * Books the first seat of the first train with the order button given, for a new passenger (the
     * passenger'th of PASSENGERS), as the booking screens do, and opens the pay screen after the
     * order; the booking screens close.
     */
    private ActivityController<WXPayEntryActivity> book(int button, int passenger) throws Exception {
        TrainQueryActivity query = screens.setup(TrainQueryActivity.class, null);
        RecyclerView trains = query.findViewById(R.id.train_query_list);
        await(() -> trains.getChildCount() > 0);
        // Tapping the first train row starts the detail screen.
        trains.getChildAt(0).performClick();
        TrainDetailActivity detail = open(query, TrainDetailActivity.class);
        RecyclerView seats = detail.findViewById(R.id.train_detail_seat_list);
        await(() -> seats.getChildCount() > 0);
        // The toggle is clicked first so that the order button given can be clicked in the same
        // row.
        seats.getChildAt(0).findViewById(R.id.item_train_detail_seat_order_toggle).performClick();
        seats.getChildAt(0).findViewById(button).performClick();
        FillOrderActivity fill = open(detail, FillOrderActivity.class);

        // The add screen is set up directly, over the order form.
        AddPassengerActivity add = screens.setup(AddPassengerActivity.class, null);
        type(add, R.id.add_passenger_name, PASSENGERS[passenger][0]);
        type(add, R.id.add_passenger_code, PASSENGERS[passenger][1]);
        shadowOf(add).clickMenuItem(R.id.action_confirm);
        await(add::isFinishing);
        // It returns to the passenger screen, which is opened from the order form instead.
        while (shadowOf(add).getNextStartedActivity() != null) {
        }
        // The form's add button opens the passenger list, which holds every passenger booked so
        // far.
        fill.findViewById(R.id.fill_order_add_passenger).performClick();
        PassengerManagerActivity manager = open(fill, PassengerManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.passenger_manager_list);
        // For the second passenger (index 1) this waits for 2 rows and taps the second, the one
        // just added.
        await(() -> list.getChildCount() == passenger + 1);
        list.getChildAt(passenger).performClick();
        shadowOf(manager).clickMenuItem(R.id.action_confirm);
        screens.submitOrder(fill, button);
        Intent[] started = new Intent[1];
        // The ticket service's queue is polled every 5 to 30 s.
        Screens.await(() -> (started[0] = shadowOf(fill).getNextStartedActivity()) != null, 1000);
        assertEquals(WXPayEntryActivity.class.getName(), started[0].getComponent().getClassName());
        // The booking screens are closed, and the pay screen is started from the intent the form
        // sent.
        closeScreens();
        return screens.start(WXPayEntryActivity.class, started[0]);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the activity to start the screen of that class, and opens it over it. (The query
     * screen under the detail screen opens another detail screen when the detail screen's price
     * query answers: only the screen asked for is opened.)
     */
    private <T extends Activity> T open(Activity from, Class<T> cls) throws Exception {
        Intent[] started = new Intent[1];
        // Intents for other classes are taken off the queue and dropped while waiting.
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(cls.getName()));
        // The screen underneath is paused, as it would be once covered.
        screens.pause(from);
        return screens.setup(cls, started[0]);
    }

    /** Lets the main looper run, its clock moving on (delayed steps), until the condition holds. */
    private static void await(Callable<Boolean> condition) throws Exception {
        Screens.await(condition, 100);
    }
}
