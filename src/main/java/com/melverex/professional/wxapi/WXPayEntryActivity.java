/*
 * Lets the user pay an order with WeChat, Alipay or UnionPay, and also receives WeChat pay
 * responses through IWXAPIEventHandler. initView reads the order type and pay account from
 * PublicData and asks the presenter for the pay switch, which showPaySwitch uses to show only the
 * enabled buttons. In mode 1 a pay button calls queryUnpaidOrders. Otherwise it calls
 * loadAgentDetail with a pay type string, and showAgentPayment later receives the AgentDetail and
 * starts that SDK. Each SDK reports back its own way: WeChat through onResp, Alipay through
 * PayResultHandler, and UnionPay through onActivityResult. Each then shows a message and logs an
 * event.
 */
package com.melverex.professional.wxapi;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.melverex.professional.R;
import com.melverex.professional.alipay.SignUtils;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.model.entities.AgentDetail;
import com.melverex.professional.model.entities.PaySwitch;
import com.melverex.professional.presenter.WXPayEntryPresenter;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.MD5;
import com.melverex.professional.view.IWXPayEntryView;
import com.melverex.professional.view.impl.LyOrderCenterActivity;
import com.melverex.professional.view.impl.OrderCenterActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IWXAPIEventHandler so that wxApi.handleIntent can deliver WeChat responses to onResp
 * and onReq.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXPayEntryView, IWXAPIEventHandler {
    private static final String TAG = WXPayEntryActivity.class.getSimpleName();

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.result_order_no)
    TextView resultOrderNo;
    @Bind(R.id.result_order_back)
    CardView resultOrderBack;
    @Bind(R.id.result_order_pay_alipay)
    CardView resultOrderPayAlipay;
    @Bind(R.id.result_order_pay_wechat)
    CardView resultOrderPayWechat;
    @Bind(R.id.result_order_pay_layout)
    LinearLayout resultOrderPayLayout;
    @Bind(R.id.result_order_pay_refresh)
    CardView resultOrderRefresh;
    @Bind(R.id.result_order_pay_wechat_tips)
    TextView resultOrderPayWechatTips;
    @Bind(R.id.result_order_pay_union_tips)
    TextView resultOrderPayUnionTips;
    @Bind(R.id.result_order_pay_union)
    CardView resultOrderPayUnion;
    @Bind(R.id.result_order_pay_web_view)
    WebView resultOrderPayWebView;


    /**
     * Set in initView, and every pay and refresh button goes through it.
     */
    WXPayEntryPresenter presenter;
    /**
     * Created with a null app id; registerApp runs only in payWechat, using the app id from the
     * agent detail.
     */
    private IWXAPI wxApi;
    /**
     * Copied from the order type in initView. A value of 1 sends every pay button to
     * queryUnpaidOrders, and any other value sends it to loadAgentDetail with the pay account.
     */
    private int payMode = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        initView();
    }

    @Override
    protected void initView() {
        // Read once here, while openOrderCenter reads the order type again at click time.
        payMode = PublicData.getInstance().getOrderType();
        resultOrderNo.setText(PublicData.getInstance().getPayAccount());

        presenter = new WXPayEntryPresenter(this);
        wxApi = WXAPIFactory.createWXAPI(this, null);
        // The launching intent is also passed to handleIntent, so if WeChat starts this activity
        // with a pay response, onResp fires during creation.
        wxApi.handleIntent(getIntent(), this);

        // The refresh card repeats this same call, and its result arrives in showPaySwitch.
        presenter.loadPaySwitch();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, and handleIntent then routes the new WeChat response
        // to onResp.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            openOrderCenter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.result_order_pay_wechat)
    public void onPayWechat() {
        CommonUtils.onEvent(this, "支付", "点击微信支付");
        // These checks run before the payMode branch, so both payment paths require WeChat to be
        // installed and to support the API.
        if (!wxApi.isWXAppInstalled())
            CommonUtils.showToast("您没有安装微信");
        else if (!wxApi.isWXAppSupportAPI())
            CommonUtils.showToast("您的微信版本过低");
        else {
            if (payMode == 1) {
                resultOrderPayWechatTips.setVisibility(View.VISIBLE);
                presenter.queryUnpaidOrders("weixin");
            } else {
                String pId = PublicData.getInstance().getPayAccount();
                // A null or empty pay account stops here, before showLoading and before any
                // presenter call.
                if (TextUtils.isEmpty(pId)) {
                    showMessage("订单信息错误");
                } else {
                    showLoading();
                    presenter.loadAgentDetail(pId, "weixin");
                }
            }
        }
    }


    @OnClick(R.id.result_order_pay_alipay)
    public void onPayAlipay() {
        CommonUtils.onEvent(this, "支付", "点击支付宝支付");
        // The Alipay app check is made only in mode 1; the other mode goes straight to the agent
        // detail without it.
        if (payMode == 1) {
            if (!CommonUtils.isAppInstalled(this, "com.eg.android.AlipayGphone")) {
                CommonUtils.showToast("请先安装支付宝钱包");
            } else {
                presenter.queryUnpaidOrders("alipay");
            }
        } else {
            String pId = PublicData.getInstance().getPayAccount();
            if (TextUtils.isEmpty(pId)) {
                showMessage("订单信息错误");
            } else {
                showLoading();
                presenter.loadAgentDetail(pId, "alipay");
            }
        }
    }


    @OnClick(R.id.result_order_back)
    public void onBack() {
        CommonUtils.onEvent(this, "返回订单中心", "点击返回订单中心");
        openOrderCenter();
    }

    @OnClick(R.id.result_order_pay_refresh)
    public void onPayRefresh() {
        CommonUtils.onEvent(this, "刷新支付方式", "点击刷新支付方式");
        presenter.loadPaySwitch();
    }

    /**
     * 银联支付
     */
    @OnClick(R.id.result_order_pay_union)
    public void onPayUnion() {
        CommonUtils.onEvent(this, "支付", "点击银联支付");
        if (payMode == 1) {
            resultOrderPayUnionTips.setVisibility(View.VISIBLE);
            presenter.queryUnpaidOrders("unionpay");
        } else {
            String pId = PublicData.getInstance().getPayAccount();
            if (TextUtils.isEmpty(pId)) {
                showMessage("订单信息错误");
            } else {
                showLoading();
                presenter.loadAgentDetail(pId, "unionpay");
            }
        }
    }

    /**
     * Passes the trade number from the agent detail to the UnionPay plugin; the plugin's outcome
     * is read later in onActivityResult.
     */
    public void payUnion(AgentDetail pd) {
        final String tn = pd.getAliTradeNo();

        String serverMode = "00";
        // ret is only logged and compared with the two codes below, so any other value shows
        // nothing here.
        int ret = UPPayAssistEx.startPay(this, null, null, tn, serverMode);
        Log.e("WXPayEntryActivity", " 银联支付ret:" + ret);
        // 2 / -1: plugin missing or outdated
        if (ret == 2 || ret == -1) {
            Log.e("WXPayEntryActivity", " plugin not found or need upgrade!!!");
            // The dialog can only be dismissed; the payment is not retried.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("您没有安装银联支付控件");
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.create().show();
        }
    }


    /**
     * Builds a quoted key=value order string, signs it with the agent's private key, URL-encodes
     * the signature and appends it. Example: payInfo becomes orderInfo + &sign="<encoded
     * sign>"&sign_type="RSA". If encoding throws, the raw signature is used.
     */
    public void payAlipay(AgentDetail pd) {
        String orderInfo = getOrderInfo(pd);
        // The signature covers orderInfo exactly as built, so any change to the field order or
        // quoting in getOrderInfo changes what is signed.
        String sign = signPayParams(pd, orderInfo);
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + signType();

        // PayTask.pay blocks until the user finishes, so it runs on a new thread and hands its
        // result string to handler instead of touching views.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(WXPayEntryActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // handler was created while the activity was being constructed, so
                // PayResultHandler processes this message on that thread's looper rather than on
                // the pay thread.
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    public void payWechat(AgentDetail pd) {
        // A null detail returns silently, with no message to the user.
        if (pd == null)
            return;
        boolean result = wxApi.registerApp(pd.getAppId());
        Log.e("wechat register", "" + result);

        PayReq request = new PayReq();
        request.appId = pd.getAppId();
        request.partnerId = pd.getPartnerId();
        request.prepayId = pd.getPrePayId();
        // This fixed package value is part of the signed parameter set below.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = nonce();
        request.timeStamp = String.valueOf(timestamp());

        // genSign joins the pairs in list order, so the keys are added in ascending ASCII order,
        // as WeChat's pay signature scheme requires.
        List<NameValuePair> signParams = new LinkedList <NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", request.appId));
        signParams.add(new BasicNameValuePair("noncestr", request.nonceStr));
        signParams.add(new BasicNameValuePair("package", request.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", request.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", request.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", request.timeStamp));

        request.sign = genSign(pd, signParams);
        // The sendReq result is only logged; the payment outcome arrives later in onResp.
        result = wxApi.sendReq(request);
        Log.e("wechat pay", "" + result);
    }

    @Override
    public void showAgentPayment(AgentDetail pd, String payType) {
        // A payType other than these three strings does nothing.
        if ("weixin".equals(payType) )
            payWechat(pd);
        else if ("alipay".equals(payType))
            payAlipay(pd);
        else if ("unionpay".equals(payType))
            payUnion(pd);
    }

    /**
     * The WebView the Alipay QR page of a 12306 order is loaded into.
     */
    @Override
    public WebView getWebView() {
        return resultOrderPayWebView;
    }

    @Override
    public void showPaySwitch(PaySwitch ps) {
        // Showing the pay layout hides the refresh card. For each method, a flag of 1 shows its
        // button and any other value hides it.
        resultOrderPayLayout.setVisibility(View.VISIBLE);
        resultOrderRefresh.setVisibility(View.GONE);
        if (ps.getAli() == 1)
            resultOrderPayAlipay.setVisibility(View.VISIBLE);
        else
            resultOrderPayAlipay.setVisibility(View.GONE);

        if (ps.getWeixin() == 1)
            resultOrderPayWechat.setVisibility(View.VISIBLE);
        else
            resultOrderPayWechat.setVisibility(View.GONE);

        if (ps.getUnionpay() == 1)
            resultOrderPayUnion.setVisibility(View.VISIBLE);
        else
            resultOrderPayUnion.setVisibility(View.GONE);
    }





    /**
     * Joins the pairs as name=value&, appends key=<partner key>, and returns the uppercase MD5 hex
     * of the result. Example:
     * appid=A&noncestr=N&package=Sign=WXPay&partnerid=P&prepayid=R&timestamp=T&key=K. getBytes
     * uses the platform default charset.
     */
    private String genSign(AgentDetail pd, List<NameValuePair> params) {
        // build sign
        StringBuilder signBuilder = new StringBuilder();
        for (int i=0; i<params.size(); ++i) {
            signBuilder.append(params.get(i).getName());
            signBuilder.append('=');
            signBuilder.append(params.get(i).getValue());
            signBuilder.append('&');
        }
        signBuilder.append("key=");
        signBuilder.append(pd.getPartnerKey());

        String sign = MD5.hexDigest(signBuilder.toString().getBytes()).toUpperCase();
        Log.e("orion", sign);
        return sign;
    }

    static final int SDK_PAY_FLAG = 1;
    /**
     * Built in a field initializer, so the handler binds to the looper of the thread that
     * constructs the activity.
     */
    Handler handler = new PayResultHandler(this);

    @Override
    public void openOrderCenter() {
        // The tab is reset before either center opens. Order type 0 opens LyOrderCenterActivity,
        // and any other type opens OrderCenterActivity.
        OrderCenterActivity.currentTab = 0;
        if (PublicData.getInstance().getOrderType() == 0) {
            openActivity(LyOrderCenterActivity.class);
        } else {
            openActivity(OrderCenterActivity.class);
        }
    }
    /**
     * create the order info. 创建订单信息
     */
    private static String getOrderInfo(AgentDetail pd) {
        StringBuilder orderInfoBuilder = new StringBuilder();
        orderInfoBuilder.append("partner=\"").append(pd.getPartner()).append('"');
        orderInfoBuilder.append("&seller_id=\"").append(pd.getSeller()).append('"');
        orderInfoBuilder.append("&out_trade_no=\"").append(pd.getOrderId()).append('"');
        orderInfoBuilder.append("&subject=\"").append("火车票").append('"');
        orderInfoBuilder.append("&body=\"").append("火车票").append('"');
        orderInfoBuilder.append("&total_fee=\"").append(pd.getTotalAmount()).append('"');
        orderInfoBuilder.append("&notify_url=\"").append("http://client.ticket.example/train/www/alipayOrderNew.php").append('"');
        orderInfoBuilder.append("&service=\"").append("mobile.securitypay.pay").append('"');
        orderInfoBuilder.append("&payment_type=\"").append("1").append('"');
        orderInfoBuilder.append("&_input_charset=\"").append("utf-8").append('"');
        orderInfoBuilder.append("&it_b_pay=\"").append("60m").append('"');
        orderInfoBuilder.append("&return_url=\"").append("http://client.ticket.example/train/www/wapPayOk.php").append('"');
        return orderInfoBuilder.toString();
    }

    /**
     * Signs the content with the private key taken from the agent detail.
     */
    public String signPayParams(AgentDetail pd, String content) {
        return SignUtils.sign(content, pd.getPrivateKey());
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    private static String signType() {
        // Appended after the sign field in payInfo, so it is not part of the signed content.
        return "sign_type=\"RSA\"";
    }

    /**
     * Draws an integer from 0 to 9999 and returns the MD5 hex of its decimal text; for example, 42
     * becomes the MD5 of "42".
     */
    private String nonce() {
        int x = new Random().nextInt(10000);
        return MD5.hexDigest(String.valueOf(x).getBytes());
    }

    /**
     * Whole seconds since the epoch, used as the request's timeStamp string.
     */
    private long timestamp() {
        return System.currentTimeMillis() / 1000;
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e(TAG, "onPayFinish, errCode = " + resp.errCode + resp.errStr);
        // 5: 微信支付回调
        if (resp.getType() == 5) {
            if (resp.errCode == 0) {
                CommonUtils.onEvent(this, "支付", "微信支付成功");
                showMessage("我们稍后将为您出票，请耐心等待。");
            } else if (resp.errCode == -1) {
                showMessage("支付失败");
                CommonUtils.onEvent(this, "支付", "微信支付失败");
            }
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data returns with no message. Every requestCode is treated as a
        // UnionPay result.
        if (data == null)
            return;
        String result = "";
        String str = data.getExtras().getString("pay_result");
        // pay_result is compared without regard to case. A value other than success, fail or
        // cancel leaves result empty, and an empty message is shown.
        if (str.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {
                String result_data = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result_data);
                    // both fields must be present
                    resultJson.getString("sign");
                    resultJson.getString("data");
                    result = "我们稍后将为您出票，请耐心等待。";
                    Map<String, String> map = new HashMap <>();
                    map.put("", "收到签名信息");
                    CommonUtils.onEvent(this, "支付", "银联支付成功", map);
                } catch (JSONException e) {
                }
            } else {
                // Without result_data, the payment is still treated as a success, and the event
                // records that no signature data arrived.
                result = "我们稍后将为您出票，请耐心等待。";
                Map<String, String> map = new HashMap <>();
                map.put("", "未收到签名信息");
                CommonUtils.onEvent(this, "支付", "银联支付成功", map);
            }
        } else if (str.equalsIgnoreCase("fail")) {
            result = "支付失败";
            CommonUtils.onEvent(this, "支付", "银联支付失败");
        } else if (str.equalsIgnoreCase("cancel")) {
            result = "取消支付";
            CommonUtils.onEvent(this, "支付", "银联支付取消");
        }
        showMessage(result);
    }
}
