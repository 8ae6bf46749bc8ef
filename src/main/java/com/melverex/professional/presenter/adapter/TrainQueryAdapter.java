/*
 * Turns a list of train items into RecyclerView rows showing departure and arrival times,
 * stations, trip duration, and seat availability or a sale notice. onCreateViewHolder inflates
 * each row with 5dp margins, and the ViewHolder binds its views through ButterKnife.
 * onBindViewHolder delegates to bindItemView, which fills the texts, picks the start and end
 * icons, and rebuilds the seat strip. When getSaleText returns a message, bindItemView shows that
 * message instead of the seats. setTrainItems swaps the list and refreshes every row; the click
 * listener is read at bind time, so only rows bound after it is set get a click handler.
 */
package com.melverex.professional.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melverex.professional.R;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.model.entities.TrainInfo;
import com.melverex.professional.model.entities.TrainItem;
import com.melverex.professional.model.entities.TrainSeat;
import com.melverex.professional.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TrainQueryAdapter extends RecyclerView.Adapter<TrainQueryAdapter.ViewHolder> {
    /**
     * Never null after construction: the constructor creates an empty list and setTrainItems
     * ignores null, so the null checks further down never trigger.
     */
    private List<TrainItem> trainItems;

    /**
     * Read during each bind; while it is null, rows get no click handler.
     */
    OnItemClickListener onItemClickListener;

    public TrainQueryAdapter() {
        if (trainItems == null) {
            trainItems = new ArrayList<>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent discards the layout params from the XML root, which is why
        // explicit match-parent/wrap-content params with margins are set next.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_query, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = CommonUtils.dpToPx(parent.getContext(), 5.0F);
        layoutParams.setMargins(margin, margin, margin, margin);
        v.setLayoutParams(layoutParams);
        return new ViewHolder(v);
    }

    /**
     * Since the list is never null, a position outside the list throws IndexOutOfBoundsException
     * rather than returning null.
     */
    public Object getItem(int position) {
        return trainItems == null ? null : trainItems.get(position);
    }

    // Text shown in place of the seat list, or null when the seats are on sale
    public String getSaleText(TrainInfo trainInfo) {
        // A non-empty yp_info goes to the date-based sale logic. Otherwise the controlled-train
        // message is used, or the fallback 无票 when that message is null or empty.
        if (trainInfo.getYp_info() != null && !"".equals(trainInfo.getYp_info())) {
            // Cloned because calendar.add further down shifts the date, and the shared PublicData
            // calendar must keep the selected travel date.
            Calendar calendar = (Calendar) PublicData.getInstance().getCalendar().clone();

            Calendar now = Calendar.getInstance();

            int nowHour = now.get(Calendar.HOUR_OF_DAY);
            int nowMin = now.get(Calendar.MINUTE);

            // sale_time is read as HHmm and needs at least four digit characters: "0930" gives
            // hour 9, minute 30. A shorter string throws StringIndexOutOfBounds, and non-digits
            // throw NumberFormatException.
            String sale_time = trainInfo.getSale_time();
            int hour_sale_time = Integer.parseInt(sale_time.substring(0, 2));
            int min_sale_time = Integer.parseInt(sale_time.substring(2, 4));

            // Day numbers come from dividing epoch millis directly, so day boundaries fall at UTC
            // midnight. day_time_sale is the number of days until selling opens: a travel date 10
            // days ahead with control_day 8 gives 2.
            long day_time_today = now.getTimeInMillis() / 1000 / 60 / 60 / 24;
            long day_time_sale = (calendar.getTimeInMillis() / 1000 / 60 / 60 / 24 - day_time_today - trainInfo.getControl_day());

            // control_train_day is read positionally: characters 0-3 are the year, 4-5 the month
            // and 6-7 the day.
            String control_train_day = trainInfo.getControl_train_day();
            int controlYear = Integer.parseInt(control_train_day.substring(0, 4));
            int controlMonth = Integer.parseInt(control_train_day.substring(4, 6));
            int controlDate = Integer.parseInt(control_train_day.substring(6, 8));

            int currentYear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so 1 is added to compare it with the 1-based control
            // month.
            int currentMonth = calendar.get(Calendar.MONTH) + 1;
            int currentday = calendar.get(Calendar.DAY_OF_MONTH);
            // Default result, meaning sold only up to the control date. It is returned when the
            // travel date lies after that date in the same year, and also when the travel year is
            // later than the control year, because the whole block below is then skipped.
            String message = "暂售至" + controlMonth + "月" + controlDate + "日";
            if (currentYear <= controlYear) {
                if (currentYear == controlYear) {
                    if (currentMonth > controlMonth) {
                        return message;
                    } else if (currentMonth == controlMonth) {
                        if (currentday > controlDate) {
                            return message;
                        }
                    }
                }
                //正常预售期间
                calendar.add(Calendar.DAY_OF_MONTH, (-1) * trainInfo.getControl_day());
                String min_str = "";
                // Minutes are left out when zero, so "0900" reads 9点起售.
                if (min_sale_time > 0) {
                    min_str = min_sale_time + "分";
                }

                // Selling opens on a later day, so the full opening month, day and time are shown.
                if (day_time_sale > 0) {
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    message = month + "月" + day + "日" + hour_sale_time + "点" + min_str + "起售";
                } else if (day_time_sale == 0) {
                    if (nowHour < hour_sale_time) {
                        message = hour_sale_time + "点" + min_str + "起售";
                    } else if (nowHour == hour_sale_time) {
                        if (nowMin < min_sale_time) {
                            message = hour_sale_time + "点" + min_str + "起售";
                        } else {
                            message = null;
                        }
                    } else {
                        message = null;
                    }
                } else {
                    message = null;
                }
            }
            return message;
        } else {
            return trainInfo.getControlled_train_message() != null && !"".equals(trainInfo.getControlled_train_message()) ? trainInfo.getControlled_train_message() : "无票";
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void bindItemView(final ViewHolder holder, int position) {
        // Throws if position is outside the list.
        TrainItem item = trainItems.get(position);

        // lishiValue is the total minutes: 135 gives 2时15分.
        int duringTime = Integer.parseInt(item.getQueryLeftNewDTO().getLishiValue());
        String time = duringTime / 60 + "时" + duringTime % 60 + "分";
        holder.getCostView().setText(time);

        holder.getEndStationView().setText(item.getQueryLeftNewDTO().getTo_station_name());

        String plusDay = "";
        // day_difference 0 adds no prefix and 1 adds 次日. A larger n counts the departure day as
        // the first, so 2 gives 第3日.
        int day = Integer.parseInt(item.getQueryLeftNewDTO().getDay_difference());
        if (day == 1) {
            plusDay = "次日";
        } else if (day > 1) {
            day++;
            plusDay = "第" + day + "日";
        }
        holder.getEndTimeView().setText(plusDay + item.getQueryLeftNewDTO().getArrive_time());

        // The end label is used when the arrival station is the train's terminus, and the pass
        // label otherwise; the start icon below follows the same rule for the origin.
        int id = item.getQueryLeftNewDTO().getTo_station_name().equals(item.getQueryLeftNewDTO().getEnd_station_name()) ? R.mipmap.label_end : R.mipmap.label_pass;
        holder.getEndIconView().setImageResource(id);

        id = item.getQueryLeftNewDTO().getFrom_station_name().equals(item.getQueryLeftNewDTO().getStart_station_name()) ? R.mipmap.label_start : R.mipmap.label_pass;
        holder.getStartIconView().setImageResource(id);

        holder.getStartStationView().setText(item.getQueryLeftNewDTO().getFrom_station_name());

        holder.getStartTimeView().setText(item.getQueryLeftNewDTO().getStart_time());

        holder.getTrainNumberView().setText(item.getQueryLeftNewDTO().getStation_train_code());

        // Holders are recycled, so seat views from a previously shown row must be cleared or they
        // would pile up.
        holder.getSeatLayout().removeAllViews();
        List<TrainSeat> trainSeatList = item.getQueryLeftNewDTO().getTrainSeatList();

        // Seat views come from the inflater of the shared PublicData context, not the parent, and
        // are inflated without a root.
        LayoutInflater inflater = LayoutInflater.from(PublicData.getInstance().getContext());
        String text = getSaleText(item.getQueryLeftNewDTO());
        // A sale notice replaces the whole seat strip with one item whose number and unit views
        // are hidden.
        if (text != null) {
            View seatItem = inflater.inflate(R.layout.train_seat_item, null);
            seatItem.findViewById(R.id.train_seat_item_number).setVisibility(View.GONE);
            seatItem.findViewById(R.id.train_seat_item_unit).setVisibility(View.GONE);
            ((TextView) seatItem.findViewById(R.id.train_seat_item_seat)).setText(text);
            holder.getSeatLayout().addView(seatItem);
        } else {
            if (trainSeatList != null) {
                for (int i = 0; i < trainSeatList.size(); i++) {
                    TrainSeat trainSeat = trainSeatList.get(i);
                    View seatItem = inflater.inflate(R.layout.train_seat_item, null);
                    ((TextView) seatItem.findViewById(R.id.train_seat_item_seat)).setText(trainSeat.getSeatName());
                    TextView numberView = ((TextView) seatItem.findViewById(R.id.train_seat_item_number));
                    // In this branch text is null, so the view shows the seat count as a string.
                    numberView.setText(text == null ? "" + trainSeat.getSeatNum() : "*");

                    // Counts above zero use the primary colour; zero or negative use the secondary
                    // text colour.
                    if (trainSeat.getSeatNum() > 0) {
                        numberView.setTextColor(PublicData.getInstance().getContext().getResources().getColor(R.color.color_primary));
                    } else {
                        numberView.setTextColor(PublicData.getInstance().getContext().getResources().getColor(R.color.text_color_secondary));
                    }

                    holder.getSeatLayout().addView(seatItem);
                }
            }
        }


        // A new listener is attached on every bind. It reads getLayoutPosition when clicked, so it
        // reports the row's current position rather than the one it was bound at.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    /**
     * The list is kept by reference, not copied. A null argument keeps the current list, but all
     * rows are still refreshed.
     */
    public void setTrainItems(List<TrainItem> trainItems) {
        if (trainItems != null) {
            this.trainItems = trainItems;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return trainItems == null ? 0 : trainItems.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItemView(holder, position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holds one row's views. The constructor fills them through ButterKnife, and the getters give
     * bindItemView access to them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_train_query_seat)
        LinearLayout itemTrainQuerySeat;
        @Bind(R.id.item_train_query_start_time)
        TextView itemTrainQueryStartTime;
        @Bind(R.id.item_train_query_icon_start)
        ImageView itemTrainQueryIconStart;
        @Bind(R.id.item_train_query_start_station)
        TextView itemTrainQueryStartStation;
        @Bind(R.id.item_train_query_train_number)
        TextView itemTrainQueryTrainNumber;
        @Bind(R.id.item_train_query_end_time)
        TextView itemTrainQueryEndTime;
        @Bind(R.id.item_train_query_icon_end)
        ImageView itemTrainQueryIconEnd;
        @Bind(R.id.item_train_query_end_station)
        TextView itemTrainQueryEndStation;
        @Bind(R.id.item_train_query_cost)
        TextView itemTrainQueryCost;

        ViewHolder(View v) {
            super(v);
            // Binding in the constructor makes every field non-null before bindItemView runs; the
            // constructor fails if the row layout lacks any bound id.
            ButterKnife.bind(this,v);
        }

        public LinearLayout getSeatLayout() {
            return itemTrainQuerySeat;
        }

        public TextView getStartTimeView() {
            return itemTrainQueryStartTime;
        }

        public ImageView getStartIconView() {
            return itemTrainQueryIconStart;
        }

        public TextView getStartStationView() {
            return itemTrainQueryStartStation;
        }

        public TextView getTrainNumberView() {
            return itemTrainQueryTrainNumber;
        }

        public TextView getEndTimeView() {
            return itemTrainQueryEndTime;
        }

        public ImageView getEndIconView() {
            return itemTrainQueryIconEnd;
        }

        public TextView getEndStationView() {
            return itemTrainQueryEndStation;
        }

        public TextView getCostView() {
            return itemTrainQueryCost;
        }

    }
}
