package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.sysania.shotl.R

/**
 * Binding of activity_notifications, written by hand as the build has no data binding compiler.
 */
class ActivityNotificationsBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val layoutMyNotifications: View = root.findViewById(R.id.layout_my_notifications)
    val layoutManageNotifications: View = root.findViewById(R.id.layout_manage_notifications)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityNotificationsBinding(inflater.inflate(R.layout.activity_notifications, null, false))
    }
}
