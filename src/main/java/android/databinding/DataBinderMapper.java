/*
 * Resolves Android data-binding layouts to the binding classes generated for them. getLayoutId
 * turns the tag string found on a layout's root view into a layout resource id. getDataBinder
 * takes that id together with the inflated view and returns the matching binding instance.
 * convertBrIdToString turns a small integer variable id into its name through a fixed static
 * table. No lookup keeps per-instance state, and any lookup that finds nothing returns null or 0
 * rather than throwing, so callers have to check each result before using it.
 */
package android.databinding;

import android.view.View;

import com.melverex.app.databinding.AboutFragBinding;
import com.melverex.app.databinding.HotelConsumeLevelItemBinding;
import com.melverex.app.databinding.HotelDetailFragBinding;
import com.melverex.app.databinding.HotelQueryActBinding;
import com.melverex.app.databinding.HotelQueryFragBinding;
import com.melverex.app.databinding.HotelQueryItemBinding;
import com.melverex.app.databinding.InsuranceDetailDialogBinding;
import com.melverex.app.databinding.InsuranceFragBinding;
import com.melverex.app.databinding.InsuranceItemBinding;
import com.melverex.app.databinding.ItemRecommendBinding;
import com.melverex.app.databinding.LoginFragBinding;
import com.melverex.app.databinding.LyLoginFragBinding;
import com.melverex.app.databinding.MainHomeFragBinding;
import com.melverex.app.databinding.MainOrderFragBinding;
import com.melverex.app.databinding.MainOrderItemBinding;
import com.melverex.app.databinding.MainProfileFragBinding;
import com.melverex.app.databinding.MessageCenterFragBinding;
import com.melverex.app.databinding.MessageCenterItemBinding;
import com.melverex.app.databinding.MessageDetailFragBinding;
import com.melverex.app.databinding.NoCompleteOrderActBinding;
import com.melverex.app.databinding.NoCompleteOrderFragBinding;
import com.melverex.app.databinding.OrderDetailActBinding;
import com.melverex.app.databinding.OrderDetailEmployeeInfoItemBinding;
import com.melverex.app.databinding.OrderDetailFragBinding;
import com.melverex.app.databinding.OrderPaySuccessFragBinding;
import com.melverex.app.databinding.OrderRefundActBinding;
import com.melverex.app.databinding.OrderRefundFragBinding;
import com.melverex.app.databinding.AirportFragBinding;
import com.melverex.app.databinding.PassengerAddFragBinding;
import com.melverex.app.databinding.PassengerEditFragBinding;
import com.melverex.app.databinding.PassengerManageFragBinding;
import com.melverex.app.databinding.PassengerManagerItemBinding;
import com.melverex.app.databinding.PopupwindowConsumeLevelLayoutBinding;
import com.melverex.app.databinding.PopupwindowLayoutBinding;
import com.melverex.app.databinding.PriceDetailItemBinding;
import com.melverex.app.databinding.RecommendFragBinding;
import com.melverex.app.databinding.RecordItemBinding;
import com.melverex.app.databinding.RoomPreItemBinding;
import com.melverex.app.databinding.SaleFlightCityItemBinding;
import com.melverex.app.databinding.SaleFlightFragBinding;
import com.melverex.app.databinding.SaleFlightItemBinding;
import com.melverex.app.databinding.SaleFlightStartCityItemBinding;
import com.melverex.app.databinding.SchemeFragBinding;
import com.melverex.app.databinding.SelectSeatItemBinding;
import com.melverex.app.databinding.SelectSeatLayoutItemBinding;
import com.melverex.app.databinding.SelectSeatOtherItemBinding;
import com.melverex.app.databinding.SettingFragBinding;
import com.melverex.app.databinding.SplashFragBinding;
import com.melverex.app.databinding.StationFragBinding;
import com.melverex.app.databinding.TrainCustomStationItemBinding;
import com.melverex.app.databinding.TrainNoItemBinding;
import com.melverex.app.databinding.TrainSeatItemBinding;
import com.melverex.app.databinding.TrainStationItemBinding;
import com.melverex.app.databinding.WXPayEntryFragBinding;
import com.melverex.app.databinding.CalendarFragBinding;
import com.melverex.app.databinding.WebPayFragBinding;
import com.melverex.app.databinding.WeexDateFragBinding;
import com.melverex.app.databinding.WeexFragBinding;
import com.melverex.app.databinding.CertificateTypeItemBinding;
import com.melverex.app.databinding.CityFragBinding;
import com.melverex.app.databinding.CostsDetailFragBinding;
import com.melverex.app.databinding.CouponFragBinding;
import com.melverex.app.databinding.CouponItemBinding;
import com.melverex.app.databinding.DialogHotelBottomsheetBinding;
import com.melverex.app.databinding.FillFlightOrderFragBinding;
import com.melverex.app.databinding.FillHotelOrderFragBinding;
import com.melverex.app.databinding.FillHotelRoomItemBinding;
import com.melverex.app.databinding.FillLatestDateItemBinding;
import com.melverex.app.databinding.FillTrainOrderFragBinding;
import com.melverex.app.databinding.FillTrainOrderPassengerItemBinding;
import com.melverex.app.databinding.FillTrainSelectSeatDialogBinding;
import com.melverex.app.databinding.FlightDetailActBinding;
import com.melverex.app.databinding.FlightDetailFragBinding;
import com.melverex.app.databinding.FlightDetailSeatItemBinding;
import com.melverex.app.databinding.FlightQueryActBinding;
import com.melverex.app.databinding.FlightQueryFragBinding;
import com.melverex.app.databinding.FlightQueryItemBinding;
import com.melverex.app.databinding.FlightRefundDetailDialogBinding;
import com.melverex.app.databinding.GridLocationStationItemBinding;
import com.melverex.app.databinding.GridStationItemBinding;
import com.melverex.app.databinding.HotelBottomItemBinding;

