/*
 * Drives the booking screens end to end under Robolectric, against the local server that the
 * StandIn rule starts for each test. Each test queries trains and opens the first train's detail.
 * It then orders that train's first seat with either the agent button or the ticket service
 * button, picks passengers and submits. The helpers chain the screens: each reads the intent an
 * activity started, pauses the opener and builds the next screen from that intent. PublicData is a
 * singleton that stays alive between tests, so @Before resets its passengers, date and stations.
 * @After closes every screen that Screens opened.
 */
package com.melverex.professional.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melverex.professional.R;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.OrderDao;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.model.entities.TrainItem;
import com.melverex.professional.support.Screen;
import com.melverex.professional.support.Screens;
import com.melverex.professional.support.StandIn;
import com.melverex.professional.utils.DatabaseManager;
import com.melverex.professional.view.impl.AddPassengerActivity;
import com.melverex.professional.view.impl.FillOrderActivity;
import com.melverex.professional.view.impl.InsuranceActivity;
import com.melverex.professional.view.impl.PassengerManagerActivity;
import com.melverex.professional.view.impl.TrainDetailActivity;
import com.melverex.professional.view.impl.TrainQueryActivity;
import com.melverex.professional.widget.RandCodeImageView;
import com.melverex.professional.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import standin.LoginService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melverex.professional.support.Captcha.session;
import static com.melverex.professional.support.Captcha.tap;
import static com.melverex.professional.support.Screens.await;
import static com.melverex.professional.support.Screens.awaitCaptcha;
import static com.melverex.professional.support.Screens.dialog;
import static com.melverex.professional.support.Screens.message;
import static com.melverex.professional.support.Screens.next;
import static com.melverex.professional.support.Screens.type;

