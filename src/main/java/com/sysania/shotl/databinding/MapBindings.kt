/*
 * Hand-written bindings for the map service screen, its menu rows and the favorite map screen.
 * Each binding finds its views by id when it is constructed, so a layout missing one of these ids
 * makes construction fail.
 */
package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.sysania.shotl.R

class ActivityMapServiceBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val recyclerMenu: RecyclerView = root.findViewById(R.id.recycler_menu)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityMapServiceBinding(inflater.inflate(R.layout.activity_map_service, null, false))
    }
}

class ItemMenuNavigatorBinding private constructor(val root: View) {
    val layoutMenuItem: View = root.findViewById(R.id.layout_menu_item)
    val imgMenuIcon: ImageView = root.findViewById(R.id.img_menu_icon)
    val txtMenuTitle: TextView = root.findViewById(R.id.txt_menu_title)

    companion object {
        // Takes the parent and an attach flag so that a RecyclerView adapter can pass its parent
        // with false: the row then gets the parent's layout params without being attached.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemMenuNavigatorBinding(inflater.inflate(R.layout.item_menu_navigator, parent, attachToParent))
    }
}

/**
 * Favorite map screen views: the accept button, the pin, a loading bar, the address text, a center
 * view and the no-connectivity alert.
 */
class ActivityMapFavoriteBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val btnAccept: Button = root.findViewById(R.id.btn_accept)
    val pinView: ImageView = root.findViewById(R.id.pin_view)
    val progressBarLoading: ProgressBar = root.findViewById(R.id.progress_bar_loading)
    val txtAddress: TextView = root.findViewById(R.id.txt_address)
    val centerView: View = root.findViewById(R.id.center_view)
    /**
     * Exposed as a plain view and also wrapped by includedLayoutConnectivity, which finds
     * txtNoSignal inside it.
     */
    val layoutAlertNoConnectivity: View = root.findViewById(R.id.layout_alert_no_connectivity)
    val includedLayoutConnectivity = LayoutNoConnectivityBinding.bind(layoutAlertNoConnectivity)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityMapFavoriteBinding(inflater.inflate(R.layout.activity_map_favorite, null, false))
    }
}
