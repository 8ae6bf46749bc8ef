/*
 * Stand-in for the Baidu auto-update SDK (com.baidu.autoupdatesdk), which no registry serves: a newer
 * version on offer. The stand-in never offers one, so it makes none.
 */
package com.baidu.autoupdatesdk;

public class AppUpdateInfo {
}
