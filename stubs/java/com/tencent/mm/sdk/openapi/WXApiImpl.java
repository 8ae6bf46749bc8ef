/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves: the IWXAPI that
 * WXAPIFactory hands out. See WXAPIFactory for how it answers.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.HashMap;
import java.util.Map;

final class WXApiImpl implements IWXAPI {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
    private static final int ERR_OK = 0;
    private static final int ERR_COMM = -1;

    /**
     * Answers not yet handed to a handler, by transaction. Only an intent naming one of them is
     * taken by handleIntent, so no other intent can make an answer.
     */
    private static final Map<String, BaseResp> PENDING = new HashMap<>();
    private static long lastTransaction;

    private final Context context;
    private String appId;

    WXApiImpl(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return isWXAppInstalled();
    }

    @Override
    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * There is no WeChat API level to compare against: an installed WeChat counts as supporting it.
     */
    @Override
    public boolean isWXAppSupportAPI() {
        return isWXAppInstalled();
    }

    @Override
    public boolean sendReq(BaseReq req) {
        // Any request is sent with no check of its fields, unlike WeChat's sendReq, which returns
        // false when the request's checkArgs fails.
        if (!isWXAppInstalled()) {
            return false;
        }
        Resp resp = new Resp(req.getType());
        if (WXAPIFactory.answersPaid()) {
            resp.errCode = ERR_OK;
        } else {
            resp.errCode = ERR_COMM;
            resp.errStr = "not paid";
        }
        String transaction;
        synchronized (PENDING) {
            transaction = String.valueOf(++lastTransaction);
            PENDING.put(transaction, resp);
        }
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_TRANSACTION, transaction);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        BaseResp resp;
        synchronized (PENDING) {
            resp = PENDING.remove(intent.getStringExtra(EXTRA_TRANSACTION));
        }
        if (resp == null) {
            return false;
        }
        handler.onResp(resp);
        return true;
    }

    private static final class Resp extends BaseResp {
        private final int type;

        Resp(int type) {
            this.type = type;
        }

        @Override
        public int getType() {
            return type;
        }
    }
}
