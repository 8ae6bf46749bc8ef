/*
 * Shows the tickets of one order as card rows in a RecyclerView, one row per Ticket. Each row
 * shows the passenger, seat, coach, train, stations, departure date, price, ticket type and
 * status. RecyclerView calls onCreateViewHolder, which inflates item_order_detail with margins,
 * then onBindViewHolder, which passes the row to bindItem to fill eleven ButterKnife-bound
 * TextViews. setTickets replaces the data and redraws every row. An optional click listener is
 * attached during binding and reports the row's layout position at click time.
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
import com.melverex.professional.model.entities.Ticket;
import com.melverex.professional.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter {
    /**
     * Null until setOnItemClickListener is called; bindItem reads it each time a row is bound, so
     * set it before setTickets to cover every row.
     */
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holds the caller's list reference after setTickets; it starts as an empty list and never
     * becomes null because setTickets skips null.
     */
    private List<Ticket> tickets;

    public OrderDetailAdapter() {
        if (tickets == null) {

            tickets = new ArrayList<>();
        }
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so MATCH_PARENT width and WRAP_CONTENT height are set in code
        // just below.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The result of CommonUtils.dip2px for 5.0F becomes an equal margin on every side of the
        // card.
        int margin = CommonUtils.dip2px(parent.getContext(), 5.0F);
        layoutParams.setMargins(margin, margin, margin, margin);
        inflate.setLayoutParams(layoutParams);

        return new ViewHolder(inflate);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each ticket must carry a non-null passenger object and station-train object, since their
     * fields are read without checks; i must lie within 0 to getItemCount() - 1.
     */
    public void bindItem(final ViewHolder holder, int i) {
        Ticket item = this.tickets.get(i);
        // The coach name gets the suffix 车, so coach 05 shows "05车".
        holder.getItemOrderDetailCoachName().setText(item.getCoach_name() + "车");
        holder.getItemOrderDetailPassengerIdTypeName().setText(item.getPassengerDTO().getPassenger_id_type_name());
        holder.getItemOrderDetailPassengerName().setText(item.getPassengerDTO().getPassenger_name());
        holder.getItemOrderDetailSeatName().setText(item.getSeat_name());
        holder.getItemOrderDetailSeatTypeName().setText(item.getSeat_type_name());
        // The departure date gets the suffix 开, so a date shown as 2 is shown as "2开".
        holder.getItemOrderDetailStartTrainDatePage().setText(item.getStart_train_date_page() + "开");
        // From station A and to station B are joined as "A - B" from the ticket's station-train
        // object.
        holder.getItemOrderDetailStations().setText(item.getStationTrainDTO().getFrom_station_name() + " - " + item.getStationTrainDTO().getTo_station_name());
        holder.getItemOrderDetailStationTrainCode().setText(item.getStationTrainDTO().getStation_train_code());
        // A ticket price of 50 is shown as "50元"; this uses the string form of the price, not a
        // number.
        holder.getItemOrderDetailStrTicketPricePage().setText(item.getStr_ticket_price_page() + "元");
        // The status text is prefixed with the label 车票状态：, so a status S shows "车票状态：S".
        holder.getItemOrderDetailTicketStatusName().setText("车票状态：" + item.getTicket_status_name());
        holder.getItemOrderDetailTicketTypeName().setText(item.getTicket_type_name());
        // Without a listener, no click handler is installed and taps on the row do nothing.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is taken when the tap happens, so the reported index
                    // matches where the row sits on screen even if the list shifted after binding.
                    int position = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    public void setTickets(List<Ticket> tickets) {
        // Passing null leaves the old tickets in place while still calling notifyDataSetChanged,
        // so every row is rebound from the old data.
        if (tickets != null) {
            this.tickets = tickets;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list; the null check never fires because the list is set in the
        // constructor and setTickets never assigns null.
        return tickets == null ? 0 : tickets.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder, which only creates
        // this class's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_order_detail_start_train_date_page)
        TextView itemOrderDetailStartTrainDatePage;
        @Bind(R.id.item_order_detail_stations)
        TextView itemOrderDetailStations;
        @Bind(R.id.item_order_detail_station_train_code)
        TextView itemOrderDetailStationTrainCode;
        @Bind(R.id.item_order_detail_seat_type_name)
        TextView itemOrderDetailSeatTypeName;
        @Bind(R.id.item_order_detail_coach_name)
        TextView itemOrderDetailCoachName;
        @Bind(R.id.item_order_detail_seat_name)
        TextView itemOrderDetailSeatName;
        @Bind(R.id.item_order_detail_passenger_name)
        TextView itemOrderDetailPassengerName;
        @Bind(R.id.item_order_detail_passenger_id_type_name)
        TextView itemOrderDetailPassengerIdTypeName;
        @Bind(R.id.item_order_detail_str_ticket_price_page)
        TextView itemOrderDetailStrTicketPricePage;
        @Bind(R.id.item_order_detail_ticket_status_name)
        TextView itemOrderDetailTicketStatusName;
        @Bind(R.id.item_order_detail_ticket_type_name)
        TextView itemOrderDetailTicketTypeName;

        ViewHolder(View view) {
            super(view);
            // Binds the eleven @Bind fields to views in item_order_detail by id; a layout missing
            // any of these ids makes this call fail.
            ButterKnife.bind(this, view);
        }

        public TextView getItemOrderDetailStartTrainDatePage() {
            return itemOrderDetailStartTrainDatePage;
        }

        public TextView getItemOrderDetailStations() {
            return itemOrderDetailStations;
        }

        public TextView getItemOrderDetailStationTrainCode() {
            return itemOrderDetailStationTrainCode;
        }

        public TextView getItemOrderDetailSeatTypeName() {
            return itemOrderDetailSeatTypeName;
        }

        public TextView getItemOrderDetailCoachName() {
            return itemOrderDetailCoachName;
        }

        public TextView getItemOrderDetailSeatName() {
            return itemOrderDetailSeatName;
        }

        public TextView getItemOrderDetailPassengerName() {
            return itemOrderDetailPassengerName;
        }

        public TextView getItemOrderDetailPassengerIdTypeName() {
            return itemOrderDetailPassengerIdTypeName;
        }

        public TextView getItemOrderDetailStrTicketPricePage() {
            return itemOrderDetailStrTicketPricePage;
        }

        public TextView getItemOrderDetailTicketStatusName() {
            return itemOrderDetailTicketStatusName;
        }

        public TextView getItemOrderDetailTicketTypeName() {
            return itemOrderDetailTicketTypeName;
        }
    }
}
