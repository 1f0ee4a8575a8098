/*
 * View holders for the rides list, its rows and the fare breakdown popup. Each binding inflates
 * its layout through a companion `inflate` and resolves its views by id in the constructor, so a
 * missing id surfaces as soon as the binding is built. The ride row sets only the area name from
 * its Ride. Callers fill every other row view through the public fields.
 */
package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.Ride
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseViewModel

/**
 * Screen binding for the rides list, holding only the toolbar and the RecyclerView.
 */
class ActivityMyRidesBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val rvMyRides: RecyclerView = root.findViewById(R.id.rv_my_rides)

    companion object {
        // The null parent means the caller attaches the root, normally through setContentView.
        fun inflate(inflater: LayoutInflater) =
            ActivityMyRidesBinding(inflater.inflate(R.layout.activity_my_rides, null, false))
    }
}

/**
 * Row binding for a single ride. The constructor looks up the whole row once, including the price,
 * the repeat option and the payment error sections, so an adapter can set the row without any
 * further findViewById calls.
 */
class ItemMyRideBinding private constructor(val root: View) {
    val holder: LinearLayout = root.findViewById(R.id.holder)
    val txtDay: TextView = root.findViewById(R.id.txt_day)
    val txtCode: TextView = root.findViewById(R.id.txt_code)
    val txtPassengers: TextView = root.findViewById(R.id.txt_passengers)
    val layoutWheelchair: View = root.findViewById(R.id.layout_wheelchair)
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
            // The setter stores the ride and updates only the area name. Every other view in the
            // row keeps whatever the caller last put in it.
            field = value
            // A null ride or a ride without an area sets the text to null, which clears the view.
            txtAreaName.text = value?.area?.name
        }

    var baseViewModel: BaseViewModel? = null

    companion object {
        /**
         * The parent is passed so the row gets the list's LayoutParams; adapters normally pass
         * false for attachToParent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemMyRideBinding(inflater.inflate(R.layout.item_my_ride, parent, attachToParent))
    }
}

/**
 * One line of the fare breakdown, with a description and an amount, inflated per entry inside the
 * popup's list.
 */
class ItemPassengerFareBreakdownBinding private constructor(val root: View) {
    val txtDescription: TextView = root.findViewById(R.id.txt_description)
    val txtAmount: TextView = root.findViewById(R.id.txt_amount)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemPassengerFareBreakdownBinding(
                inflater.inflate(R.layout.item_passenger_fare_breakdown, parent, attachToParent)
            )
    }
}

/**
 * Content view of the fare breakdown popup. It holds the zone and total texts, the list of
 * per-passenger lines and two views that can close it.
 */
class PopupBreakDownBinding private constructor(val root: View) {
    val txtZones: TextView = root.findViewById(R.id.txt_zones)
    val txtPriceAmountCurrency: TextView = root.findViewById(R.id.txt_price_amount_currency)
    val rvPassengerBreakdown: RecyclerView = root.findViewById(R.id.rv_passenger_breakdown)
    val BtnOk: Button = root.findViewById(R.id.BtnOk)
    val closePopup: ImageView = root.findViewById(R.id.close_popup)

    companion object {
        // Inflated without a parent, because a popup or dialog supplies its own window container.
        fun inflate(inflater: LayoutInflater) =
            PopupBreakDownBinding(inflater.inflate(R.layout.popup_break_down, null, false))
    }
}