/**
 * Package-private, with only a no-argument constructor and no instance fields, so every instance
 * answers lookups identically and none needs setup before its methods are called. The shared data
 * are the static constant below and the nested lookup table.
 */
class DataBinderMapper {
  /**
   * A compile-time constant with package access, so other classes in android.databinding can read
   * this minimum API level without creating a mapper instance.
   */
  final static int TARGET_MIN_SDK = 14;

  public DataBinderMapper() {
  }
  /**
   * Maps one layout resource id to the binding class generated for that layout and hands back the
   * object that class's static bind method returns for the given view and component. The switch
   * trusts layoutId and never inspects the view, so the id has to name the layout the view was
   * really inflated from. A view from coupon_item passed with the id of coupon_frag would reach
   * CouponFragBinding.bind instead of CouponItemBinding.bind. The declared return type is the
   * common ViewDataBinding, so callers cast to the concrete binding class when they need its
   * fields.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Because every label is a distinct constant, the compiler rejects two cases with the same
    // value. Two layouts therefore can never share an id here, and the order of the cases has no
    // effect on which binding is chosen. Any int that matches no label, whether it is 0, a view id
    // or an id from another R class, falls through to the null return below.
    switch(layoutId) {
        // A switch case label must be a compile-time constant, so this only compiles while the
        // R.layout fields used here are final constants. The layout ids come from the
        // com.melverex.professional R class, while the binding classes live in
        // com.melverex.app.databinding. Both packages must stay in step when layouts are renamed.
        case com.melverex.professional.R.layout.about_frag:
          return AboutFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.airport_frag:
          return AirportFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.calendar_frag:
          return CalendarFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.certificate_type_item:
          return CertificateTypeItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.city_frag:
          return CityFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.costs_detail_frag:
          return CostsDetailFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.coupon_frag:
          return CouponFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.coupon_item:
          return CouponItemBinding.bind(view, bindingComponent);
        // Each binding class name is the layout name split at underscores, with every word
        // capitalised and Binding appended. For example, dialog_hotel_bottomsheet becomes
        // DialogHotelBottomsheetBinding and fill_train_order_passenger_item becomes
        // FillTrainOrderPassengerItemBinding. Renaming a layout therefore renames its binding
        // class, and both the import and this case need the new name.
        case com.melverex.professional.R.layout.dialog_hotel_bottomsheet:
          return DialogHotelBottomsheetBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.fill_flight_order_frag:
          return FillFlightOrderFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.fill_hotel_order_frag:
          return FillHotelOrderFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.fill_hotel_room_item:
          return FillHotelRoomItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.fill_latest_date_item:
          return FillLatestDateItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.fill_train_order_frag:
          return FillTrainOrderFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.fill_train_order_passenger_item:
          return FillTrainOrderPassengerItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.fill_train_select_seat_dialog:
          return FillTrainSelectSeatDialogBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.flight_detail_act:
          return FlightDetailActBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.flight_detail_frag:
          return FlightDetailFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.flight_detail_seat_item:
          return FlightDetailSeatItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.flight_query_act:
          return FlightQueryActBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.flight_query_frag:
          return FlightQueryFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.flight_query_item:
          return FlightQueryItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.flight_refund_detail_dialog:
          return FlightRefundDetailDialogBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.grid_location_station_item:
          return GridLocationStationItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.grid_station_item:
          return GridStationItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.hotel_bottom_item:
          return HotelBottomItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.hotel_consume_level_item:
          return HotelConsumeLevelItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.hotel_detail_frag:
          return HotelDetailFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.hotel_query_act:
          return HotelQueryActBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.hotel_query_frag:
          return HotelQueryFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.hotel_query_item:
          return HotelQueryItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.insurance_detail_dialog:
          return InsuranceDetailDialogBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.insurance_frag:
          return InsuranceFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.insurance_item:
          return InsuranceItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.item_recommend:
          return ItemRecommendBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.login_frag:
          return LoginFragBinding.bind(view, bindingComponent);
        // ly_login_frag and login_frag are separate layouts, each with its own case and its own
        // binding class. They are not alternatives for one screen, so the id passed in decides
        // which bind method runs.
        case com.melverex.professional.R.layout.ly_login_frag:
          return LyLoginFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.main_home_frag:
          return MainHomeFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.main_order_frag:
          return MainOrderFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.main_order_item:
          return MainOrderItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.main_profile_frag:
          return MainProfileFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.message_center_frag:
          return MessageCenterFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.message_center_item:
          return MessageCenterItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.message_detail_frag:
          return MessageDetailFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.no_complete_order_act:
          return NoCompleteOrderActBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.no_complete_order_frag:
          return NoCompleteOrderFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.order_detail_act:
          return OrderDetailActBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.order_detail_employee_info_item:
          return OrderDetailEmployeeInfoItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.order_detail_frag:
          return OrderDetailFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.order_pay_success_frag:
          return OrderPaySuccessFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.order_refund_act:
          return OrderRefundActBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.order_refund_frag:
          return OrderRefundFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.passenger_add_frag:
          return PassengerAddFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.passenger_edit_frag:
          return PassengerEditFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.passenger_manage_frag:
          return PassengerManageFragBinding.bind(view, bindingComponent);
        // The item layout is spelt passenger_manager_item and the fragment layout
        // passenger_manage_frag. Each label and each binding class follows its own layout name
        // exactly, so a lookup written with the other spelling fails to compile rather than
        // matching.
        case com.melverex.professional.R.layout.passenger_manager_item:
          return PassengerManagerItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.popupwindow_consume_level_layout:
          return PopupwindowConsumeLevelLayoutBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.popupwindow_layout:
          return PopupwindowLayoutBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.price_detail_item:
          return PriceDetailItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.recommend_frag:
          return RecommendFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.record_item:
          return RecordItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.room_pre_item:
          return RoomPreItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.sale_flight_city_item:
          return SaleFlightCityItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.sale_flight_frag:
          return SaleFlightFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.sale_flight_item:
          return SaleFlightItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.sale_flight_start_city_item:
          return SaleFlightStartCityItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.scheme_frag:
          return SchemeFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.select_seat_item:
          return SelectSeatItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.select_seat_layout_item:
          return SelectSeatLayoutItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.select_seat_other_item:
          return SelectSeatOtherItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.setting_frag:
          return SettingFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.splash_frag:
          return SplashFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.station_frag:
          return StationFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.train_custom_station_item:
          return TrainCustomStationItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.train_no_item:
          return TrainNoItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.train_seat_item:
          return TrainSeatItemBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.train_station_item:
          return TrainStationItemBinding.bind(view, bindingComponent);
        // The single-letter words w and x each become one capital, giving WXPayEntryFragBinding.
        // This follows the same name rule as every other case.
        case com.melverex.professional.R.layout.w_x_pay_entry_frag:
          return WXPayEntryFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.web_pay_frag:
          return WebPayFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.weex_date_frag:
          return WeexDateFragBinding.bind(view, bindingComponent);
        case com.melverex.professional.R.layout.weex_frag:
          return WeexFragBinding.bind(view, bindingComponent);
    }
    // Reached for any id without a case, including the 0 that getLayoutId returns on a miss.
    // Chaining the two methods on an unknown tag therefore ends in null, not an exception.
    return null;
  }
  /**
   * Overload for a layout bound from an array of root views rather than one view. Every call
   * returns null, whatever the views or the id, so no layout in this mapper can be bound through
   * it, and callers must handle the null.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    return null;
  }
  /**
   * Reverses a root-view tag into a layout resource id. This lets a binding be found for a view
   * when only the view and its tag are at hand. A full round trip runs
   * getLayoutId("layout/coupon_item_0"), which gives R.layout.coupon_item. Passing that id to
   * getDataBinder then calls CouponItemBinding.bind. Resource ids are never 0, so 0 works as the
   * "no layout" answer.
   */
  int getLayoutId(String tag) {
    // Needed because a Java switch on a null String throws NullPointerException. A view with no
    // tag gets 0 here instead.
    if (tag == null) {
      return 0;
    }
    // A String switch compares hash codes and then calls equals, so a match must be exact and
    // case-sensitive. Leading or trailing spaces, a different case or a missing prefix all return
    // 0. As with the int switch, the compiler rejects duplicate labels, so one tag can never map
    // to two layouts.
    switch(tag) {
      // Each tag is "layout/", then the layout file name, then "_0".
      // "layout/fill_latest_date_item_0" is accepted, but "fill_latest_date_item" or
      // "layout/fill_latest_date_item_1" returns 0 because only the _0 form is listed. A layout
      // added to one switch needs a matching entry in the other. Otherwise its tag would resolve
      // to an id that getDataBinder answers with null.
      case "layout/fill_latest_date_item_0":
        return com.melverex.professional.R.layout.fill_latest_date_item;
      case "layout/train_seat_item_0":
        return com.melverex.professional.R.layout.train_seat_item;
      case "layout/record_item_0":
        return com.melverex.professional.R.layout.record_item;
      case "layout/popupwindow_consume_level_layout_0":
        return com.melverex.professional.R.layout.popupwindow_consume_level_layout;
      case "layout/select_seat_other_item_0":
        return com.melverex.professional.R.layout.select_seat_other_item;
      case "layout/train_no_item_0":
        return com.melverex.professional.R.layout.train_no_item;
      case "layout/coupon_frag_0":
        return com.melverex.professional.R.layout.coupon_frag;
      case "layout/grid_location_station_item_0":
        return com.melverex.professional.R.layout.grid_location_station_item;
      case "layout/train_station_item_0":
        return com.melverex.professional.R.layout.train_station_item;
      case "layout/coupon_item_0":
        return com.melverex.professional.R.layout.coupon_item;
      case "layout/hotel_bottom_item_0":
        return com.melverex.professional.R.layout.hotel_bottom_item;
      case "layout/insurance_frag_0":
        return com.melverex.professional.R.layout.insurance_frag;
      case "layout/popupwindow_layout_0":
        return com.melverex.professional.R.layout.popupwindow_layout;
      case "layout/no_complete_order_act_0":
        return com.melverex.professional.R.layout.no_complete_order_act;
      case "layout/flight_query_act_0":
        return com.melverex.professional.R.layout.flight_query_act;
      case "layout/insurance_item_0":
        return com.melverex.professional.R.layout.insurance_item;
      case "layout/item_recommend_0":
        return com.melverex.professional.R.layout.item_recommend;
      case "layout/passenger_manage_frag_0":
        return com.melverex.professional.R.layout.passenger_manage_frag;
      case "layout/setting_frag_0":
        return com.melverex.professional.R.layout.setting_frag;
      case "layout/sale_flight_start_city_item_0":
        return com.melverex.professional.R.layout.sale_flight_start_city_item;
      case "layout/sale_flight_frag_0":
        return com.melverex.professional.R.layout.sale_flight_frag;
      case "layout/hotel_query_frag_0":
        return com.melverex.professional.R.layout.hotel_query_frag;
      case "layout/sale_flight_item_0":
        return com.melverex.professional.R.layout.sale_flight_item;
      case "layout/hotel_query_item_0":
        return com.melverex.professional.R.layout.hotel_query_item;
      case "layout/fill_train_order_frag_0":
        return com.melverex.professional.R.layout.fill_train_order_frag;
      case "layout/order_refund_frag_0":
        return com.melverex.professional.R.layout.order_refund_frag;
      case "layout/flight_detail_seat_item_0":
        return com.melverex.professional.R.layout.flight_detail_seat_item;
      case "layout/splash_frag_0":
        return com.melverex.professional.R.layout.splash_frag;
      case "layout/weex_date_frag_0":
        return com.melverex.professional.R.layout.weex_date_frag;
      case "layout/recommend_frag_0":
        return com.melverex.professional.R.layout.recommend_frag;
      case "layout/web_pay_frag_0":
        return com.melverex.professional.R.layout.web_pay_frag;
      case "layout/insurance_detail_dialog_0":
        return com.melverex.professional.R.layout.insurance_detail_dialog;
      case "layout/weex_frag_0":
        return com.melverex.professional.R.layout.weex_frag;
      case "layout/passenger_manager_item_0":
        return com.melverex.professional.R.layout.passenger_manager_item;
      case "layout/fill_hotel_room_item_0":
        return com.melverex.professional.R.layout.fill_hotel_room_item;
      case "layout/fill_train_select_seat_dialog_0":
        return com.melverex.professional.R.layout.fill_train_select_seat_dialog;
      case "layout/fill_train_order_passenger_item_0":
        return com.melverex.professional.R.layout.fill_train_order_passenger_item;
      case "layout/order_detail_employee_info_item_0":
        return com.melverex.professional.R.layout.order_detail_employee_info_item;
      case "layout/main_order_frag_0":
        return com.melverex.professional.R.layout.main_order_frag;
      case "layout/select_seat_item_0":
        return com.melverex.professional.R.layout.select_seat_item;
      case "layout/main_profile_frag_0":
        return com.melverex.professional.R.layout.main_profile_frag;
      case "layout/main_order_item_0":
        return com.melverex.professional.R.layout.main_order_item;
      case "layout/ly_login_frag_0":
        return com.melverex.professional.R.layout.ly_login_frag;
      case "layout/hotel_consume_level_item_0":
        return com.melverex.professional.R.layout.hotel_consume_level_item;
      case "layout/w_x_pay_entry_frag_0":
        return com.melverex.professional.R.layout.w_x_pay_entry_frag;
      case "layout/message_center_frag_0":
        return com.melverex.professional.R.layout.message_center_frag;
      case "layout/sale_flight_city_item_0":
        return com.melverex.professional.R.layout.sale_flight_city_item;
      case "layout/message_center_item_0":
        return com.melverex.professional.R.layout.message_center_item;
      case "layout/no_complete_order_frag_0":
        return com.melverex.professional.R.layout.no_complete_order_frag;
      case "layout/grid_station_item_0":
        return com.melverex.professional.R.layout.grid_station_item;
      case "layout/order_detail_frag_0":
        return com.melverex.professional.R.layout.order_detail_frag;
      case "layout/room_pre_item_0":
        return com.melverex.professional.R.layout.room_pre_item;
      case "layout/hotel_detail_frag_0":
        return com.melverex.professional.R.layout.hotel_detail_frag;
      case "layout/order_detail_act_0":
        return com.melverex.professional.R.layout.order_detail_act;
      case "layout/flight_detail_act_0":
        return com.melverex.professional.R.layout.flight_detail_act;
      case "layout/train_custom_station_item_0":
        return com.melverex.professional.R.layout.train_custom_station_item;
      case "layout/calendar_frag_0":
        return com.melverex.professional.R.layout.calendar_frag;
      case "layout/order_refund_act_0":
        return com.melverex.professional.R.layout.order_refund_act;
      case "layout/order_pay_success_frag_0":
        return com.melverex.professional.R.layout.order_pay_success_frag;
      case "layout/fill_hotel_order_frag_0":
        return com.melverex.professional.R.layout.fill_hotel_order_frag;
      case "layout/flight_refund_detail_dialog_0":
        return com.melverex.professional.R.layout.flight_refund_detail_dialog;
      case "layout/city_frag_0":
        return com.melverex.professional.R.layout.city_frag;
      case "layout/price_detail_item_0":
        return com.melverex.professional.R.layout.price_detail_item;
      case "layout/flight_query_frag_0":
        return com.melverex.professional.R.layout.flight_query_frag;
      case "layout/message_detail_frag_0":
        return com.melverex.professional.R.layout.message_detail_frag;
      case "layout/flight_query_item_0":
        return com.melverex.professional.R.layout.flight_query_item;
      case "layout/scheme_frag_0":
        return com.melverex.professional.R.layout.scheme_frag;
      case "layout/login_frag_0":
        return com.melverex.professional.R.layout.login_frag;
      case "layout/passenger_add_frag_0":
        return com.melverex.professional.R.layout.passenger_add_frag;
      case "layout/hotel_query_act_0":
        return com.melverex.professional.R.layout.hotel_query_act;
      case "layout/flight_detail_frag_0":
        return com.melverex.professional.R.layout.flight_detail_frag;
      case "layout/dialog_hotel_bottomsheet_0":
        return com.melverex.professional.R.layout.dialog_hotel_bottomsheet;
      case "layout/about_frag_0":
        return com.melverex.professional.R.layout.about_frag;
      case "layout/fill_flight_order_frag_0":
        return com.melverex.professional.R.layout.fill_flight_order_frag;
      case "layout/airport_frag_0":
        return com.melverex.professional.R.layout.airport_frag;
      case "layout/passenger_edit_frag_0":
        return com.melverex.professional.R.layout.passenger_edit_frag;
      case "layout/certificate_type_item_0":
        return com.melverex.professional.R.layout.certificate_type_item;
      case "layout/select_seat_layout_item_0":
        return com.melverex.professional.R.layout.select_seat_layout_item;
      case "layout/main_home_frag_0":
        return com.melverex.professional.R.layout.main_home_frag;
      case "layout/costs_detail_frag_0":
        return com.melverex.professional.R.layout.costs_detail_frag;
      case "layout/station_frag_0":
        return com.melverex.professional.R.layout.station_frag;
    }
    // Returned for a non-null tag that matches no case, the same answer as for null. Callers
    // cannot tell the two apart, and both lead to a null binding downstream.
    return 0;
  }
  /**
   * Turns an integer variable id into its name by using it directly as an index into the lookup
   * table. For example, 0 gives "_all", 1 gives "presenter", and 2 or -1 give null because they
   * fall outside the table.
   */
  String convertBrIdToString(int id) {
    // The range check keeps a bad id from throwing ArrayIndexOutOfBoundsException. It reads the
    // array length on every call rather than using a fixed bound, so adding names to the table
    // widens the accepted range automatically.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // The first access to sKeys from the check above triggers the holder class's static
    // initialisation. By this line the array is already built.
    return InnerBrLookup.sKeys[id];
  }
    /**
     * A nested static holder, so the table is built only when convertBrIdToString first touches it
     * rather than when DataBinderMapper itself is loaded. Class initialisation in Java is done
     * once, so later calls reuse the same array.
     */
    private static class InnerBrLookup {
        /**
         * An element's position is its id, so the order here is the mapping. Inserting a name
         * anywhere but the end shifts every later id onto a different name. The entry "_all" sits
         * at index 0 and "presenter" at index 1.
         */
        static String[] sKeys = new String[] {
            "_all"
            ,"presenter"
            };
    }
}
