package com.melverex.professional.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for a wrap_content RecyclerView inside a scroll view: with auto-measure on,
 * the RecyclerView lays out and measures its children while measuring itself, so under the scroll
 * view's unbounded height it takes the height of all its rows.
 */
public class WrappingLinearLayoutManager extends LinearLayoutManager {

    public WrappingLinearLayoutManager(Context context) {
        super(context);
        // Set in the constructor, so every instance measures its rows from the first layout on.
        setAutoMeasureEnabled(true);
    }
}
