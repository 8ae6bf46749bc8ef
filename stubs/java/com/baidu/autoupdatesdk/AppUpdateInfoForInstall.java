/*
 * Stand-in for the Baidu auto-update SDK (com.baidu.autoupdatesdk), which no registry serves: a newer
 * version already downloaded and ready to install. The stand-in never has one, so it makes none.
 */
package com.baidu.autoupdatesdk;

public class AppUpdateInfoForInstall {
}
