/*
 * Shows train-number items in a dialog. The constructor keeps the caller's list, and onCreate
 * inflates the layout, sets up a vertical RecyclerView and hands that list to a TrainNoAdapter.
 */
package com.melverex.professional.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.melverex.professional.R;
import com.melverex.professional.model.entities.TrainNoItem;
import com.melverex.professional.presenter.adapter.TrainNoAdapter;

import java.util.List;

public class TrainNoDialog extends Dialog {

    private Context context;
    private List<TrainNoItem> trainNos;

    public TrainNoDialog(Context context, List<TrainNoItem> items) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.trainNos = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_no_dialog);
        RecyclerView trainItemsView =
                (RecyclerView) findViewById(R.id.train_no_dialog_recycler);
        // Declares that adapter changes do not alter the RecyclerView's own size, so it can skip a
        // full relayout of itself when items change.
        trainItemsView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        trainItemsView.setLayoutManager(mLayoutManager);

        trainItemsView.setItemAnimator(new DefaultItemAnimator());

        TrainNoAdapter adapter = new TrainNoAdapter();
        trainItemsView.setAdapter(adapter);

        // The items are handed over only after the adapter is attached to the view.
        adapter.setItems(trainNos);
    }
}
