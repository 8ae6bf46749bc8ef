/*
 * Shows a searchable train station list with a letter sidebar and records the station the user
 * picks. onCreate inflates the layout, binds the views and calls initViews, which wires up the
 * list, sidebar and click handlers and asks the presenter to load stations 200 ms later. The
 * presenter is built with this activity as its view, and showStations, showNoStations and the
 * other interface methods here update the screen. A tap on a station saves it in PublicData,
 * stores it again as a type 1 row, logs an event and calls goBack. The searchActive flag, set when
 * the search action opens, makes the next goBack stay on this screen instead of opening
 * MainActivity.
 */
package com.melverex.professional.view.impl;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melverex.professional.R;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.greendao.TrainStationDao;
import com.melverex.professional.presenter.TrainStationPresenter;
import com.melverex.professional.presenter.adapter.TrainStationAdapter;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.DatabaseManager;
import com.melverex.professional.view.ITrainStationView;
import com.melverex.professional.widget.DividerItemDecoration;
import com.melverex.professional.widget.SideBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainStationActivity extends BaseActivity implements ITrainStationView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.train_station_list)
    RecyclerView trainStationList;
    @Bind(R.id.train_station_none)
    TextView trainStationNone;
    @Bind(R.id.train_station_dialog)
    TextView trainStationDialog;
    @Bind(R.id.train_station_sidebar)
    SideBar trainStationSidebar;

    LinearLayoutManager layoutManager;
    TrainStationPresenter presenter;
    TrainStationAdapter adapter;
    SearchView searchView;

    /**
     * Created along with the activity, so it posts to the looper of the constructing thread, where
     * the delayed load in initViews runs.
     */
    Handler handler = new Handler();
    /**
     * Label sent with every tracked event; initViews sets it before any click can send it.
     */
    String typeLabel =
            "";
    /**
     * True while the search action is open; goBack consumes it, and station clicks and search
     * collapse clear it.
     */
    boolean searchActive;

    @Override
    protected void initViews() {
        // PublicData decides whether a departure station (出发地) or a destination (目的地) is being
        // chosen.
        if (PublicData.getInstance().isStartTrainStation()) {
            typeLabel =
                    "出发地";
        } else {
            typeLabel =
                    "目的地";
        }
        // Both callbacks only forward to the base class, so scrolling has no extra effect.
        trainStationList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // layout manager
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        trainStationList.setLayoutManager(layoutManager);
        // item animator
        trainStationList.setItemAnimator(new DefaultItemAnimator());
        // item decoration
        trainStationList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        // adapter
        adapter = new TrainStationAdapter();
        trainStationList.setAdapter(adapter);
        presenter = new TrainStationPresenter(this);

        // letter dialog shown while touching the sidebar
        trainStationSidebar.setDialogView(trainStationDialog);
        // click sidebar scroll recycler view
        trainStationSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The special entries current, history and popular map to character codes 0, 1 and
                // 2 instead of their first character, so they look up their own sections; any
                // other entry uses its first character, e.g. "B" looks up 'B'.
                char c = s.charAt(0);
                if ("当前".equals(s)) {
                    c =
                            0;
                } else if ("历史".equals(s)) {
                    c =
                            1;
                } else if ("热门".equals(s)) {
                    c =
                            2;
                }
                int position = adapter.getPositionForSection(c);
                // -1 means the adapter has no section for the character, so the list stays where
                // it is.
                if (position != -1) {
                    layoutManager.scrollToPosition(position);
                }
            }
        });

        adapter.setOnItemClickListener(new TrainStationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Cleared first so that the goBack call below opens MainActivity rather than only
                // closing search.
                searchActive = false;
                TrainStation from = (TrainStation) adapter.getItem(position);
                PublicData.getInstance().saveSelectedStation(from);
                TrainStationDao dao = DatabaseManager.getInstance().getDaoSession().getTrainStationDao();
                // Deletes every stored row with this name and type 1 before inserting, so each
                // pick leaves exactly one type 1 row for the station; this delete bypasses
                // greenDAO's identity scope, which the detach below handles for this entity.
                dao.queryBuilder().where(TrainStationDao.Properties.StationName.eq(from.getStationName()), TrainStationDao.Properties.Type.eq(1)).buildDelete().executeDeleteWithoutDetachingEntities();
                // Detached and given a null id, the entity becomes a new row; the row it was loaded
                // from stays as it is.
                dao.detach(from);
                from.setId(null);
                from.setType(1);
                dao.insert(from);
                String stationName = from.getStationName();
                Map<String, String> param = new HashMap<>();
                // A tap in the plain list always reports the city type as 列表城市, a list city.
                param.put(
                        "城市类型",
                        "列表城市");
                param.put(
                        "城市名称",
                        stationName + "");
                CommonUtils.trackEvent(TrainStationActivity.this,
                        "车站选择",
                        typeLabel,
                        param);
                goBack();
            }

            @Override
            public void onSectionClick(int type, TrainStation from) {
                // Repeats the save, delete and reinsert steps of onItemClick for a station picked
                // from a section; only the tracked city type differs.
                searchActive = false;
                PublicData.getInstance().saveSelectedStation(from);
                TrainStationDao dao = DatabaseManager.getInstance().getDaoSession().getTrainStationDao();
                dao.queryBuilder().where(TrainStationDao.Properties.StationName.eq(from.getStationName()), TrainStationDao.Properties.Type.eq(1)).buildDelete().executeDeleteWithoutDetachingEntities();
                dao.detach(from);
                from.setId(null);
                from.setType(1);
                dao.insert(from);
                String s = "";
                // Types 0, 2 and 1 label the current, popular and history sections; any other
                // value sends an empty city type.
                if (type == 0) {
                    s =
                            "当前城市";
                } else if (type == 2) {
                    s =
                            "热门城市";
                } else if (type == 1) {
                    s =
                            "历史城市";
                }
                String stationName = from.getStationName();
                Map<String, String> param = new HashMap<>();
                param.put(
                        "城市类型",
                        s + "");
                param.put(
                        "城市名称",
                        stationName + "");
                CommonUtils.trackEvent(TrainStationActivity.this,
                        "车站选择",
                        typeLabel,
                        param);
                goBack();
            }
        });
        // The first load waits 200 ms after initViews and runs on the handler's thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadStations();
            }
        }, 200);
    }

    @Override
    public void showStations(List<TrainStation> stationList, boolean isHistoryAndHotOk) {
        adapter.updateData(stationList, isHistoryAndHotOk);
    }

    @Override
    public void goBack() {
        // With search open, the first back request only clears the flag and stays here; a second
        // back request then opens MainActivity.
        if (!searchActive) {
            CommonUtils.startActivity(this, MainActivity.class);
        } else {
            searchActive = !searchActive;
        }
    }

    @Override
    public void hideNoStations() {
        trainStationNone.setVisibility(View.GONE);
    }

    @Override
    public void showNoStations() {
        trainStationNone.setVisibility(View.VISIBLE);
    }

    @Override
    public void scrollToTop() {
        // Skips the scroll on an empty list, where position 0 does not exist.
        if (adapter.getItemCount() > 0) {
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife binds its views, and both
        // setSupportActionBar and initViews use those bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_station);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_train_station, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change refilters with the text in lower case; returning true marks the
                // change as handled.
                presenter.filterStations(newText.toLowerCase());
                return true;
            }
        });
        // On ICE_CREAM_SANDWICH and above, collapsing the action item clears searchActive; older
        // versions rely on the SearchView close listener instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    searchActive = false;
                    return true;
                }
            });
        } else {
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    searchActive = false;
                    // Returning false lets the SearchView run its default close behaviour.
                    return false;
                }
            });
        }
        searchView.setQueryHint("汉字/全拼/简拼");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean result = false;
        // Opening search sets the flag that goBack reads, sync asks the presenter to download
        // stations, and the home arrow goes through goBack just as a station pick does.
        if (id == R.id.action_search) {
            searchActive = true;
            result = true;
        } else if (id == R.id.action_sync) {
            presenter.downloadStations();
            result = true;
        } else if (id == android.R.id.home) {
            goBack();
            result = true;
        } else {
            // Any other item goes to the base class, and its result is returned.
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
