package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.sysania.shotl.R

/**
 * Binding of item_menu_navigator, written by hand as the build has no data binding compiler.
 */
class ItemMenuNavigatorBinding private constructor(val root: View) {
    val layoutMenuItem: View = root.findViewById(R.id.layout_menu_item)
    val imgMenuIcon: ImageView = root.findViewById(R.id.img_menu_icon)
    val txtMenuTitle: TextView = root.findViewById(R.id.txt_menu_title)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemMenuNavigatorBinding(inflater.inflate(R.layout.item_menu_navigator, parent, attachToParent))
    }
}
