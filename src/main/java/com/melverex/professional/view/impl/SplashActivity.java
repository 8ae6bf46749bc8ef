/*
 * Shows the splash layout, then about 100 ms later checks the app signature through
 * CoreUtils.checkCrack. On a failed check it shows a dialog whose button ends the process.
 * Otherwise it starts the push service, fills the local station table and opens MainActivity no
 * sooner than five seconds after the check began. The import loads type-3 stations from a raw
 * resource only when none exist yet. It then stores copies of the configured cities as type-2
 * rows. One Handler carries both delayed steps, and onDestroy cancels whichever is still pending.
 */
package com.melverex.professional.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.melverex.professional.R;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.config.Constants;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.core.TrainStationComparator;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.greendao.TrainStationDao;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.CoreUtils;
import com.melverex.professional.utils.DatabaseManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SplashActivity extends BaseActivity {

    /**
     * Taken at the start of initView so the time spent importing counts toward the five-second
     * splash.
     */
    private long startTime;
    /**
     * Assigned in initView before importStationData sorts with it.
     */
    TrainStationComparator stationComparator;

    private TrainStation queryStationByName(TrainStationDao dao, String name){
        // Matches by station name whatever the type; limit(1) keeps unique() to at most one row
        // when names repeat, and it returns null when nothing matches.
        return dao.queryBuilder().where(TrainStationDao.Properties.StationName.eq(name)).limit(1).unique();
    }

    private void importStationData() {
        TrainStationDao trainStationDao = DatabaseManager.getInstance().getDaoSession().getTrainStationDao();
        // Any existing type-3 row means the import already ran, so parsing and inserting happen at
        // most once per database.
        long count = trainStationDao.queryBuilder().where(TrainStationDao.Properties.Type.eq(3)).count();
        if(count > 0){
            return;
        }

        try {
            InputStream input = getResources().openRawResource(R.raw.station_name);
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            byte[] buffer = new byte[8192];
            // each read asks for at most as many bytes as the previous read returned
            int length = buffer.length;
            while ((length = input.read(buffer, 0, length)) != -1) {
                output.write(buffer, 0, length);
            }
            input.close();

            // Decoded only after every byte is buffered, so no multi-byte UTF-8 character is split
            // across reads.
            String station = new String(output.toByteArray(), "UTF-8");


            // The text must hold exactly one quoted section, giving three pieces; the middle piece
            // is the station list, and any other shape imports nothing and leaves the flag unset.
            String[] stations = station.split("'");

            if(stations != null && stations.length == 3){
                // Records are separated by '@'; a leading '@' yields an empty first piece, which
                // the length check below skips.
                String[] stationArray = stations[1].split("@");

                if(stationArray != null && stationArray.length != 0){
                    List<TrainStation> stationBeans = new ArrayList<>();
                    for(String stationDetail : stationArray){
                        if(stationDetail != null && stationDetail.length() > 0){
                            String[] stationDetailArray = stationDetail.split("\\|");
                            // Records without exactly six '|' fields are dropped; split also
                            // discards trailing empty fields, so a record ending in '|' falls
                            // short of six.
                            if(stationDetailArray != null && stationDetailArray.length == 6){
                                TrainStation stationBean = new TrainStation();

                                stationBean.setName(stationDetailArray[0]);
                                stationBean.setStationName(stationDetailArray[1]);
                                stationBean.setStationCode(stationDetailArray[2]);
                                stationBean.setQuanPin(stationDetailArray[3]);
                                stationBean.setJianPin(stationDetailArray[4]);
                                stationBean.setStationId(CommonUtils.parseNumber(stationDetailArray[5]));
                                stationBean.setType(3);

                                // The index letter is the first character of the full pinyin
                                // field, e.g. "beijing" gives "B", while a digit or symbol gives
                                // "#".
                                String letter = stationBean.getQuanPin().substring(0,1);
                                letter = letter.toUpperCase();
                                if(letter.matches("[A-Z]")){
                                    stationBean.setSortLetters(letter.toUpperCase());
                                }else{
                                    stationBean.setSortLetters("#");
                                }
                                stationBeans.add(stationBean);
                            }
                        }
                    }
                    // Sorted before insertion so rows go in in comparator order.
                    Collections.sort(stationBeans, stationComparator);

                    Log.d("professional", "delete begin");
                    // Clears any type-3 rows so the insert below cannot duplicate them.
                    trainStationDao.queryBuilder().where(TrainStationDao.Properties.Type.eq(3)).buildDelete().executeDeleteWithoutDetachingEntities();
                    Log.d("professional", "delete end");
                    Log.d("professional", "insert begin");
                    // All parsed stations go in one transaction.
                    trainStationDao.insertInTx(stationBeans);
                    Log.d("professional", "insert end");


                    List<TrainStation> cityStations = new ArrayList<>();

                    // Each configured city name is looked up among the stations just inserted;
                    // names with no match are skipped.
                    for(int index = 0; index < Constants.CONFIG.cities.length; index++){
                        TrainStation trainStation = queryStationByName(trainStationDao, Constants.CONFIG.cities[index]);
                        if(trainStation != null){
                            // Detached first, so the type-3 row's key no longer stands for the copy.
                            trainStationDao.detach(trainStation);
                            trainStation.setType(2);
                            // A null key makes the insert create a new type-2 row instead of
                            // overwriting the type-3 row it was copied from.
                            trainStation.setId(null);
                            cityStations.add(trainStation);
                        }
                    }
                    trainStationDao.insertInTx(cityStations);

                    // Set only on this path, after both inserts; the early return and a malformed
                    // resource leave it untouched.
                    PublicData.getInstance().setInitTrainStation(true);
                }
            }

        } catch (IOException e) {
            // 出现异常，则记录日志
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        startTime = System.currentTimeMillis();
        stationComparator = new TrainStationComparator();
        // Counts as genuine only when checkCrack returns exactly 1 for this package's signature.
        boolean genuine = CoreUtils.checkCrack(CommonUtils.getAppSignature(this, CommonUtils.getAppPackageName(this))) == 1;
        Log.d("验证版本", "" + genuine);
        if( genuine != true){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("警告");
            builder.setMessage("您使用的是破解版，请下载正版。");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The process ends here, so this branch never reaches MainActivity.
                    System.exit(0);
                }
            });
            builder.create().show();
        }else {

            String apiKey = CommonUtils.getMetaValue(this, "api_key");
            PushManager.startWork(getApplicationContext(), 0, apiKey);
            PushManager.listTags(this);
            // Runs on the main thread inside the handler callback, so its duration is subtracted
            // from the splash delay.
            importStationData();

            long endTime = System.currentTimeMillis();
            long during = endTime - startTime;
            // Keeps the splash up for five seconds from startTime, e.g. 1200 ms of work posts
            // navigation 3800 ms later, while 6000 ms navigates at once.
            if (during < 5 * 1000) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startMainActivity();
                    }
                }, 5 * 1000 - during);

            } else {
                startMainActivity();
            }
        }
    }

    @Override
    public void navigateBack() {
    }

    protected void startMainActivity(){
        Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(mainIntent);
            // Finishing removes the splash, so Back from MainActivity does not return to it.
            finish();
    }

    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * activity.
     */
    private Handler handler = new Handler();

    /**
     * 创建闪屏界面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setStatusBarColor(-14392440);

        // Deferring initView lets the layout set above be drawn before the blocking import runs on
        // the same thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        }, 100);
    }

    /**
     * 暂停闪屏界面
     */
    @Override
    protected void onPause() {

        super.onPause();
    }
    /**
     * 恢复闪屏界面
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending initView or navigation callback so neither runs after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
