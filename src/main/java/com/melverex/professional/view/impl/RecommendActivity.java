package com.melverex.professional.view.impl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melverex.professional.R;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.model.entities.Recommend;
import com.melverex.professional.presenter.adapter.RecommendAdapter;
import com.melverex.professional.utils.CommonUtils;

/**
 * Lists recommended apps from shared data; tapping one opens its download URL with a view intent.
 */
public class RecommendActivity extends BaseActivity
{
  RecommendAdapter adapter;
  @Bind(R.id.toolbar)
  Toolbar toolbar;
  @Bind(R.id.recommend_recycler)
  RecyclerView recommendRecycler;
  
  private ImageLoader imageLoader;
  private boolean refreshing = false;
  private boolean animateEnabled = true;
  
  
  
  @Override
  protected void initView()
  {
    imageLoader = ImageLoader.getInstance();
    recommendRecycler.setHasFixedSize(true);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recommendRecycler.setLayoutManager(linearLayoutManager);
    recommendRecycler.setItemAnimator(new DefaultItemAnimator());
    adapter = new RecommendAdapter(PublicData.getInstance().getRecommends(), new RecommendAdapter.OnClickRecommendListener()
    {
      @Override
      public void onRecommendClick(Recommend recommend)
      {
        // Analytics label with the app name appended, so each recommendation is counted
        // separately.
        CommonUtils.onEvent(RecommendActivity.this, "热门推荐", "点击下载" + recommend.getName());
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The URL string is passed unchecked; if no app can handle the resulting intent,
        // startActivity throws.
        Uri content_url = Uri.parse(recommend.getDownloadUrl());
        intent.setData(content_url);
        startActivity(intent);
      }
    });
    recommendRecycler.setAdapter(adapter);
  }
  

  @Override
  public void goBack()
  {
    // Clearing this static set makes first-display animations run again the next time the screen
    // opens.
    RecommendAdapter.AnimateFirstDisplayListener.loadedImageUris.clear();
    // Back always returns to MainActivity instead of the previous screen.
    backToActivity(MainActivity.class);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_recommend);
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);
    initView();
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    
  }
}
