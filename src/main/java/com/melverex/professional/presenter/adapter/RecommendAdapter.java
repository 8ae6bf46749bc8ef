package com.melverex.professional.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melverex.professional.R;
import com.melverex.professional.model.entities.Recommend;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that shows recommend items with an icon loaded from a URI.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter$ViewHolder> {

    private List<Recommend> recommends;

    private DisplayImageOptions displayOptions;
    private ImageLoadingListener imageLoadingListener = new RecommendAdapter$AnimateFirstDisplayListener();


    RecommendAdapter$OnClickRecommendListener recommendClickListener;

    /**
     * A null list becomes an empty list, and a null listener makes taps do nothing.
     */
    public RecommendAdapter(List<Recommend> recommends, RecommendAdapter$OnClickRecommendListener recommendClickListener) {
        super();
        this.recommends = recommends;
        this.recommendClickListener = recommendClickListener;
        if (this.recommends == null) {
            this.recommends = new ArrayList<Recommend>();
        }
        // The same loading_icon is used for all three placeholder images.
        displayOptions = new DisplayImageOptions.Builder()
                .a(R.mipmap.loading_icon)
                .b(R.mipmap.loading_icon)
                .c(R.mipmap.loading_icon)
                .a(true)
                .b(true)
                .c(true)
                .build();
    }

    public RecommendAdapter$ViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view;
        // The item is inflated without a parent, so full-width layout params are set here.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new RecommendAdapter$ViewHolder(view);
    }


    public void bindItem(RecommendAdapter$ViewHolder holder, int position) {
        final Recommend recommend = recommends.get(position);
        holder.getItemRecommendName().setText(recommend.getName());
        holder.getItemRecommendDesc().setText(recommend.getDesc());
        // The shared listener fades an icon in only the first time its URI loads.
        ImageLoader.getInstance().displayImage(recommend.getIcon(), holder.getItemRecommendIcon(), displayOptions, imageLoadingListener);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recommendClickListener != null) {
                    recommendClickListener.onRecommendClick(recommend);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return recommends == null ? 0 : recommends.size();
    }

    @Override
    public void onBindViewHolder(RecommendAdapter$ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public RecommendAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

}
