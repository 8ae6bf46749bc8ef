/*
 * About screen: it shows the app version and, when the hotline card is tapped, asks for
 * confirmation before placing a phone call to the support line and logging a tracking event. The
 * toolbar's home item leaves the screen through CommonUtils.goBack.
 */
package com.melverex.professional.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melverex.professional.R;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.utils.CommonUtils;

/**
 * 关于界面
 */
public class AboutActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.about_version)
    TextView aboutVersion;
    @Bind(R.id.about_tel)
    CardView aboutTel;

    /**
     * Order matters here: the layout must be set before ButterKnife.bind can find views, and bind
     * must run before setSupportActionBar and initViews touch the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        initViews();
    }

    @Override
    protected void initViews() {
        aboutVersion.setText(CommonUtils.getVersionName(this));
        // The call starts only after the user confirms in the dialog; the Cancel button just
        // dismisses it.
        aboutTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AboutActivity.this);
                builder.setTitle("提示");
                builder.setMessage("确定拨打客服热线寻求帮助吗？");
                builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+"000-12345678"));
                        // Starting ACTION_CALL can throw, for example a SecurityException when the
                        // call permission is missing or an exception when no app handles the
                        // intent. The exception is only printed, so the screen stays open.
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The tracking event sits after the try block, so it is recorded even when
                        // starting the call failed.
                        CommonUtils.trackEvent(AboutActivity.this,"拨打客服电话","拨打客服电话");
                    }
                });
                builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });

    }

    @Override
    public void goBack() {
        CommonUtils.goBack(this, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home item is handled here and consumed; every other item goes to the
        // superclass.
        if (item.getItemId() == android.R.id.home){
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
