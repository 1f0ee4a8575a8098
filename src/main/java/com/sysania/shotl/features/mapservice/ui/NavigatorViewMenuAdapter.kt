/*
 * Shows a list of MenuItemNav entries in a RecyclerView, one MenuItemHolder per row, and passes a
 * tapped row's item to the callback given at construction. The list is replaced whole through
 * setItems, and each bind draws the row and attaches the click handler for the item that row now
 * shows.
 */
package com.sysania.shotl.features.mapservice.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.MenuItemNav
import com.sysania.shotl.databinding.ItemMenuNavigatorBinding

class NavigatorViewMenuAdapter(
        private val onMenuItemSelected: (MenuItemNav) -> Unit
) : RecyclerView.Adapter<MenuItemHolder>() {
    private val TAG  = "NavigatorViewMenuAdapter"
    private var items = emptyList<MenuItemNav>()
    private lateinit var binding: ItemMenuNavigatorBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemHolder {
        binding = ItemMenuNavigatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MenuItemHolder(binding)
    }

    override fun onBindViewHolder(holder: MenuItemHolder, position: Int) {
        val item = items[position]
        holder.render(item)
        // The listener is set again on every bind, so a recycled holder reports the item it
        // currently shows, not one it showed before.
        holder.binding.layoutMenuItem.setOnClickListener {
            onMenuItemSelected(item)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the whole list and rebinds everything, whatever the new size.
     */
    fun setItems(itemsList : List<MenuItemNav>) {
        this.items = itemsList
        notifyDataSetChanged()
    }
}
