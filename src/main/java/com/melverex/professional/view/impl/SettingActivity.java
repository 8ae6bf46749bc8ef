package com.melverex.professional.view.impl;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melverex.professional.R;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.presenter.SettingPresenter;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.view.ISettingView;

/**
 * Settings screen: clear history, check for updates, about, and sign out, which is shown only
 * while a user phone is stored.
 */
public class SettingActivity extends BaseActivity
    implements ISettingView
{
  
  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.setting_clear_query) CardView settingClearQuery;
  @Bind(R.id.setting_check_update)FrameLayout settingCheckUpdate;
  @Bind(R.id.setting_about_us) FrameLayout settingAboutUs;
  @Bind(R.id.setting_sign_out) Button settingSignOut;
  
  private SettingPresenter presenter;
  
  @OnClick(R.id.setting_clear_query)
  public void onClearQuery()
  {
    // These strings are analytics labels; keep them stable.
    CommonUtils.onEvent(SettingActivity.this, "清除历史", "点击清除历史记录");
    presenter.showClearHistoryDialog();
  }
  
  @OnClick(R.id.setting_check_update)
  public void onCheckUpdate()
  {
    CommonUtils.onEvent(SettingActivity.this, "检查更新", "点击检查更新");
    presenter.checkUpdate();
  }
  
  @OnClick(R.id.setting_about_us)
  public void onAboutUs()
  {
    CommonUtils.onEvent(SettingActivity.this, "关于我们", "点击关于我们");
    presenter.openAbout();
  }
  
  @OnClick(R.id.setting_sign_out)
  public void onSignOut()
  {
    presenter.showLogoutDialog();
  }
  
  @Override
  protected void initView()
  {
    presenter = new SettingPresenter(this);
    // Only null counts as logged out; an empty phone string still shows the sign-out button.
    if (PublicData.getInstance().getUserPhone() == null)
    {
      settingSignOut.setVisibility(View.GONE);
    }
    else
    {
      settingSignOut.setVisibility(View.VISIBLE);
    }
  }
  
  @Override
  public void goBack()
  {
    // Back always returns to MainActivity, whatever screen opened this one.
    backToActivity(MainActivity.class);
  }
  
  @Override
  public void showSignedOut()
  {
    CommonUtils.onEvent(SettingActivity.this, "退出登录", "退出登录成功");
    // Called after logout succeeds, so the button hides without reloading the screen.
    settingSignOut.setVisibility(View.GONE);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);
    initView();
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    int id = item.getItemId();
    boolean ret = true;
    if (id == android.R.id.home)
    {
      goBack();
    }
    else
    {
      ret = super.onOptionsItemSelected(item);
    }
    
    return ret;
  }
}
