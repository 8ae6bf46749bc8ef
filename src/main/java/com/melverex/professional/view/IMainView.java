/*
 * Contract for the main screen: it displays query history held in an LRU map of query records
 * keyed by string, and it opens each of the app's sections on request.
 */
package com.melverex.professional.view;

import com.melverex.professional.app.BaseView;
import com.melverex.professional.model.entities.QueryRecord;
import com.melverex.professional.utils.LRULinkedHashMap;

public interface IMainView extends BaseView {
    void showQueryHistory(LRULinkedHashMap<String,QueryRecord> queryRecordLRULinkedHashMap);

    void showTrainQuery();

    void showPassengerManager();

    void showOrderCenter();

    void showSetting();

    void showBulletin();

    void showAbout();

    void showScheme();
}
