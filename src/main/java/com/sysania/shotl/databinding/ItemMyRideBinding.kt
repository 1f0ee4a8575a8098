package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sysania.domain.entities.Ride
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseViewModel

/**
 * Binding of item_my_ride, written by hand as the build has no data binding compiler.
 */
class ItemMyRideBinding private constructor(val root: View) {
    val holder: LinearLayout = root.findViewById(R.id.holder)
    val txtDay: TextView = root.findViewById(R.id.txt_day)
    val txtCode: TextView = root.findViewById(R.id.txt_code)
    val txtPassengers: TextView = root.findViewById(R.id.txt_passengers)
    val layoutWheelchair: LinearLayout = root.findViewById(R.id.layout_wheelchair)
    val imgRideType: ImageView = root.findViewById(R.id.img_ride_type)
    val imgPinDropoff: ImageView = root.findViewById(R.id.img_pin_dropoff)
    val txtAreaName: TextView = root.findViewById(R.id.txt_area_name)
    val txtCancelled: TextView = root.findViewById(R.id.txt_cancelled)
    val imgDelete: ImageView = root.findViewById(R.id.img_delete)
    val layoutExpectedPickupTime: LinearLayout = root.findViewById(R.id.layout_expected_pickup_time)
    val txtExpectedPickupTime: TextView = root.findViewById(R.id.txt_expected_pickup_time)
    val layoutTimeDuration: LinearLayout = root.findViewById(R.id.layout_time_duration)
    val txtTimeHour: TextView = root.findViewById(R.id.txt_time_hour)
    val txtDuration: TextView = root.findViewById(R.id.txt_duration)
    val txtDurationMin: TextView = root.findViewById(R.id.txt_duration_min)
    val layoutRepeatRide: LinearLayout = root.findViewById(R.id.layout_repeat_ride)
    val imgRepeatRide: ImageView = root.findViewById(R.id.img_repeat_ride)
    val layoutPrice: LinearLayout = root.findViewById(R.id.layout_price)
    val imgCreditCard: ImageView = root.findViewById(R.id.img_credit_card)
    val txtTotalPrice: TextView = root.findViewById(R.id.txt_total_price)
    val txtPriceAmountCurrency: TextView = root.findViewById(R.id.txt_price_amount_currency)
    val txtViewBreakDown: TextView = root.findViewById(R.id.txt_view_break_down)
    val separatorPaymentError: View = root.findViewById(R.id.separator_payment_error)
    val layoutPaymentError: LinearLayout = root.findViewById(R.id.layout_payment_error)
    val txtPaymentError: TextView = root.findViewById(R.id.txt_payment_error)
    val txtRequireAuthentication: TextView = root.findViewById(R.id.txt_require_authentication)
    val txtChangePaymentMethod: TextView = root.findViewById(R.id.txt_change_payment_method)

    /** The layout binds the ride's area name. */
    var ride: Ride? = null
        set(value) {
            field = value
            txtAreaName.text = value?.area?.name
        }

    var baseViewModel: BaseViewModel? = null

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemMyRideBinding(inflater.inflate(R.layout.item_my_ride, parent, attachToParent))
    }
}
