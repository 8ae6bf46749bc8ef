package com.melverex.professional.presenter;

import com.melverex.professional.app.BasePresenter;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.model.IOtherModel;
import com.melverex.professional.model.event.RecommendEvent;
import com.melverex.professional.model.impl.OtherModel;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.view.IMainView;
import com.squareup.otto.Subscribe;

/**
 * MainPresenter引用的逻辑处理: the query history, the query button's station check and the app
 * recommendations that RecommendActivity shows.
 */
public class MainPresenter extends BasePresenter {

    private IMainView view;
    private IOtherModel otherModel;

    public MainPresenter(IMainView view) {
        super(view);
        this.view = view;
        otherModel = new OtherModel();
        addModel(otherModel);
    }

    /**
     * 显示查询记录
     */
    public void loadQueryHistory() {
        view.showQueryHistory(PublicData.getInstance().getQueryRecords());
    }

    /**
     * 获取APP推荐; the list arrives as a RecommendEvent.
     */
    public void loadAppRecommend() {
        otherModel.getAppRecommond();
    }

    /**
     * 查询车次: opens the train list once both stations are chosen.
     */
    public void queryTrains() {
        // The start station is checked first. With both stations missing, only the start-station
        // toast shows.
        if (PublicData.getInstance().getStartStation() == null) {
            CommonUtils.showToast("请选择出发站");
        } else if (PublicData.getInstance().getEndStation() == null) {
            CommonUtils.showToast("请选择到达站");
        } else {
            view.showTrainQuery();
        }
    }

    @Subscribe
    public void onRecommend(RecommendEvent event) {
        // The list is only stored here and nothing is redrawn. Screens that read
        // PublicData.recommends see it the next time they read it.
        PublicData.getInstance().setRecommends(event.getList());
    }
}