/**
 * Booking, from a train's seat to the screen after the order, against the stand-in servers: the
 * agent order (insurance, price, addOrder) and the ticket service's order (captcha, order check,
 * queue), each with two passengers, and the mistakes the fill order screen checks.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    /**
     * ID numbers typed on the add passenger screen for 张三 and 李四; the ticket order's confirm
     * dialog lists both as 成人.
     */
    private static final String ZHANG = "110105199003070017";
    private static final String LI = "110105198506150022";

    /**
     * Besides running the server, the rule hands the test the server itself, so a test can make
     * single steps answer empty.
     */
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Every activity opened through this helper is closed again in closeScreens, including screens
     * left open by a failed assertion.
     */
    private final Screens screens = new Screens();

    /**
     * Tomorrow keeps the query date in the future. Clearing the passenger map stops picks from an
     * earlier test from joining this test's order.
     */
    @Before
    public void beijingToShanghaiTomorrowNoPassengerPicked() {
        PublicData.getInstance().getPassengerMap().clear();
        Calendar tomorrow = Calendar.getInstance();
        // add rolls the month and year over, so the last day of a month gives the first day of the
        // next.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        PublicData.getInstance().setDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        // The query searches between these two stations; signedInFillOrder expects its first train
        // to be G105, 08:00 to 13:28.
        PublicData.getInstance().saveStartStation(new TrainStation(null, 0L, "bji", "北京", "BJP", "beijing", "bj", "B", 3));
        PublicData.getInstance().saveEndStation(new TrainStation(null, 0L, "sha", "上海", "SHH", "shanghai", "sh", "S", 3));
    }

    /**
     * JUnit runs this before the StandIn rule's after step, which then settles the main looper and
     * stops the server.
     */
    @After
    public void closeScreens() {
        screens.closeAll();
    }

    @Test
    public void agentOrderWithInsuranceAndInvoiceReachesThePayScreenAndHoldsTheSeats() throws Exception {
        // The first seat type starts at 10 seats left; two passengers take two of them, so the
        // count checked at the end is 8.
        TrainDetailActivity detail = trainDetail();
        assertEquals("10张", seatCount(detail));
        FillOrderActivity fill = fillOrder(detail, R.id.item_train_detail_seat_order_leyou);
        // Screen.texts is also the failure message, so a failing check prints everything the form
        // showed. The form starts with no insurance.
        assertTrue(Screen.texts(fill), Screen.texts(fill).contains("不购买保险 | 0元/张"));

        fill.findViewById(R.id.fill_order_insurance_layout).performClick();
        // The click starts InsuranceActivity; open checks that intent, pauses the form and builds
        // the insurance screen from the intent.
        InsuranceActivity insurance = open(fill, InsuranceActivity.class);
        ((ViewGroup) insurance.findViewById(R.id.insurance_list)).getChildAt(1).performClick();
        ((CheckBox) insurance.findViewById(R.id.insurance_invoice)).setChecked(true);
        type(insurance, R.id.insurance_post_name, "张三");
        type(insurance, R.id.insurance_post_phone, "13800138000");
        type(insurance, R.id.insurance_post_code, "100000");
        type(insurance, R.id.insurance_post_address, "北京市东城区1号");
        // Confirming starts FillOrderActivity instead of finishing. The test checks that intent
        // and resumes the form it already holds, rather than building a second one.
        shadowOf(insurance).clickMenuItem(R.id.action_confirm);
        assertEquals(FillOrderActivity.class.getName(), shadowOf(insurance).getNextStartedActivity().getComponent().getClassName());
        // Resuming and idling let the form show the insurance just chosen.
        back(fill);
        // Row 1 of the insurance list is the 10-yuan accident insurance.
        assertTrue(Screen.texts(fill), Screen.texts(fill).contains("乘车意外险 | 10元/张"));

        pickPassengers(fill);
        type(fill, R.id.fill_order_phone, "13900139000");
        fill.findViewById(R.id.fill_order_submit).performClick();
        // Submitting shows the price dialog first; no order is sent until it is accepted.
        AlertDialog price = dialog();
        // 3542.0 is two fares of 1761.0 plus 10 yuan of insurance for each of the two passengers:
        // 2 × 1761 + 2 × 10 = 3542.
        assertTrue(message(price), message(price).contains("总价:  3542.0元"));
        price.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Accepting places the agent order, and the form then starts the pay screen.
        WXPayEntryActivity pay = open(fill, WXPayEntryActivity.class);
        // The order id that the form stored as the pay account must be the number shown on the pay
        // screen and the key of one row in the local order table.
        String orderId = PublicData.getInstance().getPayAccount();
        assertEquals(orderId, ((TextView) pay.findViewById(R.id.result_order_no)).getText().toString());
        assertEquals(1, DatabaseManager.getInstance().getDaoSession().getOrderDao().queryBuilder().where(
                OrderDao.Properties.OrderId.eq(orderId)).count());
        // Screens close first, so the new train detail queries the server's seats again instead of
        // reading a screen already open.
        closeScreens();
        assertEquals("8张", seatCount(trainDetail()));
    }

    @Test
    public void ticketOrderPassesTheCaptchaAndTheQueueToThePayScreenAndTakesTheSeats() throws Exception {
        FillOrderActivity fill = signedInFillOrder();
        // The right answer is tapped on the captcha that signedInFillOrder waited for.
        tapCaptcha(fill, true);
        fill.findViewById(R.id.fill_order_submit).performClick();
        AlertDialog confirm = dialog();
        // The confirm text names both adult passengers, the seat type and the 10 seats left before
        // this order.
        assertEquals("乘车人：张三(成人)、李四(成人)\n席别：商务座\n本次列车商务座余票10张", message(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        WXPayEntryActivity pay = open(fill, WXPayEntryActivity.class);
        // This toast carries the wait estimate from the queue step's reply.
        assertTrue(ShadowToast.showedToast("订单已提交，最新预估等待时间1分钟，请耐心等待。可稍后订单中心查看。"));
        // The server's order number becomes both the pay account and the number on the pay screen.
        assertEquals("E100000001", PublicData.getInstance().getPayAccount());
        assertEquals("E100000001", ((TextView) pay.findViewById(R.id.result_order_no)).getText().toString());
        closeScreens();
        // As in the agent test, the two passengers take two of the 10 seats.
        assertEquals("8张", seatCount(trainDetail()));
    }

    @Test
    public void aWrongCaptchaAnswerIsRefusedAndANewCaptchaLoads() throws Exception {
        // A single point taps no tile, so the answer is wrong.
        final FillOrderActivity fill = signedInFillOrder();
        final RandCodeImageView captcha = fill.findViewById(R.id.fill_order_rand_code);
        tapCaptcha(fill, false);
        // Kept to detect the reload: a new image is a new Drawable, so reference inequality marks
        // the change.
        final Drawable first = captcha.getDrawable();
        fill.findViewById(R.id.fill_order_submit).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return captcha.getDrawable() != first;
            }
        });
        assertTrue(ShadowToast.showedToast("验证码错误"));
        // The new captcha starts with no taps recorded.
        assertEquals("", captcha.getRandCode());
    }

    @Test
    public void anEmptyAnswerToAnOrderCheckFailsTheOrderAndLoadsANewCaptcha() throws Exception {
        // Each of the three order steps fails in turn with an empty reply, and every failure must
        // give the network error toast and a new captcha.
        FillOrderActivity fill = signedInFillOrder();
        RandCodeImageView captcha = fill.findViewById(R.id.fill_order_rand_code);
        // Each step answers empty from then on, the later ones first.
        for (String step : new String[]{"confirmPassenger/getQueueCount", "confirmPassenger/checkOrderInfo", "passcodeNew/checkRandCodeAnsyn"}) {
            // Round 1 empties getQueueCount only, so the captcha check and checkOrderInfo still
            // pass and the failure lands at the queue. By round 3 the captcha check itself fails.
            standIn.getServer().answerEmpty("/otn/" + step);
            // Cleared so that a toast from an earlier round cannot satisfy this round's check.
            ShadowToast.reset();
            Drawable shown = captcha.getDrawable();
            // A right answer is taken again for each round, because each failure loaded a new
            // captcha with a new answer.
            tapCaptcha(fill, true);
            fill.findViewById(R.id.fill_order_submit).performClick();
            await(() -> captcha.getDrawable() != shown);
            // The step is the failure message, naming the round that failed.
            assertTrue(step, ShadowToast.showedToast("网络连接失败"));
        }
    }

    @Test
    public void fillOrderRefusesNoPassengerThenAnInvalidContactPhone() throws Exception {
        FillOrderActivity fill = fillOrder(trainDetail(), R.id.item_train_detail_seat_order_leyou);
        type(fill, R.id.fill_order_phone, "13900139000");
        fill.findViewById(R.id.fill_order_submit).performClick();
        // With no passenger, the form refuses before it checks the phone, which here is valid.
        assertEquals("请添加乘客", ShadowToast.getTextOfLatestToast());

        pickPassengers(fill);
        // Ten digits, one short of the 11-digit mobile typed elsewhere, are refused once
        // passengers are present.
        type(fill, R.id.fill_order_phone, "1390013900");
        fill.findViewById(R.id.fill_order_submit).performClick();
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Signs in on the login screen, orders the first seat with the ticket service's button and
     * picks two passengers, with a contact phone; the order's captcha shows.
     */
    private FillOrderActivity signedInFillOrder() throws Exception {
        screens.signIn();
        // The ticket service button needs the sign-in, and it puts a captcha on the form.
        FillOrderActivity fill = fillOrder(trainDetail(), R.id.item_train_detail_seat_order_12306);
        // The form header: stations, departure and arrival times, tomorrow's date and train G105.
        assertTrue(Screen.texts(fill), Screen.texts(fill).contains("北京 | 08:00 | " + fillDate() + " | G105 | 至 | 上海 | 13:28"));
        pickPassengers(fill);
        type(fill, R.id.fill_order_phone, "13900139000");
        // Tapping needs a loaded captcha, so the helper waits for its image first.
        awaitCaptcha(fill, R.id.fill_order_rand_code);
        return fill;
    }

    private static String fillDate() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Two-digit month and day with 月 and 日, the form the header uses.
        return new SimpleDateFormat("MM月dd日").format(tomorrow.getTime());
    }

    /** Taps the order captcha's answer, or a point off every tile. */
    private static void tapCaptcha(FillOrderActivity fill, boolean right) {
        tap((RandCodeImageView) fill.findViewById(R.id.fill_order_rand_code),
                right ? LoginService.captchaAnswer(session(), "randp") : Collections.singletonList(new int[]{150, 10}));
    }

    /** Queries the trains and opens the first one's detail, which shows its seats. */
    private TrainDetailActivity trainDetail() throws Exception {
        // The items of the last query, kept so the wait below can tell the new reply from the old
        // list.
        final List<TrainItem> shown = PublicData.getInstance().getTrainItems();
        final TrainQueryActivity query = screens.setup(TrainQueryActivity.class, null);
        final RecyclerView trains = query.findViewById(R.id.train_query_list);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PublicData.getInstance().getTrainItems() != shown && trains.getChildCount() > 0;
            }
        });
        // Row 0 is the G105 train that the other checks expect.
        trains.getChildAt(0).performClick();
        final TrainDetailActivity detail = open(query, TrainDetailActivity.class);
        // Seats load after the detail opens; seatCount and fillOrder read row 0 only once it
        // exists.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) detail.findViewById(R.id.train_detail_seat_list)).getChildCount() > 0;
            }
        });
        return detail;
    }

    private static String seatCount(TrainDetailActivity detail) {
        RecyclerView seats = detail.findViewById(R.id.train_detail_seat_list);
        // Text of the first seat type's count, such as 10张.
        return ((TextView) seats.getChildAt(0).findViewById(R.id.item_train_detail_seat_count)).getText().toString();
    }

    /** Orders the first seat of the train with the order button given. */
    private FillOrderActivity fillOrder(TrainDetailActivity detail, int button) throws Exception {
        RecyclerView seats = detail.findViewById(R.id.train_detail_seat_list);
        // The toggle shows the row's order buttons; the button then starts the fill form.
        seats.getChildAt(0).findViewById(R.id.item_train_detail_seat_order_toggle).performClick();
        seats.getChildAt(0).findViewById(button).performClick();
        return open(detail, FillOrderActivity.class);
    }

    /** Adds 张三 and 李四 (in the mode of the order) and picks both on the passenger screen. */
    private void pickPassengers(FillOrderActivity fill) throws Exception {
        // Both are added before the picker opens, because the wait below expects exactly two rows.
        addPassenger("张三", ZHANG);
        addPassenger("李四", LI);
        fill.findViewById(R.id.fill_order_add_passenger).performClick();
        final PassengerManagerActivity manager = open(fill, PassengerManagerActivity.class);
        final RecyclerView list = manager.findViewById(R.id.passenger_manager_list);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 2;
            }
        });
        // Rows are clicked in list order, which picks both passengers.
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        // Confirming hands the picks back to the form; back resumes the form so it shows them.
        shadowOf(manager).clickMenuItem(R.id.action_confirm);
        back(fill);
        assertTrue(Screen.texts(fill), Screen.texts(fill).contains("张三"));
        assertTrue(Screen.texts(fill), Screen.texts(fill).contains("李四"));
    }

    private void addPassenger(String name, String idNo) throws Exception {
        // The add screen is opened on its own, not from the form.
        final AddPassengerActivity add = screens.setup(AddPassengerActivity.class, null);
        type(add, R.id.add_passenger_name, name);
        type(add, R.id.add_passenger_code, idNo);
        // The add finishes once the server has accepted the passenger.
        shadowOf(add).clickMenuItem(R.id.action_confirm);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return add.isFinishing();
            }
        });
        // It returns to the passenger screen, which the test opens from the order form instead.
        while (shadowOf(add).getNextStartedActivity() != null) {
        }
    }

    /** Waits for the activity to start the screen of that class, and opens it. */
    private <T extends Activity> T open(Activity from, Class<T> cls) throws Exception {
        // next waits for the opener to start a screen; the assert stops a wrong screen from being
        // built.
        Intent started = next(from);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        // The opener is paused before the new screen is created, in the order Android uses.
        screens.pause(from);
        // Building from the started intent passes its extras to the new screen.
        return screens.setup(cls, started);
    }

    /** Returns to a screen that opened another. */
    private void back(Activity to) {
        screens.resume(to);
        // Idling runs the work the resumed screen posted, such as showing the new picks or the
        // chosen insurance.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
