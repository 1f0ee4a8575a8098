/*
 * Shows the rides list; each holder it creates gets its parent's context and the view model passed
 * in.
 */
package com.sysania.shotl.features.myrides.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.Ride
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.databinding.ItemMyRideBinding

class MyRidesAdapter(private val viewModel: BaseViewModel) : RecyclerView.Adapter<MyRideHolder>() {
    private var rides = emptyList<Ride>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyRideHolder {
        val binding = ItemMyRideBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyRideHolder(binding, parent.context, viewModel)
    }

    override fun getItemCount() = rides.size

    override fun onBindViewHolder(holder: MyRideHolder, position: Int) {
        holder.render(rides[position])
    }

    /**
     * Replaces the whole list and redraws every row; an empty list leaves no rows. The list is
     * kept by reference, not copied.
     */
    fun setRides(rides: List<Ride>) {
        this.rides = rides
        notifyDataSetChanged()
    }
}
