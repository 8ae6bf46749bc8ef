/*
 * Lists the passengers chosen for an order and lets the user add a child ticket or remove a
 * passenger from each row. The shared passenger map in PublicData holds the selection. Both row
 * actions read that map, change it, store it back and then call updatePassengers, which copies the
 * map's values into the adapter list in insertion order and redraws. Map keys are the passenger id
 * number + "-" + code + passenger type. The delete path rebuilds this same key, so those fields
 * must stay unchanged while a passenger is in the map.
 */
package com.melverex.professional.presenter.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.melverex.professional.R;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.Passenger;
import com.melverex.professional.utils.CommonUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 乘客乘车人
 */
public class FillOrderPassengersAdapter extends RecyclerView.Adapter {

    /**
     * Filled only by updatePassengers; holds the map's values in iteration order.
     */
    private List<Passenger> passengers;
    Activity activity;

    public FillOrderPassengersAdapter(Activity activity) {
        this.activity = activity;
        // The field has no initializer, so the list always starts empty here and no rows show
        // until updatePassengers runs.
        if (passengers == null) {
            passengers = new ArrayList<>();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return passengers == null ? 0 : passengers.size();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the params below are set by hand: full width,
        // wrapped height and a 5dp margin on every side, converted to pixels.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fill_order_passenger, null);
        LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin_padding = CommonUtils.dip2px(parent.getContext(), 5.0F);
        ll_params.setMargins(margin_padding, margin_padding, margin_padding, margin_padding);
        view.setLayoutParams(ll_params);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // Both click handlers capture this Passenger, so the keys they build come from the object
        // bound here.
        final Passenger passenger = passengers.get(position);
        holder.getItemFillOrderPassengerIdcard().setText(passenger.getPassenger_id_no());
        holder.getItemFillOrderPassengerName().setText(passenger.getPassenger_name());
        holder.getItemFillOrderPassengerType().setText(passenger.getPassenger_type_name());
        // type ends as 0 only for passenger type "1"; every other value, null included, leaves it
        // 1 and hides the add-child button below.
        int type = 1;
        int primary = activity.getResources().getColor(R.color.text_color_secondary);
        if ("1".equals(passenger.getPassenger_type())) {
            type = 0;
        }
        // Shown first so that a recycled row which hid the button for another passenger shows it
        // again when this passenger qualifies.
        holder.getItemFillOrderPassengerAddChild().setVisibility(View.VISIBLE);
        //添加儿童
        holder.getItemFillOrderPassengerAddChild().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkedHashMap<String, Passenger> passengerLinkedHashMap = PublicData.getInstance().getPassengerMap();
                // The cap counts every entry in the map, child tickets included: with 5 entries
                // the add is refused and a toast is shown.
                if (passengerLinkedHashMap.size() >= 5) {
                    //最多订5张
                    CommonUtils.showToast("最次最多购买5张票");
                } else {
                    CommonUtils.trackEvent(activity, "添加乘客", "添加儿童票");
                    // The child ticket is a clone of this passenger with type "2", the child label
                    // and a fresh code.
                    Passenger p = (Passenger) passenger.clone();
                    p.setPassenger_type("2");
                    p.setPassenger_type_name("儿童");
                    // The millisecond time makes each clone's key distinct, e.g. id "A", code
                    // "1700000000000" and type "2" give "A-17000000000002", so repeated adds for
                    // one passenger don't overwrite each other.
                    p.setCode(System.currentTimeMillis() + "");
                    passengerLinkedHashMap.put(p.getPassenger_id_no() + "-" + p.getCode() + p.getPassenger_type(), p);
                    PublicData.getInstance().setPassengerMap(passengerLinkedHashMap);//保存
                    updatePassengers(passengerLinkedHashMap);//更新
                }
            }
        });
        // 只有类型为 "1" 的乘客可以添加儿童票
        if (type != 0) {
            holder.getItemFillOrderPassengerAddChild().setVisibility(View.GONE);
        }
        //删除
        holder.getItemFillOrderPassengerDeleteLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkedHashMap<String, Passenger> passengerLinkedHashMap = PublicData.getInstance().getPassengerMap();
                // The key must match the one used at insertion; if the passenger's fields differ
                // from it, nothing is removed.
                passengerLinkedHashMap.remove(passenger.getPassenger_id_no() + "-" + passenger.getCode() + passenger.getPassenger_type());
                /**判断删除后是否还有类型为 "1" 的乘客**/
                boolean hasAdult = false;
                // Scans the remaining entries for any passenger of type "1", stopping at the first
                // match.
                for (Map.Entry<String, Passenger> entry : passengerLinkedHashMap.entrySet()) {
                    Passenger remaining = entry.getValue();
                    if ("1".equals(remaining.getPassenger_type())) {
                        hasAdult = true;
                        break;
                    }
                }
                // For example, deleting the last type "1" passenger also drops every cloned child
                // entry.
                if (!hasAdult) {
                    //没有类型为 "1" 的乘客则全部除去
                    passengerLinkedHashMap.clear();
                }
                CommonUtils.trackEvent(activity, "删除乘客", "移除乘客");
                PublicData.getInstance().setPassengerMap(passengerLinkedHashMap);//保存
                updatePassengers(passengerLinkedHashMap);//更新
            }
        });
    }

    public void updatePassengers(LinkedHashMap<String, Passenger> passengerMap) {
        // A null map leaves both the list and the display unchanged.
        if (passengerMap != null) {
            /****购买乘客票****/
            passengers.clear();
            for (Map.Entry<String, Passenger> entry : passengerMap.entrySet()) {
                Passenger passengerResult = entry.getValue();
                passengers.add(passengerResult);
            }
            // The whole list is redrawn because one call can add, remove or reorder rows.
            notifyDataSetChanged();
        }
    }

    /**
     * ButterKnife binds the fields from the row layout in the constructor; the delete icon is
     * bound, but clicks are handled on the surrounding layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_fill_order_passenger_delete)
        ImageView itemFillOrderPassengerDelete;
        @Bind(R.id.item_fill_order_passenger_name)
        TextView itemFillOrderPassengerName;
        @Bind(R.id.item_fill_order_passenger_type)
        TextView itemFillOrderPassengerType;
        @Bind(R.id.item_fill_order_passenger_idcard)
        TextView itemFillOrderPassengerIdcard;
        @Bind(R.id.item_fill_order_passenger_add_child)
        TextView itemFillOrderPassengerAddChild;
        @Bind(R.id.item_fill_order_passenger_delete_layout)
        LinearLayout itemFillOrderPassengerDeleteLayout;

        ViewHolder(View view) {

            super(view);
            butterknife.ButterKnife.bind(this, view);
        }

        public TextView getItemFillOrderPassengerName() {
            return itemFillOrderPassengerName;
        }

        public TextView getItemFillOrderPassengerType() {
            return itemFillOrderPassengerType;
        }

        public TextView getItemFillOrderPassengerIdcard() {
            return itemFillOrderPassengerIdcard;
        }

        public TextView getItemFillOrderPassengerAddChild() {
            return itemFillOrderPassengerAddChild;
        }

        public LinearLayout getItemFillOrderPassengerDeleteLayout() {
            return itemFillOrderPassengerDeleteLayout;
        }
    }
}
