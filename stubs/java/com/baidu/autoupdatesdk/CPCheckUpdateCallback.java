/*
 * Stand-in for the Baidu auto-update SDK (com.baidu.autoupdatesdk), which no registry serves: the
 * answer to BDAutoUpdateSDK.cpUpdateCheck.
 */
package com.baidu.autoupdatesdk;

public interface CPCheckUpdateCallback {

    /**
     * Both null: no newer version.
     */
    void onCheckUpdateCallback(AppUpdateInfo info, AppUpdateInfoForInstall infoForInstall);
}
