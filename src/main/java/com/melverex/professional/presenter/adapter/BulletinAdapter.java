/*
 * Displays a list of bulletins in a RecyclerView, where each row shows a title, a description and,
 * when one is present, a creation time converted from a seconds timestamp. The list comes from
 * setBulletins and is read again on every bind. onCreateViewHolder and onBindViewHolder pass their
 * work to createItemViewHolder and bindViewHolder. A click listener registered before binding is
 * attached to each bound row and receives that row's current position and its Bulletin.
 */
package com.melverex.professional.presenter.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.melverex.professional.R;
import com.melverex.professional.model.entities.Bulletin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 公告的适配器
 */
public class BulletinAdapter extends RecyclerView.Adapter {

    /**
     * Null until setBulletins is called; getItemCount reports 0 while it is null.
     */
    private List<Bulletin> bulletins;
    private Activity activity;
    private LayoutInflater inflater;

    public BulletinAdapter(Activity activity) {
        this.activity = activity;
        // The inflater is built once from the activity and reused for every row.
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * 将秒级时间戳格式化为 yyyy-MM-dd HH:mm
     *
     * @param timeCreate
     * @return
     */
    private String formatTimestamp(String timeCreate) {

        // Seconds become milliseconds for Date, e.g. "1500000000" becomes 1500000000000; a
        // non-numeric string throws NumberFormatException.
        long time = Long.valueOf(timeCreate) * 1000;

        // A new formatter is made on each call, so it uses the device's current default locale and
        // time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(time);
        return sdf.format(date);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return bulletins == null ? 0 : bulletins.size();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view to it; RecyclerView adds it later.
        View view = inflater.inflate(R.layout.item_bulletin_center, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Read at bind time, so only rows bound after setOnItemClickListener get a click handler.
     */
    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void bindViewHolder(final ViewHolder holder, int position) {
        final Bulletin bulletin = bulletins.get(position);
        holder.getBulletinTitle().setText(bulletin.getTitle());
        holder.getBulletinDesc().setText(bulletin.getDesc());
        //时间为空则隐藏
        if (!TextUtils.isEmpty(bulletin.getCreated_at())) {
            holder.getBulletinDateTime().setText(formatTimestamp(bulletin.getCreated_at()));
            // Visibility is set in both branches because a recycled holder keeps the state of the
            // row it showed before.
            holder.bulletinDateLayout.setVisibility(View.VISIBLE);
        }else
        {
            holder.bulletinDateLayout.setVisibility(View.GONE);
        }
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, since the row may have moved
                    // after it was bound; the bulletin is the one captured at bind.
                    int position = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, position, bulletin);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Bulletin bulletin);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.bulletin_date_layout)
        LinearLayout bulletinDateLayout;
        @Bind(R.id.bulletin_title)
        TextView bulletinTitle;
        @Bind(R.id.bulletin_desc)
        TextView bulletinDesc;
        @Bind(R.id.bulletin_date_time)
        TextView bulletinDateTime;

        ViewHolder(View view) {
            super(view);
            butterknife.ButterKnife.bind(this, view);
        }

        public TextView getBulletinTitle() {
            return bulletinTitle;
        }

        public TextView getBulletinDesc() {
            return bulletinDesc;
        }

        public TextView getBulletinDateTime() {
            return bulletinDateTime;
        }
    }

    /**
     * 设置数据
     */
    public void setBulletins(List<Bulletin> bulletins) {
        // Stores the reference as given; rows change on screen only after notifyDataSetChanged.
        this.bulletins = bulletins;
    }
}
