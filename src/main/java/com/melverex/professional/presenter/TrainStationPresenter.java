/*
 * Backs the station picker. loadStations or downloadStations ask the model for the station list,
 * and onTrainStation keeps it in stations and shows it. filterStations and the SectionIndexer
 * methods read that same list without a null check, so it must have arrived first. showStations
 * receives a flag saying whether the list is a search result.
 */
package com.melverex.professional.presenter;

import android.text.TextUtils;
import android.widget.SectionIndexer;

import com.melverex.professional.app.BasePresenter;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.model.ITrainStationModel;
import com.melverex.professional.model.event.TrainStationEvent;
import com.melverex.professional.model.impl.TrainStationModel;
import com.melverex.professional.view.ITrainStationView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class TrainStationPresenter extends BasePresenter implements SectionIndexer {
    ITrainStationView view;
    ITrainStationModel stationModel;
    List<TrainStation> stations;
    private int currentSectionIndex = -1;

    public TrainStationPresenter(ITrainStationView iView) {
        super(iView);
        view = iView;
        stationModel = new TrainStationModel();
        addModel(stationModel);
    }

    public void filterStations(String keyword) {
        boolean hasFilter = true;
        boolean isSearchResult = true;
        List<TrainStation> filterStationList = new ArrayList<>();
        // An empty keyword shows the full list with isSearchResult false.
        if (TextUtils.isEmpty(keyword)) {
            hasFilter = false;
            filterStationList = stations;
            view.hideNoStations();

        } else {
            // Matching is a case-sensitive prefix test on the station name, its QuanPin or its
            // JianPin; the keyword must match the start of one of them.
            filterStationList.clear();
            // Match by station name, full pinyin or pinyin initials
            for (TrainStation trainStation : stations) {
                String station = trainStation.getStationName();
                String quanpin = trainStation.getQuanPin();
                String jianpin = trainStation.getJianPin();
                if (station.startsWith(keyword)
                        || quanpin.startsWith(keyword)
                        || jianpin.startsWith(keyword)) {
                    filterStationList.add(trainStation);
                }
            }
        }
        // With no match the empty label shows, isSearchResult stays true and the list is emptied.
        if (filterStationList.size() == 0) {
            view.showNoStations();
        } else {
            view.hideNoStations();
            // A non-empty list gets a false flag only when no filter applied; a non-empty filtered
            // list keeps the flag true.
            isSearchResult = hasFilter;
        }
        view.showStations(filterStationList, isSearchResult);
        // Every call returns to the top of the list, filtered or not.
        view.scrollToTop();
    }


    public void loadStations() {
        stationModel.getTrainStationList();
    }

    public void downloadStations() {
        view.showProgress();
        stationModel.downloadTrainStationList();

    }

    @Override
    public int getPositionForSection(int section) {
        // Returns the index of the first station whose sort letters, upper-cased, begin with the
        // section character. For section 'B' (66) and sort letters [a, b, b] it returns 1; -1
        // means no station starts with it.
        for (int i = 0; i < stations.size(); i++) {
            if (stations.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Past the end of the list the section is 0; otherwise it is the character code of the
        // first sort letter, taken as is.
        if (stations.size() <= position) {
            return 0;
        }
        return stations.get(position).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section labels are provided, so an empty array is returned.
        return new Object[0];
    }

    @Subscribe
    public void onTrainStation(TrainStationEvent trainStationEvent) {
        view.dismissProgress();
        // The received list replaces stations even when null, and only a non-null list is shown.
        stations = trainStationEvent.getList();
        if (stations != null) {
            view.showStations(stations, false);
        }
    }
}
