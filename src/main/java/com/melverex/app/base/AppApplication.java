/*
 * Sets up process-wide services at startup: MultiDex and the Tinker hook in attachBaseContext,
 * then in onCreate crash handling, logging, the Unicorn SDK, the cache, Bugly, the Dagger
 * AppComponent, app info, TalkingData, X5 and Weex. The static instance and appComponent are
 * assigned in onCreate, and the component is built before initInfo, TCAgent.init and the Weex HTTP
 * adapter because all three read from it. GlideImageLoader serves the Unicorn SDK's image requests
 * through Glide.
 */
package com.melverex.app.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieSyncManager;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.SavePowerConfig;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.qiyukf.unicorn.api.YSFOptions;
import com.melverex.app.extend.weex.CommonModule;
import com.melverex.app.extend.weex.TrainModule;
import com.melverex.app.extend.weex.WeexHttpAdapter;
import com.melverex.app.extend.weex.WeexImageAdapter;
import com.melverex.app.util.ApplicationHelper;
import com.melverex.app.util.CacheUtil;
import com.melverex.app.util.DeviceUtil;
import com.melverex.professional.R;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.smtt.sdk.QbSdk;
import com.tendcloud.tenddata.TCAgent;

import java.util.concurrent.ExecutionException;

public class AppApplication extends MultiDexApplication {
    /**
     * Built once in onCreate; getAppComponent returns null to anyone who calls it before then.
     */
    private AppComponent appComponent;
    /**
     * Assigned at the start of onCreate, so getInstance returns null if it is called earlier, for
     * example from attachBaseContext.
     */
    private static AppApplication instance;

    public static AppApplication getInstance() {
        return instance;
    }

    /**
     * 实现这个方法代表你要开启分包功能
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
        // The Tinker hook is installed here, before onCreate runs, so it is already in place when
        // Bugly.init runs later.
        Beta.installTinker();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any SDK setup, so code run during the setup below can already reach
        // getInstance.
        instance = this;
        // Runs first, so the VM policy covers the rest of startup.
        setStrictMode();
        //崩溃处理
        CustomActivityOnCrash.install(this);
        //log
        Logger.init().methodCount(1).hideThreadInfo();
        //七鱼初始化
        Unicorn.init(this, "YOUR_QIYU_APP_KEY", options(), new GlideImageLoader());
        //缓存
        CacheUtil.init(this);
        // These Beta switches are assigned before Bugly.init below, so they are set when Bugly
        // starts.
        Beta.enableHotfix = true;//可控制是否启动热更新功能
        Beta.canAutoDownloadPatch = true;//可控制在后台时是否可以自动下载补丁，true允许，false禁止
        Beta.canNotifyUserRestart = true;//可控制是否在后台时使用通知提示用户重启应用使补丁生效
        Beta.canAutoPatch = true;//可控制应用每次启动时是否尝试合成补丁的开关
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
        // The component is built from an AppModule that holds this Application and must exist
        // before initInfo, the TalkingData channel lookup and the Weex HTTP adapter below.
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        initInfo();
        // TALKING DATA START
        TCAgent.LOG_ON = false; // TD_DEBUG
        // The channel is read from the AppInfo held by the component built above.
        TCAgent.init(this, "YOUR_TALKINGDATA_APP_ID", appComponent.getAppInfo().getChannel());
        TCAgent.setReportUncaughtExceptions(true);
        // TALKING DATA END
        
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean loaded) {
                Logger.d("x5内核加载--" + loaded);
            }
        };

        QbSdk.b(getApplicationContext(), cb);

        ApplicationHelper.getInstance().init(this);

        // CookieSyncManager needs createInstance before its getInstance can be used.
        CookieSyncManager.createInstance(this);

        // Weex loads images through WeexImageAdapter and sends requests through the app's shared
        // HTTP client from the component.
        InitConfig config = new InitConfig.Builder()
                .setImgAdapter(new WeexImageAdapter())
                .setHttpAdapter(new WeexHttpAdapter(appComponent.getHttpClient()))
                .build();
        WXSDKEngine.initialize(this, config);

        // Both registrations share one try, so if the first throws, trainModule is never
        // registered and the error is only printed.
        try {
            WXSDKEngine.registerModule("commonModule", CommonModule.class);
            WXSDKEngine.registerModule("trainModule", TrainModule.class);
        } catch (WXException e) {
            e.printStackTrace();
        }
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    private void initInfo() {
        AppInfo appInfo = appComponent.getAppInfo();
        appInfo.setDeviceId(DeviceUtil.getDeviceId(this));
        // Stays null if the call below throws; the exception is printed and setVersion then
        // receives null.
        String version = null;
        try {
            version = com.c.a.b.a_2.a(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        appInfo.setVersion(version);
        appInfo.setAppName(getString(R.string.app_name));
    }

    /**
     * 网易七鱼图片加载类
     *
     */
    public class GlideImageLoader implements UnicornImageLoader {

        /**
         * Blocks the calling thread until Glide delivers the bitmap. A null or empty uri returns
         * null without a request. On interruption or a failed load the error is printed and
         * logged, and the method returns null.
         */
        @Nullable
        @Override
        public Bitmap loadImageSync(String uri, int width, int height) {
            Bitmap bitmap = null;
            if (!TextUtils.isEmpty(uri)) {
                try {
                    bitmap = Glide.b(getApplicationContext())
                            .a(uri)
                            .h()
                            .a()
                            .c(width, height)
                            .get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }

                if (bitmap == null) {
                    Log.e("UILImageLoader", "load cached image failed, uri =" + uri);
                }
            }

            return bitmap;
        }

        /**
         * Also loads synchronously, then reports through the listener. An exception sends its
         * cause to onLoadFailed, and that cause may be null. A bitmap goes to onLoadComplete. If
         * no exception is thrown and the bitmap is null, neither callback fires. The uri is not
         * checked for emptiness here.
         */
        @Override
        public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
            Bitmap bitmap = null;
            try {
                bitmap = Glide.b(getApplicationContext())
                        .a(uri)
                        .h()
                        .c(width, height)
                        .get();
            } catch (Exception e) {
                e.printStackTrace();
                listener.onLoadFailed(e.getCause());
            }
            if (bitmap != null)
                listener.onLoadComplete(bitmap);
        }
    }

    /**
     * Supplies default notification and power-saving configs to Unicorn.init.
     */
    private YSFOptions options() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.savePowerConfig = new SavePowerConfig();
        return options;
    }

    /**
     * The thread policy permits everything, so disk or network work on the main thread is not
     * flagged. The VM policy detects all VM violations and only logs them.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected void setStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build());
    }
}
