/*
 * Shows a list of order summaries in a RecyclerView, one card per OrderDetail. The framework calls
 * onCreateViewHolder and onBindViewHolder, which hand off to buildViewHolder and fillHolder. The
 * adapter keeps its own reference to the list passed to setOrderDetails, so callers that change
 * that list afterwards must trigger a refresh themselves. An optional OnItemClickListener is
 * attached to each card as it is bound.
 */
package com.melverex.professional.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melverex.professional.R;
import com.melverex.professional.model.entities.OrderDetail;
import com.melverex.professional.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class LyOrderCenterAdapter extends RecyclerView.Adapter<LyOrderCenterAdapter.ViewHolder> {
    /**
     * Starts as an empty list, so getItemCount returns 0 and fillHolder is not reached until
     * setOrderDetails supplies data.
     */
    private List<OrderDetail> orderDetails;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_ly_order_center_status)
        TextView itemLyOrderCenterStatus;
        @Bind(R.id.item_ly_order_center_stations)
        TextView itemLyOrderCenterStations;
        @Bind(R.id.item_ly_order_center_time)
        TextView itemLyOrderCenterTime;
        @Bind(R.id.item_ly_order_center_sequence_no)
        TextView itemLyOrderCenterSequenceNo;
        @Bind(R.id.item_ly_order_center_price)
        TextView itemLyOrderCenterPrice;

        ViewHolder(View convertView) {

            super(convertView);
            ButterKnife.bind(this, convertView);
        }

        public TextView getStatusView() {
            return itemLyOrderCenterStatus;
        }

        public TextView getStationsView() {
            return itemLyOrderCenterStations;
        }

        public TextView getTimeView() {
            return itemLyOrderCenterTime;
        }

        public TextView getSequenceNoView() {
            return itemLyOrderCenterSequenceNo;
        }

        public TextView getPriceView() {
            return itemLyOrderCenterPrice;
        }
    }

    public LyOrderCenterAdapter() {
        super();
        if (orderDetails == null) {
            orderDetails = new ArrayList<>();
        }
    }

    public ViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so its layout params are replaced with explicit
        // ones in the next lines: full width, wrapped height, and an equal margin on every side
        // from CommonUtils.dpToPx(context, 5.0F).
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ly_order_center, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = CommonUtils.dpToPx(parent.getContext(), 5.0F);
        lp.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(lp);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Throws rather than returning null when position is outside the list.
     */
    public Object getItem(int position) {
        return orderDetails == null ? null : orderDetails.get(position);
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Read each time a card is bound, so a listener set after a card was bound reaches that card
     * only once it is bound again.
     */
    OnItemClickListener l;

    public void setOnItemClickListener(OnItemClickListener l) {
        this.l = l;
    }

    /**
     * Reads the OrderDetail at position and writes its ticket number, status, route, departure and
     * price into the holder's five views.
     */
    public void fillHolder(final ViewHolder holder, int position) {
        OrderDetail orderDetail = orderDetails.get(position);
        holder.getSequenceNoView().setText(orderDetail.getTicketnumber());
        String status = orderDetail.getOrderStatus();
        holder.getStatusView().setText(status);
        Context c = holder.getStatusView().getContext();
        // Only exact string matches select a color: one status uses color_accent, three use
        // color_primary, one uses the ARGB literal 0xfff53109, and every other value, null
        // included, uses text_color_secondary.
        if ("未支付".equals(status)) {
            holder.getStatusView().setTextColor(c.getResources().getColor(R.color.color_accent));
        } else if ("等待出票".equals(status) || "出票成功".equals(status) || "有退改记录".equals(status)) {
            holder.getStatusView().setTextColor(c.getResources().getColor(R.color.color_primary));
        } else if ("出票失败".equals(status)) {
            holder.getStatusView().setTextColor(0xfff53109);
        } else {
            holder.getStatusView().setTextColor(c.getResources().getColor(R.color.text_color_secondary));
        }
        holder.getStationsView().setText(orderDetail.getStartStation() + " - " + orderDetail.getEndStation());
        String start_time = "";
        // Drops the last three characters of the start time, so an 8-character value keeps its
        // first 5. A non-empty value shorter than 3 characters makes substring throw.
        if (!TextUtils.isEmpty(orderDetail.getTrainStartTime())) {
            start_time = orderDetail.getTrainStartTime().substring(0, orderDetail.getTrainStartTime().length() - 3);
        }
        holder.getTimeView().setText(start_time + "  " + orderDetail.getTrainCode());
        holder.getPriceView().setText(orderDetail.getTotalAmount() + "元");
        if (l != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the card is bound, so
                    // it follows moves made after binding.
                    int pos = holder.getLayoutPosition();
                    l.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    /**
     * A null argument keeps the current list but still calls notifyDataSetChanged.
     */
    public void setOrderDetails(List<OrderDetail> orderDetails) {
        if (orderDetails != null) {
            this.orderDetails = orderDetails;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orderDetails == null ? 0 : orderDetails.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        fillHolder(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }
}
