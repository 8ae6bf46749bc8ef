package com.melverex.professional.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.melverex.professional.R;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.Order;
import com.melverex.professional.greendao.OrderDao;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.support.StandIn;
import com.melverex.professional.utils.CoreUtils;
import com.melverex.professional.utils.DatabaseManager;
import com.melverex.professional.view.impl.AddPassengerActivity;
import com.melverex.professional.view.impl.FillOrderActivity;
import com.melverex.professional.view.impl.LoginActivity;
import com.melverex.professional.view.impl.LyOrderCenterActivity;
import com.melverex.professional.view.impl.OrderCenterActivity;
import com.melverex.professional.view.impl.PassengerManagerActivity;
import com.melverex.professional.view.impl.ResultOrderActivity;
import com.melverex.professional.view.impl.TrainDetailActivity;
import com.melverex.professional.view.impl.TrainQueryActivity;
import com.melverex.professional.view.impl.WapPayGatewayActivity;
import com.melverex.professional.widget.RandCodeImageView;
import com.melverex.professional.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melverex.professional.support.Captcha.session;
import static com.melverex.professional.support.Captcha.tap;

/**
 * Payment, from the pay screen after an order booked as the booking screens do: the agent order paid
 * by Alipay, WeChat and UnionPay (their stand-ins answer unpaid), the ticket-service order paid by
 * Alipay through the epay and Alipay pages to the QR page, the same chain from ResultOrderActivity
 * into WapPayGatewayActivity, and an order past its pay time.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private static final String[][] PASSENGERS = {{"张三", "110105199003070017"}, {"李四", "110105198506150022"}};

    @Rule
    public StandIn standIn = new StandIn();

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void beijingToShanghaiTomorrowWithWeChatAndAlipayInstalled() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        PublicData.getInstance().setDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        PublicData.getInstance().saveStartStation(new TrainStation(null, 0L, "bji", "北京", "BJP", "beijing", "bj", "B", 3));
        PublicData.getInstance().saveEndStation(new TrainStation(null, 0L, "sha", "上海", "SHH", "shanghai", "sh", "S", 3));
        for (String app : new String[]{"com.tencent.mm", "com.eg.android.AlipayGphone"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    @After
    public void closeScreens() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    @Test
    public void agentOrdersShowTheWaysToPayAndEachWayAnswersUnpaid() throws Exception {
        for (int passenger = 0; passenger < PASSENGERS.length; passenger++) {
            ActivityController<WXPayEntryActivity> screen = book(R.id.item_train_detail_seat_order_leyou, passenger);
            WXPayEntryActivity pay = screen.get();
            await(() -> pay.findViewById(R.id.result_order_pay_layout).getVisibility() == View.VISIBLE);
            assertEquals(PublicData.getInstance().getPayAccount(), text(pay, R.id.result_order_no));
            assertEquals(View.GONE, pay.findViewById(R.id.result_order_pay_refresh).getVisibility());

            payAndAwaitUnpaid(pay, R.id.result_order_pay_alipay);
            payAndAwaitUnpaid(pay, R.id.result_order_pay_union);
            ShadowToast.reset();
            pay.findViewById(R.id.result_order_pay_wechat).performClick();
            Intent[] weChatAnswer = new Intent[1];
            await(() -> (weChatAnswer[0] = shadowOf(pay).getNextStartedActivity()) != null);
            screen.newIntent(weChatAnswer[0]);
            await(() -> ShadowToast.showedToast("支付失败"));

            pay.findViewById(R.id.result_order_back).performClick();
            assertEquals(LyOrderCenterActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
            closeScreens();
        }
    }

    @Test
    public void ticketOrdersPaidByAlipayLoadTheirQrPageOnThePayScreen() throws Exception {
        signIn();
        for (int passenger = 0; passenger < PASSENGERS.length; passenger++) {
            WXPayEntryActivity pay = book(R.id.item_train_detail_seat_order_12306, passenger).get();
            String sequenceNo = PublicData.getInstance().getPayAccount();
            WebView qrPage = pay.findViewById(R.id.result_order_pay_web_view);
            await(() -> pay.findViewById(R.id.result_order_pay_layout).getVisibility() == View.VISIBLE);
            pay.findViewById(R.id.result_order_pay_alipay).performClick();
            await(() -> shadowOf(qrPage).getLastLoadedUrl() != null);

            assertEquals(PublicData.getInstance().getQrPayLoopCheck().getQrCode(), shadowOf(qrPage).getLastLoadedUrl());
            assertTrue(CoreUtils.getUrl(shadowOf(qrPage).getLastLoadedUrl()).contains("订单号：" + sequenceNo));
            Order order = DatabaseManager.getInstance().getDaoSession().getOrderDao().queryBuilder()
                    .where(OrderDao.Properties.SequenceNo.eq(sequenceNo)).unique();
            assertEquals("alipay", order.getPayType());

            pay.findViewById(R.id.result_order_back).performClick();
            assertEquals(OrderCenterActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
            closeScreens();
        }
    }

    @Test
    public void resultOrderRunsTheChainAndWapPayGatewayShowsTheQrPage() throws Exception {
        signIn();
        for (int passenger = 0; passenger < PASSENGERS.length; passenger++) {
            book(R.id.item_train_detail_seat_order_12306, passenger);
            closeScreens();
            ResultOrderActivity result = setup(ResultOrderActivity.class, new Intent());
            assertEquals(PublicData.getInstance().getPayAccount(), text(result, R.id.result_order_no));
            PublicData.getInstance().setQrPayLoopCheck(null);
            result.findViewById(R.id.result_order_pay).performClick();
            await(() -> PublicData.getInstance().getQrPayLoopCheck() != null);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            WapPayGatewayActivity gateway = setup(WapPayGatewayActivity.class, new Intent());
            String qrCode = shadowOf((WebView) gateway.findViewById(R.id.wap_pay_gateway_web_view)).getLastLoadedUrl();
            assertEquals(PublicData.getInstance().getQrPayLoopCheck().getQrCode(), qrCode);
            assertTrue(CoreUtils.getUrl(qrCode).contains("订单号：" + PublicData.getInstance().getPayAccount()));
            closeScreens();
        }
    }

    @Test
    public void anOrderPastItsPayTimeShowsTheTimeoutToast() throws Exception {
        signIn();
        WXPayEntryActivity pay = book(R.id.item_train_detail_seat_order_12306, 0).get();
        standIn.getServer().getPayService().endPayTime(PublicData.getInstance().getPayAccount());
        await(() -> pay.findViewById(R.id.result_order_pay_layout).getVisibility() == View.VISIBLE);
        pay.findViewById(R.id.result_order_pay_alipay).performClick();
        await(() -> ShadowToast.showedToast("订单支付超时，请返回刷新订单"));
        assertEquals(null, shadowOf((WebView) pay.findViewById(R.id.result_order_pay_web_view)).getLastLoadedUrl());
    }

    private void payAndAwaitUnpaid(Activity pay, int way) throws Exception {
        ShadowToast.reset();
        pay.findViewById(way).performClick();
        await(() -> ShadowToast.showedToast("支付失败"));
    }

    /** Signs in to the ticket service on the login screen. */
    private void signIn() throws Exception {
        LoginActivity login = setup(LoginActivity.class, null);
        awaitCaptcha(login, R.id.login_rand_code);
        type(login, R.id.login_user, "zhangsan");
        type(login, R.id.login_password, "zs123456");
        tap(login.findViewById(R.id.login_rand_code), "sjrand");
        login.findViewById(R.id.login_sign_in).performClick();
        await(login::isFinishing);
        closeScreens();
    }

    /**
     * Books the first seat of the first train with the order button given, for a new passenger (the
     * passenger'th of PASSENGERS), as the booking screens do, and opens the pay screen after the
     * order; the booking screens close.
     */
    private ActivityController<WXPayEntryActivity> book(int button, int passenger) throws Exception {
        TrainQueryActivity query = setup(TrainQueryActivity.class, null);
        RecyclerView trains = query.findViewById(R.id.train_query_list);
        await(() -> trains.getChildCount() > 0);
        trains.getChildAt(0).performClick();
        TrainDetailActivity detail = open(query, TrainDetailActivity.class);
        RecyclerView seats = detail.findViewById(R.id.train_detail_seat_list);
        await(() -> seats.getChildCount() > 0);
        seats.getChildAt(0).findViewById(R.id.item_train_detail_seat_order_toggle).performClick();
        seats.getChildAt(0).findViewById(button).performClick();
        FillOrderActivity fill = open(detail, FillOrderActivity.class);

        AddPassengerActivity add = setup(AddPassengerActivity.class, null);
        type(add, R.id.add_passenger_name, PASSENGERS[passenger][0]);
        type(add, R.id.add_passenger_code, PASSENGERS[passenger][1]);
        shadowOf(add).clickMenuItem(R.id.action_confirm);
        await(add::isFinishing);
        // It returns to the passenger screen, which is opened from the order form instead.
        while (shadowOf(add).getNextStartedActivity() != null) {
        }
        fill.findViewById(R.id.fill_order_add_passenger).performClick();
        PassengerManagerActivity manager = open(fill, PassengerManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.passenger_manager_list);
        await(() -> list.getChildCount() == passenger + 1);
        list.getChildAt(passenger).performClick();
        shadowOf(manager).clickMenuItem(R.id.action_confirm);
        for (ActivityController<?> screen : screens) {
            if (screen.get() == fill) {
                screen.resume();
            }
        }
        type(fill, R.id.fill_order_phone, "13900139000");
        if (button == R.id.item_train_detail_seat_order_12306) {
            awaitCaptcha(fill, R.id.fill_order_rand_code);
            tap(fill.findViewById(R.id.fill_order_rand_code), "randp");
        }
        fill.findViewById(R.id.fill_order_submit).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] started = new Intent[1];
        // The ticket service's queue is polled every 5 to 30 s.
        await(() -> (started[0] = shadowOf(fill).getNextStartedActivity()) != null, 1000);
        assertEquals(WXPayEntryActivity.class.getName(), started[0].getComponent().getClassName());
        closeScreens();
        ActivityController<WXPayEntryActivity> pay = Robolectric.buildActivity(WXPayEntryActivity.class, started[0]).setup();
        screens.add(pay);
        return pay;
    }

    private static void awaitCaptcha(Activity activity, int id) throws Exception {
        RandCodeImageView captcha = activity.findViewById(id);
        await(() -> captcha.getDrawable() != null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private <T extends Activity> T setup(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /**
     * Waits for the activity to start the screen of that class, and opens it over it. (The query
     * screen under the detail screen opens another detail screen when the detail screen's price
     * query answers: only the screen asked for is opened.)
     */
    private <T extends Activity> T open(Activity from, Class<T> cls) throws Exception {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(cls.getName()));
        for (ActivityController<?> screen : screens) {
            if (screen.get() == from) {
                screen.pause();
            }
        }
        return setup(cls, started[0]);
    }

    /** Lets the main looper run, its clock moving on (delayed steps), until the condition holds. */
    private static void await(Callable<Boolean> condition) throws Exception {
        await(condition, 100);
    }

    private static void await(Callable<Boolean> condition, long clockStep) throws Exception {
        StandIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockStep));
            return condition.call();
        });
    }
}
