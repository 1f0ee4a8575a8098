package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysania.shotl.R

/**
 * Binding of popup_break_down, written by hand as the build has no data binding compiler.
 */
class PopupBreakDownBinding private constructor(val root: View) {
    val txtZones: TextView = root.findViewById(R.id.txt_zones)
    val txtPriceAmountCurrency: TextView = root.findViewById(R.id.txt_price_amount_currency)
    val rvPassengerBreakdown: RecyclerView = root.findViewById(R.id.rv_passenger_breakdown)
    val BtnOk: Button = root.findViewById(R.id.BtnOk)
    val closePopup: ImageView = root.findViewById(R.id.close_popup)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            PopupBreakDownBinding(inflater.inflate(R.layout.popup_break_down, null, false))
    }
}
