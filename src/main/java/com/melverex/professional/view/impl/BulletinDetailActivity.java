/*
 * Shows a bulletin, or a bare link, in a web view. onCreate inflates the layout, binds the views,
 * installs the toolbar and then calls init. init reads the launch extras: intent type 3 takes a
 * "url" string, and any other type takes a serialized Bulletin under "bulletin_info". goBack first
 * steps back through the page history and only leaves once it is empty: to the bulletin list for
 * type 2, otherwise to the main screen. The toolbar's home button and a missing bulletin both go
 * through goBack.
 */
package com.melverex.professional.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melverex.professional.R;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.model.entities.Bulletin;

public class BulletinDetailActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.web_view)
    WebView webView;


    private int intentType; //启动方式
    private Intent intent;
    private Context context;

    private Bulletin bulletin;

    private void loadPage(String url) {
        // A null URL leaves the web view blank and the screen open.
        if (url != null) {
            if (!url.startsWith("http"))
                url = "http://" + url;
            webView.setWebChromeClient(new WebChromeClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(url);
            webView.setWebViewClient(new WebViewClient());
        }
    }

    @Override
    protected void init() {
        intent = getIntent();
        // Bundle.getInt gives 0 when the key is absent, so a launch without "intent_type" takes
        // the bulletin branch.
        intentType = intent.getExtras().getInt("intent_type");
        if (intentType == 3) {
            String url = intent.getExtras().getString("url");
            loadPage(url);
        } else {
            bulletin = (Bulletin) getIntent().getExtras().getSerializable(
                    "bulletin_info");
            if (bulletin == null) {
                // Nothing has loaded yet, so canGoBack is false and the screen leaves right away
                // by intent type.
                goBack();
            } else {
                loadPage(bulletin.getUrl());
            }
        }
    }

    @Override
    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            switch (intentType) {
                case 2:  //返回到公告列表
                    navigateTo(BulletinCenterActivity.class);
                    break;
                default:
                    navigateTo(MainActivity.class);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletin_show);
        ButterKnife.bind(this);
        context = this;
        this.toolbar.setTitle("");
        setSupportActionBar(this.toolbar);
        // init must run after ButterKnife.bind, because loadPage uses webView.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //为toolbar导航设置监听
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            goBack();
        }
        // Returns the superclass result even after home has been handled here.
        return super.onOptionsItemSelected(item);
    }
}
