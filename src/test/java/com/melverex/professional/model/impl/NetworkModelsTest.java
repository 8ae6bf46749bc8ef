package com.melverex.professional.model.impl;

import android.app.Activity;

import com.melverex.professional.config.PublicData;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.greendao.Passenger;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.model.entities.TrainInfo;
import com.melverex.professional.model.entities.TrainItem;
import com.melverex.professional.model.entities.TrainSeat;
import com.melverex.professional.model.event.AddPassengerEvent;
import com.melverex.professional.model.event.CancelNoCompleteMyOrderEvent;
import com.melverex.professional.model.event.DeletePassengerEvent;
import com.melverex.professional.model.event.EditPassengerEvent;
import com.melverex.professional.model.event.PayEvent;
import com.melverex.professional.model.event.QueryMyOrderEvent;
import com.melverex.professional.model.event.QueryMyOrderHistoryEvent;
import com.melverex.professional.model.event.QueryMyOrderNoCompleteEvent;
import com.melverex.professional.model.event.TrainDetailEvent;
import com.melverex.professional.model.event.TrainNoEvent;
import com.melverex.professional.model.event.TrainStationEvent;
import com.melverex.professional.support.StandIn;
import com.melverex.professional.utils.DatabaseManager;
import com.melverex.professional.utils.RequestManager;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The request layer against the stand-in server: Volley through RequestManager, and the blocking
 * CoreUtils.request, each read through the model that the app uses.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkModelsTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** Every event posted on the bus. */
    private final List<Object> posted = new ArrayList<>();
    private final Object subscriber = new Object() {
        // A handler for Object receives events of every type, because Otto delivers an event to
        // handlers of its class and of its supertypes.
        @Subscribe
        public void onAny(Object event) {
            posted.add(event);
        }
    };

    /**
     * The subscriber is registered for each test and unregistered after it, so no subscriber from
     * a finished test stays on the singleton bus.
     */
    @Before
    public void register() {
        BusProvider.getInstance().register(subscriber);
    }

    @After
    public void unregister() {
        BusProvider.getInstance().unregister(subscriber);
    }

    @Test
    public void stationListDownloadsThroughRequestManagerIntoTheDatabase() throws Exception {
        List<TrainStation> stations = posted(TrainStationEvent.class, () -> new TrainStationModel().downloadTrainStationList()).getList();
        assertEquals(49, stations.size());
        assertEquals(49, DatabaseManager.getInstance().getDaoSession().getTrainStationDao().count());
        assertTrue(stations.get(0).getSortLetters().compareTo(stations.get(48).getSortLetters()) <= 0);
    }

    @Test
    public void trainQueryFollowsTheRedirectThroughCoreUtils() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TrainStation beijing = new TrainStation(null, 0L, "bji", "北京", "BJP", "beijing", "bj", "B", 3);
        TrainStation shanghai = new TrainStation(null, 0L, "sha", "上海", "SHH", "shanghai", "sh", "S", 3);
        // The date is tomorrow's in the JVM's default zone, so the query is always for a day after
        // the clock's current day.
        String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd")
                .format(new java.util.Date(System.currentTimeMillis() + 24L * 3600 * 1000));

        List<TrainItem> trains = posted(TrainDetailEvent.class, () -> new TrainDetailModel().query(activity, beijing, shanghai, tomorrow)).getList();
        assertEquals(1, trains.size());
        assertEquals("G105", trains.get(0).getQueryLeftNewDTO().getStation_train_code());
        assertEquals("SHH", trains.get(0).getQueryLeftNewDTO().getTo_station_telecode());
    }

    @Test
    public void trainQueriesAnswerAnEmptyBodyOrNoServerWithTheirFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TrainStation beijing = new TrainStation(null, 0L, "bji", "北京", "BJP", "beijing", "bj", "B", 3);
        TrainStation shanghai = new TrainStation(null, 0L, "sha", "上海", "SHH", "shanghai", "sh", "S", 3);
        // With these paths answering an empty body, both query steps must still post their event,
        // each carrying a null list.
        standIn.getServer().answerEmpty("/otn/leftTicket/query");
        standIn.getServer().answerEmpty("/otn/czxx/queryByTrainNo");

        assertNull(posted(TrainDetailEvent.class, () -> new TrainDetailModel().query(activity, beijing, shanghai, "2030-01-05")).getList());
        assertNull(posted(TrainNoEvent.class, () -> new TrainDetailModel().queryByTrainNo(activity, "240000G1050A", beijing, shanghai, "2030-01-05")).getList());
        // Pointing the request layer at port 1 on the local host makes the connection fail, and
        // the train-number query still posts its event with a null list.
        System.setProperty(RequestManager.SERVER_PROPERTY, "http://127.0.0.1:1");
        assertNull(posted(TrainNoEvent.class, () -> new TrainDetailModel().queryByTrainNo(activity, "240000G1050A", beijing, shanghai, "2030-01-05")).getList());
    }

    @Test
    public void queueCountSendsTheChosenDayOfTheCalendarsOwnZone() throws Exception {
        // The test changes the shared PublicData calendar in place, so a copy is kept and restored
        // in finally for the tests that run after it.
        Calendar day = PublicData.getInstance().getCalendar();
        Calendar kept = (Calendar) day.clone();
        // A phone at UTC+8 at 07:00 on the travel day.
        day.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        // 07:00 on 5 January 2030 at UTC+8 is 23:00 on 4 January in UTC. The expected train_date
        // is midnight of 5 January at +0800, so the day must be taken in the calendar's own zone
        // and not in UTC.
        day.set(2030, Calendar.JANUARY, 5, 7, 0, 0);
        TrainItem train = new TrainItem();
        train.setQueryLeftNewDTO(new TrainInfo());
        try {
            // getParams gives URL-encoded form values, which is why the value is decoded before it
            // is compared.
            String date = new TrainQueryParamsRequest(null, "", null, null, train, new TrainSeat()).getParams().get("train_date");
            assertEquals("Sat Jan 05 2030 00:00:00 GMT+0800", URLDecoder.decode(date, "UTF-8"));
        } finally {
            day.setTimeZone(kept.getTimeZone());
            day.setTimeInMillis(kept.getTimeInMillis());
        }
    }

    @Test
    public void orderDetailStepsAnswerAnEmptyBodyWithTheirFailure() throws Exception {
        OrderDetailModel model = new OrderDetailModel(Robolectric.buildActivity(Activity.class).setup().get());
        for (String path : new String[]{"queryOrder/queryMyOrderNoComplete", "queryOrder/queryMyOrder",
                "queryOrder/cancelNoCompleteMyOrder", "queryOrder/continuePayNoCompleteMyOrder", "payOrder/paycheckNew"}) {
            standIn.getServer().answerEmpty("/otn/" + path);
        }

        // Each step must post its event with isStatus false when its endpoint answers with an
        // empty body.
        assertFalse(posted(QueryMyOrderNoCompleteEvent.class, model::queryMyOrderNoComplete).isStatus());
        assertFalse(posted(QueryMyOrderEvent.class, model::queryMyOrder).isStatus());
        assertFalse(posted(QueryMyOrderHistoryEvent.class, model::queryMyOrderHistory).isStatus());
        assertFalse(posted(CancelNoCompleteMyOrderEvent.class, () -> model.cancelNoCompleteMyOrder("E100000001")).isStatus());
        assertFalse(posted(PayEvent.class, () -> model.continuePayNoCompleteMyOrder("E100000001")).isStatus());
        assertFalse(posted(PayEvent.class, model::payOrderInit).isStatus());
    }

    @Test
    public void passengerStepsAnswerNoServerWithTheirOwnFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Passenger zhang = new Passenger();
        zhang.setPassenger_name("张三");
        zhang.setPassenger_id_no("110105199003070017");
        // Add and delete take only the activity, so the passenger is put into PublicData before
        // they run, while editPassenger is handed the passenger directly.
        PublicData.getInstance().setPassenger(zhang);
        System.setProperty(RequestManager.SERVER_PROPERTY, "http://127.0.0.1:1");

        assertFalse(posted(AddPassengerEvent.class, () -> new AddPassengerModel().addPassenger(activity)).isStatus());
        assertFalse(posted(DeletePassengerEvent.class, () -> new EditPassengerModel().deletePassenger(activity)).isStatus());
        assertFalse(posted(EditPassengerEvent.class, () -> new EditPassengerModel().editPassenger(activity, zhang)).isStatus());
    }

    /** @return the event of that type that the call posts, once it comes */
    private <T> T posted(Class<T> type, Runnable call) throws Exception {
        // Clearing the list first means an event left over from an earlier call cannot satisfy the
        // wait. StandIn.await keeps checking until an event of the type appears, and the first
        // such event is returned even if the call posts more.
        posted.clear();
        call.run();
        StandIn.await(() -> posted.stream().anyMatch(type::isInstance));
        return type.cast(posted.stream().filter(type::isInstance).findFirst().get());
    }
}
