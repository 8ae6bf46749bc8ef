/*
 * Runs the settings screen's actions: opening the about screen, checking for an app update through
 * the Baidu auto-update SDK, and confirming then clearing the query history or logging out. The
 * view doubles as the Context for dialogs and the SDK. No model is registered here. The shared
 * state it changes is the PublicData singleton (query records and user) and the TrainStation table
 * in the local greenDAO database.
 */
package com.melverex.professional.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.AppUpdateInfoForInstall;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.CPCheckUpdateCallback;
import com.baidu.autoupdatesdk.UICheckUpdateCallback;
import com.melverex.professional.app.BasePresenter;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.TrainStationDao;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.DatabaseManager;
import com.melverex.professional.view.ISettingView;
import com.melverex.professional.view.impl.AboutActivity;

/**
 * SettingPresenter引用的逻辑处理
 */
public class SettingPresenter extends BasePresenter {
    Context context;
    ISettingView view;

    public SettingPresenter(ISettingView view){
        super(view);
        this.view=view;
        // This cast requires the ISettingView implementation to be a Context, such as an Activity.
        // Any other implementation throws ClassCastException when the presenter is created.
        this.context=(Context)view;
    }

    /**
     * 打开关于界面
     */
    public void openAbout(){
        view.openActivity(AboutActivity.class,true);
    }

    /**
     * 检查更新
     */
    public void checkUpdate(){

        // The loading state stays on until one of the two callback paths below hides it.
        view.showLoading();

        //检查客户端APP是否有版本更新

        BDAutoUpdateSDK.cpUpdateCheck(context, new CPCheckUpdateCallback() {
            @Override
            public void onCheckUpdateCallback(AppUpdateInfo info, AppUpdateInfoForInstall infoForInstall) {


                // Both values null is treated as already up to date. Any other result is handed to
                // the SDK's own update UI, and loading is hidden only when its onCheckComplete
                // fires.
                if (info == null && infoForInstall == null) {
                    //当前为最新版本

                    CommonUtils.showToast("当前是最新版本");

                    view.hideLoading();
                } else {
                    BDAutoUpdateSDK.uiUpdateAction(context, new UICheckUpdateCallback() {
                        @Override
                        public void onCheckComplete() {
                            view.hideLoading();
                        }
                    });
                }
            }
        });
    }

    /**
     * 显示清除查询历史对话框
     */
    public void showClearHistoryDialog(){

        // The dialog is built on the view's Context, so it belongs to that screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示")
                .setMessage("确定清除查询历史吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is closed first. The clearing below then runs synchronously
                        // inside this click handler on the main thread.
                        dialog.dismiss();

                        view.showLoading();
                        //清空查询站点记录
                        PublicData.getInstance().saveQueryRecords(null);

                        // Only TrainStation rows whose Type equals 1 are deleted, and rows of
                        // other types stay. The delete runs in the database without detaching
                        // entities already loaded into the DAO session.
                        DatabaseManager.getInstance().getDaoSession().getTrainStationDao().queryBuilder()
                                .where(TrainStationDao.Properties.Type.eq(1))
                                .buildDelete().executeDeleteWithoutDetachingEntities();

                        view.hideLoading();
                        CommonUtils.showToast("清除历史记录完成！");
                    }
                })
                .create()
                .show();
    }

    /**
     * 显示退出登录对话框
     */
    public void showLogoutDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示")
                .setMessage("确定要退出登录吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    // The stored user is cleared with saveUser(null) before showSignedOut is
                    // called. The loading state is shown and hidden within the same handler, and
                    // the dialog is dismissed only after that.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        view.showLoading();

                        //清空用户信息
                        PublicData.getInstance().saveUser(null);

                        view.hideLoading();
                        dialog.dismiss();

                        view.showSignedOut();
                    }
                })
                .create()
                .show();
    }
}
