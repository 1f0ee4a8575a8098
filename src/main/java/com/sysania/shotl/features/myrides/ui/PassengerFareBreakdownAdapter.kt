/*
 * Lists fare breakdown rows, each showing its description and its amount formatted in the given
 * currency.
 */
package com.sysania.shotl.features.myrides.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.PassengerFareBreakdownView
import com.sysania.shotl.databinding.ItemPassengerFareBreakdownBinding
import com.sysania.utils.PriceFormatter
import java.util.Locale

class PassengerFareBreakdownAdapter(
    private val list: List<PassengerFareBreakdownView>?,
    private val currency: String?
) : RecyclerView.Adapter<PassengerFareBreakdownAdapter.Holder>() {

    class Holder(val binding: ItemPassengerFareBreakdownBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemPassengerFareBreakdownBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * A null list counts as zero rows, so onBindViewHolder runs only when the list is non-null.
     */
    override fun getItemCount() = list?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = list!![position]
        holder.binding.txtDescription.text = row.description
        // Locale.ENGLISH fixes the number format whatever the device language. The currency may be
        // null and is passed to PriceFormatter as it is.
        holder.binding.txtAmount.text = PriceFormatter.getPriceByLocale(row.amount, currency, Locale.ENGLISH)
    }
}
