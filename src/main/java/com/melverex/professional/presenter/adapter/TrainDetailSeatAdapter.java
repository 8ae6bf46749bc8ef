/*
 * Shows one card per seat class of a single train, with the seat's name, remaining count and
 * price, plus a toggle that reveals two order buttons. setTrainInfo stores the train and takes its
 * seat list. onBindViewHolder then combines each seat's count with the train's getCanWebBuy flag
 * to decide which controls are enabled and which labels turn grey. Clicks on the two order buttons
 * go to the registered OnItemClickListener with the row position and a type code.
 */
package com.melverex.professional.presenter.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melverex.professional.R;
import com.melverex.professional.model.entities.TrainInfo;
import com.melverex.professional.model.entities.TrainSeat;
import com.melverex.professional.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainDetailSeatAdapter extends RecyclerView.Adapter<TrainDetailSeatAdapter.ViewHolder> {
    /**
     * These are the rows shown. The list starts empty and is only replaced by a non-null list from
     * setTrainInfo, so it is never null. The list is kept as given, not copied.
     */
    private List<TrainSeat> seats;
    /**
     * Every bind reads this for its web-buy flag. setTrainInfo assigns it before seats, so it is
     * non-null whenever seats has rows.
     */
    private TrainInfo trainInfo;
    /**
     * Used only to look up text colours from resources.
     */
    private Activity activity;
    private OnItemClickListener onItemClickListener;

    public TrainDetailSeatAdapter(Activity activity) {
        this.activity = activity;
        // The field is always null at this point, so this always creates the empty list, and
        // getItemCount reports zero rows until setTrainInfo runs.
        if (seats == null) {
            seats = new ArrayList<>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout root's own params are dropped. The
        // MATCH_PARENT width, WRAP_CONTENT height and 5dp margin on every side set below take
        // their place.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_detail_seat, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int dp5 = CommonUtils.dpToPx(parent.getContext(), 5.0f);
        params.setMargins(dp5, dp5, dp5, dp5);
        v.setLayoutParams(params);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        TrainSeat trainSeat = seats.get(position);
        // Web buying needs both the train flag equal to "Y" and at least one seat. For example,
        // "Y" with 3 seats gives true, while "N" with 3 seats or "Y" with 0 seats gives false. A
        // null flag gives false because the literal is the receiver of equals.
        boolean webBuy = "Y".equals(trainInfo.getCanWebBuy()) && trainSeat.getSeatNum() > 0;
        holder.getItemTrainDetailSeatName().setText(trainSeat.getSeatName());
        holder.getItemTrainDetailSeatCount().setText(trainSeat.getSeatNum() + "张");
        holder.getItemTrainDetailSeatPrice().setText(trainSeat.getSeatPrice() + "元");
        // Holders are recycled, so everything the checks at the end may change is reset here
        // first: enabled, collapsed, unchecked and primary text colour.
        holder.getItemTrainDetailSeatOrderToggle().setEnabled(true);
        holder.getItemTrainDetailSeatOrder12306().setEnabled(true);
        holder.getItemTrainDetailSeatOrderLeyou().setEnabled(true);

        holder.getItemTrainDetailSeatOrderLayout().setVisibility(View.GONE);
        // Unchecking runs while a previous bind's checked listener may still be attached. That
        // listener only hides the order layout, which is already hidden at this point.
        holder.getItemTrainDetailSeatOrderToggle().setChecked(false);

        holder.getItemTrainDetailSeatName().setTextColor(activity.getResources().getColor(R.color.text_color_primary));
        holder.getItemTrainDetailSeatCount().setTextColor(activity.getResources().getColor(R.color.text_color_primary));

        // Only the toggle's plain click listener is cleared here. Its checked-change listener is
        // replaced by the block below when a listener is registered.
        holder.getItemTrainDetailSeatOrderToggle().setOnClickListener(null);
        // With no listener registered, no order handlers are attached. On a fresh holder the
        // toggle still flips but does not open the order layout.
        if (onItemClickListener != null) {
            holder.getItemTrainDetailSeatOrderToggle().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        holder.getItemTrainDetailSeatOrderLayout().setVisibility(View.VISIBLE);
                    } else {
                        holder.getItemTrainDetailSeatOrderLayout().setVisibility(View.GONE);
                    }
                }
            });
            holder.getItemTrainDetailSeatOrder12306().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so the
                    // reported row stays correct after items shift without a rebind.
                    int position = holder.getLayoutPosition();
                    // Passes the whole row view, not the pressed button.
                    onItemClickListener.onItemClick(holder.itemView, position, 1);
                }
            });
            holder.getItemTrainDetailSeatOrderLeyou().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, position, 0);
                }
            });
        }
        // Without web buying, only the itemTrainDetailSeatOrder12306 button is disabled and the
        // name and count take the disabled colour. The Leyou button and the toggle stay usable if
        // seats remain, as with flag "N" and 3 seats.
        if (!webBuy) {
            holder.getItemTrainDetailSeatOrder12306().setEnabled(false);
            holder.getItemTrainDetailSeatName().setTextColor(activity.getResources().getColor(R.color.button_disable));
            holder.getItemTrainDetailSeatCount().setTextColor(activity.getResources().getColor(R.color.button_disable));
        }
        // With no seats left, the Leyou button and the toggle are disabled as well. With a count
        // of 0, all three controls are off and the user cannot open the order layout.
        if (trainSeat.getSeatNum() <= 0) {
            holder.getItemTrainDetailSeatOrderLeyou().setEnabled(false);
            holder.getItemTrainDetailSeatOrderToggle().setEnabled(false);
        }
    }

    public Object getItem(int position) {
        // Returns the seat at position. The null branch cannot be reached, because the constructor
        // and setTrainInfo keep seats non-null. An out-of-range position throws from List.get.
        return seats == null ? null : seats.get(position);
    }

    public void setTrainInfo(TrainInfo trainInfo) {
        // A null train is ignored entirely, with no refresh.
        if (trainInfo != null) {
            this.trainInfo = trainInfo;
            List<TrainSeat> trainSeatList = trainInfo.getTrainSeatList();
            // A train without a seat list keeps the previous rows but still replaces trainInfo.
            // Those rows then rebind against the new train's web-buy flag.
            if (trainSeatList != null) {
                seats = trainSeatList;
            }
            // This is a full refresh: every visible row rebinds, which collapses any open order
            // layout.
            notifyDataSetChanged();
        }
    }
    @Override
    public int getItemCount() {
        return seats == null ? 0 : seats.size();
    }

    /**
     * Set this before rows are bound for the order buttons to react. Rows bound earlier get
     * handlers only when they rebind.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Receives the clicked row view, its layout position and a type code: 1 for
     * itemTrainDetailSeatOrder12306 and 0 for itemTrainDetailSeatOrderLeyou.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position, int type);
    }

    /**
     * Holds the seat row's seven views. The fields are package-visible so the matching ViewBinder
     * can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_train_detail_seat_name)
        TextView itemTrainDetailSeatName;
        @Bind(R.id.item_train_detail_seat_price)
        TextView itemTrainDetailSeatPrice;
        @Bind(R.id.item_train_detail_seat_count)
        TextView itemTrainDetailSeatCount;

        @Bind(R.id.item_train_detail_seat_order_12306)
        Button itemTrainDetailSeatOrder12306;
        @Bind(R.id.item_train_detail_seat_order_leyou)
        Button itemTrainDetailSeatOrderLeyou;
        @Bind(R.id.item_train_detail_seat_order_toggle)
        ToggleButton itemTrainDetailSeatOrderToggle;
        @Bind(R.id.item_train_detail_seat_order_layout)
        LinearLayout itemTrainDetailSeatOrderLayout;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields immediately, so onBindViewHolder can use the getters right
            // after construction. A missing view ID throws here.
            ButterKnife.bind(this, itemView);
        }


        public TextView getItemTrainDetailSeatName() {
            return itemTrainDetailSeatName;
        }

        public TextView getItemTrainDetailSeatPrice() {
            return itemTrainDetailSeatPrice;
        }

        public TextView getItemTrainDetailSeatCount() {
            return itemTrainDetailSeatCount;
        }

        public ToggleButton getItemTrainDetailSeatOrderToggle() {
            return itemTrainDetailSeatOrderToggle;
        }

        public Button getItemTrainDetailSeatOrder12306() {
            return itemTrainDetailSeatOrder12306;
        }

        public Button getItemTrainDetailSeatOrderLeyou() {
            return itemTrainDetailSeatOrderLeyou;
        }

        public LinearLayout getItemTrainDetailSeatOrderLayout() {
            return itemTrainDetailSeatOrderLayout;
        }
    }

}
