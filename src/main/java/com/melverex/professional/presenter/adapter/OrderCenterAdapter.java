/*
 * Shows a list of orders as card rows in a RecyclerView, one row per OrderDTOData. Each row shows
 * the sequence number, the first ticket's status, the first from and to station names, the date
 * with the train code, and the total price. RecyclerView calls onCreateViewHolder, which inflates
 * item_order_center with margins, then onBindViewHolder, which fills the ButterKnife-bound
 * TextViews through bindItem. setOrders swaps in the data and triggers a full refresh. A click
 * listener is attached only while a row is bound, so one set after binding reaches a row only once
 * that row is bound again.
 */
package com.melverex.professional.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melverex.professional.R;
import com.melverex.professional.model.entities.OrderDTOData;
import com.melverex.professional.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderCenterAdapter extends RecyclerView.Adapter {

    /**
     * Stays null until setOnItemClickListener is called, and bindItem checks it at bind time, so
     * rows bound earlier have no click handler.
     */
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Is the caller's list itself, not a copy, once setOrders has run; it is never null after
     * construction because setOrders ignores null.
     */
    private List<OrderDTOData> orders;

    public OrderCenterAdapter() {
        if (orders == null) {

            orders = new ArrayList<>();
        }
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so its layout params are built in code below rather
        // than taken from the layout file.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_center, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The value CommonUtils.dip2px returns for 5.0F is applied as the margin on all four
        // sides, spacing the cards apart.
        int margin = CommonUtils.dip2px(parent.getContext(), 5.0F);
        layoutParams.setMargins(margin, margin, margin, margin);
        inflate.setLayoutParams(layoutParams);

        return new ViewHolder(inflate);
    }

    public Object getItem(int i) {
        // orders is never null here, so an index outside 0 to getItemCount() - 1 throws
        // IndexOutOfBoundsException instead of returning null.
        return (orders == null) ? null : orders.get(i);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each order must have at least one ticket and at least one from and one to station name,
     * because element 0 of each list is read.
     */
    public void bindItem(final ViewHolder holder, int i) {
        OrderDTOData item = this.orders.get(i);
        holder.getItemOrderCenterSequenceNo().setText(item.getSequence_no());
        holder.getItemOrderCenterStatus().setText(item.getTickets().get(0).getTicket_status_name());
        // With first station names A and B, this shows "A - B".
        holder.getItemOrderCenterStations().setText(item.getFrom_station_name_page().get(0) + " - " + item.getTo_station_name_page().get(0));
        holder.getItemOrderCenterTime().setText(item.getStart_train_date_page() + "  " + item.getTrain_code_page());
        // A total of 100 is shown as "100元".
        holder.getItemOrderCenterPrice().setText(item.getTicket_total_price_page() + "元");
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, not captured from i, so it
                    // stays correct after items move without rebinding.
                    int position = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    public void setOrders(List<OrderDTOData> orders) {
        // A null list keeps the previous orders, but notifyDataSetChanged still runs and redraws
        // every row.
        if (orders != null) {
            this.orders = orders;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_order_center_status)
        TextView itemOrderCenterStatus;
        @Bind(R.id.item_order_center_stations)
        TextView itemOrderCenterStations;
        @Bind(R.id.item_order_center_time)
        TextView itemOrderCenterTime;
        @Bind(R.id.item_order_center_sequence_no)
        TextView itemOrderCenterSequenceNo;
        @Bind(R.id.item_order_center_price)
        TextView itemOrderCenterPrice;

        ViewHolder(View view) {
            super(view);
            // Fills the @Bind fields from the inflated view by id; the getters below return null
            // if this has not run.
            ButterKnife.bind(this, view);
        }

        public TextView getItemOrderCenterStatus() {
            return itemOrderCenterStatus;
        }

        public TextView getItemOrderCenterStations() {
            return itemOrderCenterStations;
        }

        public TextView getItemOrderCenterTime() {
            return itemOrderCenterTime;
        }

        public TextView getItemOrderCenterSequenceNo() {
            return itemOrderCenterSequenceNo;
        }

        public TextView getItemOrderCenterPrice() {
            return itemOrderCenterPrice;
        }
    }
}
