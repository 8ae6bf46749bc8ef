package com.melverex.professional.view.impl;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melverex.professional.R;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.Passenger;
import com.melverex.professional.presenter.PassengerManagerPresenter;
import com.melverex.professional.presenter.adapter.PassengerManagerAdapter;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.view.IPassengerManagerView;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Lets the user tick passengers into a working copy of the shared selection; the real selection
 * changes only when the confirm action is chosen.
 */
public class PassengerManagerActivity extends BaseActivity
    implements IPassengerManagerView
{
  
  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.passenger_manager_add) LinearLayout passengerManagerAdd;
  @Bind(R.id.passenger_manager_list) RecyclerView passengerManagerList;
  
  PassengerManagerPresenter presenter;
  PassengerManagerAdapter adapter;
  Handler handler = new Handler();
  
  @OnClick(R.id.passenger_manager_add)
  void onClickAdd()
  {
    openActivity(AddPassengerActivity.class);
  }
  
  @Override
  protected void initView()
  {
    // Start the working copy from the current selection, so cancelling with the home button leaves
    // the shared passenger map as it was.
    PublicData.getInstance().getBackupPassengerMap().clear();
    PublicData.getInstance().getBackupPassengerMap().putAll(PublicData.getInstance().getPassengerMap());
    presenter = new PassengerManagerPresenter(this);
    
    passengerManagerList.setHasFixedSize(true);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    passengerManagerList.setLayoutManager(layoutManager);
    passengerManagerList.setItemAnimator(new DefaultItemAnimator());
    
    adapter = new PassengerManagerAdapter(this);
    adapter.setOnItemClickListener(new PassengerManagerAdapter.OnItemClickListener()
    {
      
      @Override
      public void onItemCheckChanged(View view, int position, boolean isChecked)
      {
        LinkedHashMap<String, Passenger> passengerLinkedHashMap = PublicData.getInstance().getBackupPassengerMap();
        Passenger passenger = (Passenger) adapter.getItem(position);
        if (isChecked)
        {
          // The key joins ID number, "-", code and passenger type, so one ID booked under a
          // different type is a separate entry; removal must build the same string.
          passengerLinkedHashMap.put(passenger.getPassenger_id_no() + "-" + passenger.getCode() + passenger.getPassenger_type(), passenger);
        }
        else
        {
          passengerLinkedHashMap.remove(passenger.getPassenger_id_no() + "-" + passenger.getCode() + passenger.getPassenger_type());
        }
        // Writes back the same map instance that was just mutated; this only matters if the setter
        // does more than store it.
        PublicData.getInstance().setBackupPassengerMap(passengerLinkedHashMap);
      }
    });
    adapter.setOnItemEditListener(new PassengerManagerAdapter.OnItemEditListener()
    {
      @Override
      public void onItemEdit(View view, int position)
      {
        // Event names are analytics labels; changing them splits reporting.
        CommonUtils.onEvent(PassengerManagerActivity.this, "编辑乘客", "编辑乘客信息");
        Passenger passenger = (Passenger) adapter.getItem(position);
        // The edit screen reads the chosen passenger from shared state rather than from an intent
        // extra.
        PublicData.getInstance().setPassenger(passenger);
        openActivity(EditPassengerActivity.class);
      }
    });
    passengerManagerList.setAdapter(adapter);
    // Loading is posted 100 ms later instead of run inline, so it happens after initView has
    // returned.
    handler.postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        presenter.loadPassengers(PublicData.getInstance().getOrderType());
      }
    }, 100);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_passenger_manager);
    // Views must be bound before initView, which uses the bound fields straight away.
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);
    initView();
  }
  
  @Override
  public void showPassengers(List<Passenger> passengers)
  {
    adapter.setPassengers(passengers);
  }
  
  @Override
  public void goBack()
  {
    closeActivity();
  }
  
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_passenger_manager, menu);
    return true;
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    boolean ret = true;
    int id = item.getItemId();
    if (id == android.R.id.home)
    {
      goBack();
    }
    else if (id == R.id.action_sync)
    {
      presenter.syncPassengers(PublicData.getInstance().getOrderType());
    }
    else if (id == R.id.action_confirm)
    {
      // An empty working copy is refused, so a confirmed selection always holds at least one
      // passenger.
      LinkedHashMap<String, Passenger> back = PublicData.getInstance().getBackupPassengerMap();
      if (back == null || back.size() <= 0)
      {
        CommonUtils.showToast("请选择乘车人");
      }
      else
      {
        CommonUtils.onEvent(PassengerManagerActivity.this, "乘客管理", "确认乘客信息");
        // Cleared and refilled in place rather than replaced, so holders of the old map reference
        // see the new selection.
        PublicData.getInstance().getPassengerMap().clear();
        PublicData.getInstance().getPassengerMap().putAll(PublicData.getInstance().getBackupPassengerMap());
        goBack();
      }
    }
    else
    {
      ret = super.onOptionsItemSelected(item);
    }
    return ret;
  }
  
}
