/*
 * Sets up the app-wide services once per process: shared PublicData, the ActiveAndroid database, a
 * default image loader, the TCAgent analytics agent and push registration. onTerminate then
 * releases the database.
 */
package com.melverex.professional.app;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.utils.ChannelUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tendcloud.tenddata.TCAgent;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PublicData.getInstance().init(this);
        ActiveAndroid.initialize(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        TCAgent.LOG_ON = false;
        TCAgent.setReportUncaughtExceptions(true);
        // The one channel string, with "unknow" as the fallback argument, goes to both analytics
        // and push so they report the same install channel.
        String channel = ChannelUtils.getChannel(this, "unknow");
        TCAgent.init(this, "YOUR_TALKINGDATA_APP_ID", channel);

        XGPushManager.registerPush(this);
        XGPushConfig.setInstallChannel(this,channel);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ActiveAndroid.dispose();
    }
}
