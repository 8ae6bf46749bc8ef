/*
 * Connects one ticket row of the order detail list to its ViewHolder. bind resolves each id from
 * the row in this order: date, stations, train code, seat type, coach, seat, passenger name, ID
 * type, price, ticket status and ticket type. It writes each result into the matching holder
 * field, and unbind sets the same fields back to null. Each lookup goes through the Butter Knife
 * Finder, which searches the source object passed to bind.
 */
package com.melverex.professional.presenter.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.melverex.professional.R;

/**
 * Binds the eleven required text views of one ticket row of item_order_detail.
 */
public class LyOrderDetailAdapter$ViewHolder$$ViewBinder<T extends LyOrderDetailAdapter.ViewHolder> implements ViewBinder<T> {
    /**
     * bind must run before the adapter reads any of these fields, since they stay null until they
     * are set here.
     */
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries the found view into castView.
        View view;
        // Lookups run one at a time: if an id is missing, findRequiredView throws, the fields
        // after it stay unset, and those already bound keep their views.
        view = finder.findRequiredView(source, R.id.item_order_detail_start_train_date_page, "field 'itemOrderDetailStartTrainDatePage'");
        target.itemOrderDetailStartTrainDatePage = finder.castView(view, R.id.item_order_detail_start_train_date_page, "field 'itemOrderDetailStartTrainDatePage'");
        view = finder.findRequiredView(source, R.id.item_order_detail_stations, "field 'itemOrderDetailStations'");
        target.itemOrderDetailStations = finder.castView(view, R.id.item_order_detail_stations, "field 'itemOrderDetailStations'");
        view = finder.findRequiredView(source, R.id.item_order_detail_station_train_code, "field 'itemOrderDetailStationTrainCode'");
        target.itemOrderDetailStationTrainCode = finder.castView(view, R.id.item_order_detail_station_train_code, "field 'itemOrderDetailStationTrainCode'");
        view = finder.findRequiredView(source, R.id.item_order_detail_seat_type_name, "field 'itemOrderDetailSeatTypeName'");
        target.itemOrderDetailSeatTypeName = finder.castView(view, R.id.item_order_detail_seat_type_name, "field 'itemOrderDetailSeatTypeName'");
        view = finder.findRequiredView(source, R.id.item_order_detail_coach_name, "field 'itemOrderDetailCoachName'");
        target.itemOrderDetailCoachName = finder.castView(view, R.id.item_order_detail_coach_name, "field 'itemOrderDetailCoachName'");
        view = finder.findRequiredView(source, R.id.item_order_detail_seat_name, "field 'itemOrderDetailSeatName'");
        target.itemOrderDetailSeatName = finder.castView(view, R.id.item_order_detail_seat_name, "field 'itemOrderDetailSeatName'");
        view = finder.findRequiredView(source, R.id.item_order_detail_passenger_name, "field 'itemOrderDetailPassengerName'");
        target.itemOrderDetailPassengerName = finder.castView(view, R.id.item_order_detail_passenger_name, "field 'itemOrderDetailPassengerName'");
        view = finder.findRequiredView(source, R.id.item_order_detail_passenger_id_type_name, "field 'itemOrderDetailPassengerIdTypeName'");
        target.itemOrderDetailPassengerIdTypeName = finder.castView(view, R.id.item_order_detail_passenger_id_type_name, "field 'itemOrderDetailPassengerIdTypeName'");
        // castView throws with the quoted field text if the view found under an id cannot be cast
        // to the field's declared type.
        view = finder.findRequiredView(source, R.id.item_order_detail_str_ticket_price_page, "field 'itemOrderDetailStrTicketPricePage'");
        target.itemOrderDetailStrTicketPricePage = finder.castView(view, R.id.item_order_detail_str_ticket_price_page, "field 'itemOrderDetailStrTicketPricePage'");
        view = finder.findRequiredView(source, R.id.item_order_detail_ticket_status_name, "field 'itemOrderDetailTicketStatusName'");
        target.itemOrderDetailTicketStatusName = finder.castView(view, R.id.item_order_detail_ticket_status_name, "field 'itemOrderDetailTicketStatusName'");
        view = finder.findRequiredView(source, R.id.item_order_detail_ticket_type_name, "field 'itemOrderDetailTicketTypeName'");
        target.itemOrderDetailTicketTypeName = finder.castView(view, R.id.item_order_detail_ticket_type_name, "field 'itemOrderDetailTicketTypeName'");
    }

    /**
     * unbind looks up nothing and only clears fields, so it does not depend on the row layout or
     * on bind having completed.
     */
    @Override
    public void unbind(T target) {
        // After this the holder no longer references the row views; a later bind fills the fields
        // again.
        target.itemOrderDetailStartTrainDatePage = null;
        target.itemOrderDetailStations = null;
        target.itemOrderDetailStationTrainCode = null;
        target.itemOrderDetailSeatTypeName = null;
        target.itemOrderDetailCoachName = null;
        target.itemOrderDetailSeatName = null;
        target.itemOrderDetailPassengerName = null;
        target.itemOrderDetailPassengerIdTypeName = null;
        target.itemOrderDetailStrTicketPricePage = null;
        target.itemOrderDetailTicketStatusName = null;
        target.itemOrderDetailTicketTypeName = null;
    }
}
