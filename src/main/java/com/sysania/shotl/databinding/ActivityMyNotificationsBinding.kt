package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.sysania.shotl.R

/**
 * Binding of activity_my_notifications, written by hand as the build has no data binding compiler.
 */
class ActivityMyNotificationsBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val recyclerMyNotifications: RecyclerView = root.findViewById(R.id.recycler_my_notifications)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityMyNotificationsBinding(inflater.inflate(R.layout.activity_my_notifications, null, false))
    }
}
