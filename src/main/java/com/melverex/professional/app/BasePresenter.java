package com.melverex.professional.app;

import com.melverex.professional.core.BusProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base of the presenters: registers the presenter on the bus, where its models post their events,
 * until its screen is destroyed (BaseActivity.onDestroy calls release).
 */
public class BasePresenter {
    /**
     * Holds every presenter still on the bus. An entry stays here, and stays registered, until
     * release is called with its view.
     */
    private static final List<BasePresenter> registered = new ArrayList<>();

    private final BaseView view;
    private List<BaseModel> models = new ArrayList<>();

    public BasePresenter(BaseView view) {
        this.view = view;
        BusProvider.getInstance().register(this);
        registered.add(this);
    }

    public void addModel(BaseModel model) {
        models.add(model);
    }

    /**
     * Takes the presenters of a destroyed screen off the bus.
     */
    static void release(BaseView view) {
        for (Iterator<BasePresenter> it = registered.iterator(); it.hasNext(); ) {
            BasePresenter presenter = it.next();
            // Compared by identity: all the presenters of this view are removed, and those of
            // other screens are kept.
            if (presenter.view == view) {
                BusProvider.getInstance().unregister(presenter);
                // Removed through the iterator, because removing from the list inside the loop
                // would throw ConcurrentModificationException.
                it.remove();
            }
        }
    }
}
