/*
 * Shows one card per passenger ticket of a single order. The train fields shown on every card
 * (departure time, stations, train code) come from the one OrderDetail passed to the constructor.
 * The per-ticket fields come from the OrderDetailItem list set through setOrderDetailItems. The
 * framework drives creation and binding through onCreateViewHolder and onBindViewHolder, which
 * call buildViewHolder and fillHolder. Clicks are forwarded to an optional OnItemClickListener
 * with the card's current layout position.
 */
package com.melverex.professional.presenter.adapter;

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
import com.melverex.professional.model.entities.OrderDetailItem;
import com.melverex.professional.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class LyOrderDetailAdapter extends RecyclerView.Adapter<LyOrderDetailAdapter.ViewHolder> {
    /**
     * Starts empty, so nothing is bound, and the shared orderDetail is not read, until items are
     * supplied.
     */
    private List<OrderDetailItem> orderDetailItems;
    /**
     * Shared by every row and read on each bind, so a null here makes fillHolder throw once the
     * list is not empty.
     */
    private OrderDetail orderDetail;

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

        ViewHolder(View convertView) {

            super(convertView);
            ButterKnife.bind(this, convertView);
        }

        public TextView getStartTrainDatePageView() {
            return itemOrderDetailStartTrainDatePage;
        }

        public TextView getStationsView() {
            return itemOrderDetailStations;
        }

        public TextView getStationTrainCodeView() {
            return itemOrderDetailStationTrainCode;
        }

        public TextView getSeatTypeNameView() {
            return itemOrderDetailSeatTypeName;
        }

        public TextView getCoachNameView() {
            return itemOrderDetailCoachName;
        }

        public TextView getSeatNameView() {
            return itemOrderDetailSeatName;
        }

        public TextView getPassengerNameView() {
            return itemOrderDetailPassengerName;
        }

        public TextView getPassengerIdTypeNameView() {
            return itemOrderDetailPassengerIdTypeName;
        }

        public TextView getStrTicketPricePageView() {
            return itemOrderDetailStrTicketPricePage;
        }

        public TextView getTicketStatusNameView() {
            return itemOrderDetailTicketStatusName;
        }

        public TextView getTicketTypeNameView() {
            return itemOrderDetailTicketTypeName;
        }
    }

    public LyOrderDetailAdapter(OrderDetail orderDetail) {
        super();
        this.orderDetail = orderDetail;
        if (orderDetailItems == null) {
            orderDetailItems = new ArrayList<>();
        }
    }

    public ViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the next lines set width to match the parent, height to
        // wrap content, and an equal margin on every side from CommonUtils.dpToPx(context, 5.0F).
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = CommonUtils.dpToPx(parent.getContext(), 5.0F);
        lp.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(lp);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Only cards bound while this is non-null get a click handler. Setting it later affects cards
     * only as they are bound again.
     */
    OnItemClickListener l;

    public void setOnItemClickListener(OnItemClickListener l) {
        this.l = l;
    }

    public void fillHolder(final ViewHolder holder, int position) {
        OrderDetailItem item = orderDetailItems.get(position);
        // The coach view is always cleared and the ID-type view always shows a fixed literal,
        // whatever the item holds.
        holder.getCoachNameView().setText("");
        holder.getPassengerIdTypeNameView().setText("二代身份证");
        holder.getPassengerNameView().setText(item.getUserName());
        // An empty or null seat number shows as blank text rather than "null".
        holder.getSeatNameView().setText(TextUtils.isEmpty(item.getZuoweihao()) ? "" : item.getZuoweihao());
        // realSeatType wins when non-empty. For example, realSeatType "" with seatType "A" shows
        // "A".
        holder.getSeatTypeNameView().setText(TextUtils.isEmpty(item.getRealSeatType()) ? item.getSeatType() : item.getRealSeatType());
        String start_time = "";
        // Keeps all but the last three characters of the order's start time. For example, a value
        // of length 8 shows its first 5 characters, followed by the suffix. A non-empty value
        // shorter than 3 characters throws.
        if (!TextUtils.isEmpty(orderDetail.getTrainStartTime())) {
            start_time = orderDetail.getTrainStartTime().substring(0, orderDetail.getTrainStartTime().length() - 3);
        }
        holder.getStartTrainDatePageView().setText(start_time + "开");
        holder.getStationsView().setText(orderDetail.getStartStation() + " - " + orderDetail.getEndStation());
        holder.getStationTrainCodeView().setText(orderDetail.getTrainCode());
        // A realTicketPrice of exactly 0 falls back to ticketPrice. For example, real 0 with
        // ticket 50 shows ticketPrice followed by the suffix. The Object casts stop the
        // conditional from applying numeric promotion across its two branches, so each value is
        // formatted by its own type.
        holder.getStrTicketPricePageView().setText((item.getRealTicketPrice() == 0f ? (Object) item.getTicketPrice() : (Object) item.getRealTicketPrice()) + "元");
        holder.getTicketStatusNameView().setText("车票状态：" + item.getOrderStatus());
        // Type 0 gets the first label. Any other value, negative ones included, gets the second.
        holder.getTicketTypeNameView().setText(item.getTicketType() == 0 ? "成人票" : "儿童票");
        if (l != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Taken at click time, so the reported position reflects moves made after
                    // binding.
                    int pos = holder.getLayoutPosition();
                    l.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    /**
     * Stores the given list itself, not a copy. A null argument leaves the current list in place
     * but still refreshes the view.
     */
    public void setOrderDetailItems(List<OrderDetailItem> orderDetailItems) {
        if (orderDetailItems != null) {
            this.orderDetailItems = orderDetailItems;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The null check keeps the count at 0 if the list is ever null.
        return orderDetailItems == null ? 0 : orderDetailItems.size();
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
