/*
 * Shows Passenger records as cards with name, ID number, type name, a review status worked out
 * from total_times, and a checkbox. The checkbox is ticked when the passenger's key is in
 * PublicData's backup passenger map. onCreateViewHolder and onBindViewHolder hand off to
 * inflateHolder and bindItem. bindItem decides for each row whether the edit icon shows and
 * whether tapping the card toggles the checkbox. Edits and check changes go out through
 * OnItemEditListener and OnItemClickListener; the adapter only reads the backup map and never
 * writes it.
 */
package com.melverex.professional.presenter.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melverex.professional.R;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.Passenger;
import com.melverex.professional.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PassengerManagerAdapter extends RecyclerView.Adapter<PassengerManagerAdapter.ViewHolder> {
    private Activity activity;
    private List<Passenger> passengers;

    PassengerManagerAdapter.OnItemClickListener itemClickListener;
    PassengerManagerAdapter.OnItemEditListener itemEditListener;

    public PassengerManagerAdapter(Activity activity) {
        this.activity = activity;
        // Starting from an empty list lets getItemCount return 0 before setPassengers supplies
        // data.
        if (passengers == null) {
            passengers = new ArrayList<>();
        }
    }

    public PassengerManagerAdapter.ViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the XML root's layout params, so full width, wrapped
        // height and a 5 dp margin on every side are set here; CommonUtils.dip2px converts the
        // margin to pixels.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_passenger_manager, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = CommonUtils.dip2px(parent.getContext(), 5.0F);
        lp.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(lp);
        return new PassengerManagerAdapter.ViewHolder(view);
    }

    public Object getItem(int position) {
        return passengers == null ? null : passengers.get(position);
    }


    public void setOnItemClickListener(PassengerManagerAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemEditListener(PassengerManagerAdapter.OnItemEditListener itemEditListener) {
        this.itemEditListener = itemEditListener;
    }

    /**
     * Holders are recycled, so click handlers and visibility are set again on every bind and
     * nothing from a previously shown passenger carries over.
     */
    public void bindItem(final PassengerManagerAdapter.ViewHolder holder, final int position) {
        final Passenger passenger = passengers.get(position);

        holder.getItemPassengerManagerEdit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing; adult passengers get an edit listener below.
            }
        });
        holder.getItemPassengerManagerIdcard().setText(passenger.getPassenger_id_no());
        holder.getItemPassengerManagerName().setText(passenger.getPassenger_name());
        int textColorCommon = activity.getResources().getColor(R.color.text_color_secondary);
        String textStatus;
        boolean isSelectEnable;
        int total_times;
        // A null or non-numeric total_times becomes 0, which falls into the not-passed branch with
        // selection disabled.
        try {
            total_times = Integer.parseInt(passenger.getTotal_times());
        } catch (NumberFormatException e) {
            total_times = 0;
            e.printStackTrace();
        }
        // Codes 99, 93, 95 and 97 mark the passenger as passed, shown in the primary color and
        // selectable; any other code is shown as not passed in the secondary color.
        if (total_times == 99 || total_times == 93 || total_times == 95 || total_times == 97) {
            textColorCommon = activity.getResources().getColor(R.color.color_primary);
            textStatus = "已通过";
            isSelectEnable = true;
        } else {
            textStatus = "未通过";
            isSelectEnable = false;
        }
        // 98 replaces the status text and color with the pending state but leaves isSelectEnable
        // false from the branch above. For example, total_times "98" shows the pending text with
        // the checkbox hidden and no card click.
        if (total_times == 98) {
            textStatus = "待核验";
            textColorCommon = activity.getResources().getColor(R.color.text_color_primary);
        }
        holder.getItemPassengerManagerStatus().setText(textStatus);
        holder.getItemPassengerManagerStatus().setTextColor(textColorCommon);
        holder.getItemPassengerManagerType().setText(passenger.getPassenger_type_name());

        // The key joins ID number, a dash, then code and type with no separator: "X", "C", "1"
        // gives "X-C1". It has to match how entries are keyed in the backup map for the box to
        // show as ticked.
        String key = passenger.getPassenger_id_no() + "-" + passenger.getCode() + passenger.getPassenger_type();
        boolean containsKey = PublicData.getInstance().getBackupPassengerMap().containsKey(key);
        holder.getItemPassengerManagerSelect().setChecked(containsKey);

        // Both start hidden on every bind and are shown again below only where this passenger
        // allows it.
        holder.getItemPassengerManagerSelect().setVisibility(View.INVISIBLE);
        holder.getItemPassengerManagerEdit().setVisibility(View.INVISIBLE);
        // Only type "1" shows the edit icon. The handler reads getLayoutPosition at click time, so
        // the position stays right after items shift without a rebind.
        if ("1".equals(passenger.getPassenger_type())) {
            holder.getItemPassengerManagerEdit().setVisibility(View.VISIBLE);
            holder.getItemPassengerManagerEdit().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemEditListener != null) {
                        int layoutPosition = holder.getLayoutPosition();
                        itemEditListener.onItemEdit(v, layoutPosition);
                    }
                }
            });
        }
        if (isSelectEnable) {
            holder.getItemPassengerManagerSelect().setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "3" rows are selectable by status, but tapping them only shows a toast
                    // and leaves the checkbox unchanged.
                    if ("3".equals(passenger.getPassenger_type())) {
                        CommonUtils.showToast("暂时不能购买学生票");
                        return;
                    }
                    // The limit of 5 applies only when ticking: with 5 entries already in the
                    // backup map, ticking is refused, while unticking is always allowed. The count
                    // comes from the map, not from ticked boxes in this list.
                    if (!holder.getItemPassengerManagerSelect().isChecked()) {
                        if (PublicData.getInstance().getBackupPassengerMap().size() >= 5) {
                            CommonUtils.showToast("最次最多购买5张票");
                            return;
                        }
                    }
                    // The box is flipped first, so the listener receives the new state; the map
                    // size checked above changes only once other code updates the map.
                    holder.getItemPassengerManagerSelect().setChecked(!holder.getItemPassengerManagerSelect().isChecked());
                    if (itemClickListener != null) {
                        int layoutPosition = holder.getLayoutPosition();
                        itemClickListener.onItemCheckChanged(holder.itemView, layoutPosition, holder.getItemPassengerManagerSelect().isChecked());
                    }
                }
            });
        } else {
            // Clears a card click handler left over from a recycled selectable row.
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * A null list is ignored and the previous data kept; otherwise the given list is stored by
     * reference, not copied, and every row is rebound.
     */
    public void setPassengers(List<Passenger> passengers) {
        if (passengers == null) {
            return;
        }
        this.passengers = passengers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return passengers == null ? 0 : passengers.size();
    }

    @Override
    public void onBindViewHolder(PassengerManagerAdapter.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public PassengerManagerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /**
     * checked is the checkbox state after the toggle, and position is the holder's layout position
     * when tapped.
     */
    public interface OnItemClickListener {
        void onItemCheckChanged(View v, int position,boolean checked);
    }

    public interface OnItemEditListener {
        void onItemEdit(View v, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_passenger_manager_edit)
        ImageView itemPassengerManagerEdit;
        @Bind(R.id.item_passenger_manager_name)
        TextView itemPassengerManagerName;
        @Bind(R.id.item_passenger_manager_type)
        TextView itemPassengerManagerType;
        @Bind(R.id.item_passenger_manager_idcard)
        TextView itemPassengerManagerIdcard;
        @Bind(R.id.item_passenger_manager_status)
        TextView itemPassengerManagerStatus;
        @Bind(R.id.item_passenger_manager_select)
        CheckBox itemPassengerManagerSelect;

        public ImageView getItemPassengerManagerEdit() {
            return itemPassengerManagerEdit;
        }

        public TextView getItemPassengerManagerName() {
            return itemPassengerManagerName;
        }

        public TextView getItemPassengerManagerType() {
            return itemPassengerManagerType;
        }

        public TextView getItemPassengerManagerIdcard() {
            return itemPassengerManagerIdcard;
        }

        public TextView getItemPassengerManagerStatus() {
            return itemPassengerManagerStatus;
        }

        public CheckBox getItemPassengerManagerSelect() {
            return itemPassengerManagerSelect;
        }

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
