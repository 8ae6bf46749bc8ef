package com.melverex.professional.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melverex.professional.R;

/**
 * Holds one recommend row's views, bound in the constructor.
 */
public class RecommendAdapter$ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_recommend_icon)
        ImageView itemRecommendIcon;
        @Bind(R.id.item_recommend_name)
        TextView itemRecommendName;
        @Bind(R.id.item_recommend_desc)
        TextView itemRecommendDesc;

        RecommendAdapter$ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public ImageView getItemRecommendIcon() {
            return itemRecommendIcon;
        }

        public TextView getItemRecommendName() {
            return itemRecommendName;
        }

        public TextView getItemRecommendDesc() {
            return itemRecommendDesc;
        }
    }
