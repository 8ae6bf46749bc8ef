/*
 * Lists Recommend items as rows with name, description and an icon loaded through Universal Image
 * Loader, and reports a tapped item to OnClickRecommendListener. The constructor keeps the given
 * list by reference, replacing null with an empty list, and builds one set of display options used
 * for every icon. An icon fades in only the first time its URI finishes loading; this is tracked
 * in a static list shared by all adapter instances.
 */
package com.melverex.professional.presenter.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melverex.professional.R;
import com.melverex.professional.model.entities.Recommend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {

    private List<Recommend> recommends;

    private DisplayImageOptions displayOptions;
    private ImageLoadingListener imageLoadingListener = new RecommendAdapter.AnimateFirstDisplayListener();


    RecommendAdapter.OnClickRecommendListener recommendClickListener;

    public RecommendAdapter(List<Recommend> recommends, RecommendAdapter.OnClickRecommendListener recommendClickListener) {
        super();
        this.recommends = recommends;
        this.recommendClickListener = recommendClickListener;
        if (this.recommends == null) {
            this.recommends = new ArrayList<Recommend>();
        }
        // The loading icon stands in while loading, for an empty URI and on failure. Images are
        // cached in memory and on disk, and their EXIF orientation is taken into account.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.loading_icon)
                .showImageForEmptyUri(R.mipmap.loading_icon)
                .showImageOnFail(R.mipmap.loading_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    public RecommendAdapter.ViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflated with a null parent, so full width and wrapped height are set here.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new RecommendAdapter.ViewHolder(view);
    }


    public void bindItem(RecommendAdapter.ViewHolder holder, int position) {
        final Recommend recommend = recommends.get(position);
        holder.getItemRecommendName().setText(recommend.getName());
        holder.getItemRecommendDesc().setText(recommend.getDesc());
        // displayImage loads in the background and calls imageLoadingListener when done, which
        // decides whether to fade the icon in.
        ImageLoader.getInstance().displayImage(recommend.getIcon(), holder.getItemRecommendIcon(), displayOptions, imageLoadingListener);
        // Each bind installs a new handler that captures this position's Recommend, so a recycled
        // holder never reports the item it showed before.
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
    public void onBindViewHolder(RecommendAdapter.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public RecommendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Synchronized list of URIs already shown once. Nothing here removes entries, so it grows
         * by one per distinct URI.
         */
        public static final List<String> loadedImageUris = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap skips the animation. The cast relies on the view being an ImageView,
            // as it is when bindItem passes the icon.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // For example, the first completed load of URI U fades in over 500 ms and records
                // U; later loads of U, such as after scrolling back, appear without animation.
                boolean firstDisplay = !loadedImageUris.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedImageUris.add(imageUri);
                }
            }
        }
    }

    public interface OnClickRecommendListener {
        void onRecommendClick(Recommend recommend);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_recommend_icon)
        ImageView itemRecommendIcon;
        @Bind(R.id.item_recommend_name)
        TextView itemRecommendName;
        @Bind(R.id.item_recommend_desc)
        TextView itemRecommendDesc;

        ViewHolder(View view) {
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
}
