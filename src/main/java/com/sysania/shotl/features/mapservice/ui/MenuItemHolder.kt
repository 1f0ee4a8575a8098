/*
 * Binds one navigation menu row: the item's title is a string resource id and its icon is a
 * drawable resource id, and each is set on its own view.
 */
package com.sysania.shotl.features.mapservice.ui

import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.MenuItemNav
import com.sysania.shotl.databinding.ItemMenuNavigatorBinding

class MenuItemHolder(val binding: ItemMenuNavigatorBinding) : RecyclerView.ViewHolder(binding.root) {

    fun render(item: MenuItemNav) {
        binding.txtMenuTitle.setText(item.title)
        binding.imgMenuIcon.setImageResource(item.icon)
    }
}
