package com.melverex.professional.view.impl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.alibaba.fastjson.JSONObject;
import com.melverex.professional.R;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.presenter.SchemePresenter;
import com.melverex.professional.view.ISchemeView;

/**
 * Entry point for pushed deep links. Any URI other than host tickets-app.example with path /push
 * and type 1 or 2 falls through to SplashActivity.
 */
public class SchemeActivity extends BaseActivity implements ISchemeView
{
  
  private SchemePresenter presenter;
  
  @Override
  protected void initView()
  {
    presenter = new SchemePresenter(this);
  }
  
  /**
   * Empty on purpose: the home button does nothing on this screen.
   */
  @Override
  public void goBack()
  {
  }
  
  @Override
  public void openSplash()
  {
    openActivity(SplashActivity.class);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_scheme);
    // This screen calls prepareView instead of ButterKnife, since it has no bound fields.
    prepareView();
    initView();
    Intent intent = getIntent();
    Uri uri = intent.getData();
    if (uri != null)
    {
      String user_type = uri.getQueryParameter("type");
      String host = uri.getHost();
      String pathSegment = uri.getPath();
      if ("tickets-app.example".equals(host) && "/push".equals(pathSegment))
      {
        if ("1".equals(user_type))
        { // 公告
          Bundle bundle;
          // The extras are only checked for being present; the payload is read from the stored
          // push JSON, not from the intent.
          if (intent.getExtras() != null)
          {
            JSONObject json = JSONObject.parseObject(PublicData.getInstance().getBaiduPushContent());
            JSONObject data = json == null ? null : json.getJSONObject("data");
            String title = data == null ? null : data.getString("title");
            String link = data == null ? null : data.getString("url");
            // A notice with no payload or no link opens the splash screen instead of an empty
            // detail page.
            if (TextUtils.isEmpty(link))
            {
              openSplash();
            }
            else
            {
              bundle = new Bundle();
              // The value 3 is an intent_type code read by BulletinDetailActivity.
              bundle.putInt("intent_type", 3);
              bundle.putString("title", title);
              bundle.putString("url", link);
              openActivityWithBundle(BulletinDetailActivity.class, bundle);
            }
          }
          else
          {
            openSplash();
          }
        }
        else if ("2".equals(user_type))
        { // 订单
          if (intent.getExtras() != null)
          {
            JSONObject json = JSONObject.parseObject(PublicData.getInstance().getBaiduPushContent());
            if (json != null)
            {
              JSONObject data = json.getJSONObject("data");
              if (data != null)
              {
                String order_id = data.getString("order_id");
                String app_user_id = data.getString("user_id");
                // An order is opened only when the push was meant for the logged-in user;
                // otherwise the app starts normally.
                if (presenter.isCurrentUser(app_user_id))
                {
                  presenter.loadOrderDetail(order_id);
                }
                else
                {
                  openSplash();
                }
              }
              else
              {
                openSplash();
              }
            }
            else
            {
              openSplash();
            }
          }
          else
          {
            openSplash();
          }
        }
        else
        {
          openSplash();
        }
      }
      else
      {
        openSplash();
      }
    }
    else
    {
      openSplash();
    }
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
