/*
 * Builds the local station table from the station-name script the remote service publishes and
 * serves the stored table through TrainStationEvent. downloadTrainStationList parses the script
 * into TrainStation rows of type 3 and sorts them. It then replaces the type-3 rows in the
 * database and calls getTrainStationList, which reloads the whole table, sorts it, stores it in
 * the static field and posts it. A parse or network failure posts the event with null instead.
 */
package com.melverex.professional.model.impl;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.core.TrainStationComparator;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.greendao.TrainStationDao;
import com.melverex.professional.model.ITrainStationModel;
import com.melverex.professional.model.event.TrainStationEvent;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.DatabaseManager;
import com.melverex.professional.utils.RequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrainStationModel implements ITrainStationModel {

    /**
     * The last list built, shared across instances; getTrainStationList reads the database.
     */
    static List<TrainStation> trainStationList = null;

    /**
     * The same comparator sorts the parsed list before insertion and the loaded table, so both
     * come out in one order.
     */
    TrainStationComparator trainStationComparator = new TrainStationComparator();

    @Override
    public void downloadTrainStationList() {
        StringRequest request = new StringRequest("https://kyfw.12306.cn/otn/resources/js/framework/station_name.js",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        VolleyLog.v("Response:%s", response);
                        // The station list is the single-quoted part of the script, entries separated by '@'
                        String[] stations = response.split("'");
                        // Expects exactly two single quotes, giving the text before, the list and
                        // the text after; e.g. x='a@b'; splits into x=, a@b and ;. Java's split
                        // drops trailing empty strings, so a script ending right at the closing
                        // quote yields two pieces and counts as a parse error.
                        if (stations == null || stations.length != 3) {
                            CommonUtils.showToast("解析错误");
                            BusProvider.getInstance().post(new TrainStationEvent(null));
                            return;
                        }
                        // A leading @ gives an empty first entry, which the check below skips.
                        String[] trainStations = stations[1].split("@");
                        if (trainStations == null || trainStations.length == 0) {
                            CommonUtils.showToast("解析错误");
                            BusProvider.getInstance().post(new TrainStationEvent(null));
                            return;
                        }
                        List<TrainStation> trainStationList = new ArrayList<>();
                        for (String trainStationString : trainStations) {
                            if(trainStationString == null || trainStationString.length() <= 0) {
                                continue;
                            }
                            String[] trainStationParams = trainStationString.split("\\|");
                            // Each entry needs six fields, read in order below; since split drops
                            // trailing empty strings, an entry with an empty last field has five
                            // and is skipped.
                            if (trainStationParams == null || trainStationParams.length != 6) {
                                continue;
                            }

                            TrainStation ts = new TrainStation();
                            ts.setName(trainStationParams[0]);
                            ts.setStationName(trainStationParams[1]);
                            ts.setStationCode(trainStationParams[2]);
                            ts.setQuanPin(trainStationParams[3]);
                            ts.setJianPin(trainStationParams[4]);
                            // A non-numeric id is stored as 0 rather than dropping the station.
                            ts.setStationId(parseLong(trainStationParams[5]));
                            // Type 3 marks downloaded rows; the delete below removes only this
                            // type, so rows of other types survive a re-download.
                            ts.setType(3);
                            String sortString = ts.getQuanPin().substring(0, 1).toUpperCase();
                            // The sort letter is the upper-cased first letter of the full pinyin,
                            // e.g. beijing gives B; anything outside A-Z becomes #.
                            if(sortString.matches("[A-Z]")) {
                                ts.setSortLetters(sortString);
                            }
                            else {
                                ts.setSortLetters("#");
                            }
                            trainStationList.add(ts);
                        }
                        Collections.sort(trainStationList, trainStationComparator);

                        TrainStationDao trainStationDao = DatabaseManager.getInstance().getDaoSession().getTrainStationDao();
                        Log.d("professional", "delete begin");
                        // Old type-3 rows are deleted before the insert, so repeated downloads do
                        // not pile up duplicates.
                        trainStationDao.queryBuilder().where(TrainStationDao.Properties.Type.eq(3)).buildDelete().executeDeleteWithoutDetachingEntities();
                        Log.d("professional", "delete end");

                        Log.d("professional", "insert begin");
                        // insertInTx writes the whole list in one transaction.
                        trainStationDao.insertInTx(trainStationList);
                        Log.d("professional", "insert end");

                        // The cache is replaced only after the database has been updated, by the
                        // whole table, so the history and hot rows stay in the list posted.
                        getTrainStationList();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                CommonUtils.showToast("网络连接失败");
                BusProvider.getInstance().post(new TrainStationEvent(null));
            }
        });
        RequestManager.getInstance().addRequestWithTag(request, this);

    }

    /**
     * Returns 0 for any string Long.parseLong rejects, including null; e.g. 123 gives 123 and abc
     * gives 0.
     */
    final long parseLong(String str) {
        long result = 0;
        try {
            result = Long.parseLong(str);
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void getTrainStationList() {
        // Read from the database every time, so the history rows of earlier picks and the hot rows
        // kept by a download are in the list. Whatever is loaded is sorted and kept as the cache.
        TrainStationDao trainStationDao = DatabaseManager.getInstance().getDaoSession().getTrainStationDao();
        // Replaces the static cache; the list posted below is this same object.
        trainStationList = trainStationDao.loadAll();
        Collections.sort(trainStationList, trainStationComparator);
        BusProvider.getInstance().post(new TrainStationEvent(trainStationList));
    }

}
