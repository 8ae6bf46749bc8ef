/*
 * Refreshes the bulletin list. The refresh indicator is shown, and OtherModel is asked for the
 * list with a false argument. When the BulletinListEvent arrives, the indicator is hidden and the
 * list is both cached in PublicData and handed to the view.
 */
package com.melverex.professional.presenter;

import com.melverex.professional.app.BasePresenter;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.model.IOtherModel;
import com.melverex.professional.model.entities.Bulletin;
import com.melverex.professional.model.entities.BulletinList;
import com.melverex.professional.model.event.BulletinListEvent;
import com.melverex.professional.model.impl.OtherModel;
import com.melverex.professional.view.IBulletinCenterView;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * BulletinCenterPresenter引用的逻辑处理
 */
public class BulletinCenterPresenter extends BasePresenter {

    private IOtherModel model;
    private IBulletinCenterView view;
    public BulletinCenterPresenter(IBulletinCenterView view){
        super(view);
        this.view = view;
        this.model =new OtherModel();
        addModel(model);
    }
    /**
     * 刷新公告列表
     */
    public void refreshBulletinList(){
        view.showRefreshing();
        // The result arrives later in onBulletinList, which stops the refresh indicator.
        model.getBulletinList(false);
    }

    public void onRelease() {

    }

    /**
     * Only a non-null list is stored and shown. An empty list still replaces what was shown, while
     * a null payload or null list keeps the previous display.
     */
    @Subscribe
    public void onBulletinList(BulletinListEvent event){
        view.hideRefreshing();
        BulletinList bulletinList=event.getBulletinList();
        if(bulletinList!=null){
            List<Bulletin> bulletins = bulletinList.getList();
            if(bulletins!=null){
                // The list is cached in PublicData before it is shown, so the singleton holds the
                // same list the screen displays.
                PublicData.getInstance().setBulletins(bulletins);
                view.showBulletins(bulletins);
            }
        }
    }
}
