package com.melverex.professional.app;

import com.melverex.professional.core.BusProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the presenters: registers the presenter on the bus, where its models post their events.
 */
public class BasePresenter {
    private List<BaseModel> models = new ArrayList<>();

    public BasePresenter(BaseView view) {
        BusProvider.getInstance().register(this);
    }

    public void addModel(BaseModel model) {
        models.add(model);
    }
}
