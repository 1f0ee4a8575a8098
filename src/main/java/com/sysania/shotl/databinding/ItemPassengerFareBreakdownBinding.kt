package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sysania.shotl.R

/**
 * Binding of item_passenger_fare_breakdown, written by hand as the build has no data binding compiler.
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
