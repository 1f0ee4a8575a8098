/*
 * Typed view holders for the notification screens, built by hand. Each class inflates its layout
 * through its companion `inflate` (the constructors are private) and looks up its child views once
 * by id. Callers then use those fields directly. The row binding also copies a MyNotification into
 * its views each time its property is set, so an adapter only has to assign the notification.
 */
package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.MyNotification
import com.sysania.shotl.R

/**
 * Holds the notifications hub screen's toolbar and the two entry rows, looked up from the inflated
 * root.
 */
class ActivityNotificationsBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val layoutMyNotifications: View = root.findViewById(R.id.layout_my_notifications)
    val layoutManageNotifications: View = root.findViewById(R.id.layout_manage_notifications)

    companion object {
        // Inflating with a null parent gives the layout root no parent LayoutParams, so the caller
        // must attach the view itself, for example through setContentView.
        fun inflate(inflater: LayoutInflater) =
            ActivityNotificationsBinding(inflater.inflate(R.layout.activity_notifications, null, false))
    }
}

class ActivityMyNotificationsBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    /**
     * The list that shows the user's notifications, looked up once when the binding is built.
     */
    val recyclerMyNotifications: RecyclerView = root.findViewById(R.id.recycler_my_notifications)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityMyNotificationsBinding(inflater.inflate(R.layout.activity_my_notifications, null, false))
    }
}

class ItemMyNotificationBinding private constructor(val root: View) {
    val holder: View = root.findViewById(R.id.holder)
    val holderTxtTitle: TextView = root.findViewById(R.id.holder_txt_title)
    val holderTxtMessage: TextView = root.findViewById(R.id.holder_txt_message)
    val holderTxtLink: TextView = root.findViewById(R.id.holder_txt_link)
    val holderTagNew: View = root.findViewById(R.id.holder_tag_new)
    val btnGoToMyRides: View = root.findViewById(R.id.btn_go_to_my_rides)

    /** Puts the notification onto the row, as the layout's data binding did. */
    var myNotification: MyNotification? = null
        set(value) {
            // Every field is rewritten on each assignment, so a recycled row keeps nothing from
            // its previous notification. Assigning null clears the texts and hides the link, the
            // new tag and the button.
            field = value
            holderTxtTitle.text = value?.title
            holderTxtMessage.text = value?.message
            holderTxtLink.text = value?.link
            // A notification without a link hides the link view instead of leaving an empty line.
            holderTxtLink.visibility = if (value?.link != null) View.VISIBLE else View.GONE
            // The tag shows only when read is exactly false; a null notification gives null here
            // and hides the tag.
            holderTagNew.visibility = if (value?.read == false) View.VISIBLE else View.GONE
            btnGoToMyRides.visibility = when (value?.type) {
                // Only these two payment types show the rides button; any other type, or no
                // notification, hides it.
                MyNotification.TYPE.PAYMENT_FAILED, MyNotification.TYPE.PAYMENT_REQUIRE_ACTION -> View.VISIBLE
                else -> View.GONE
            }
        }

    companion object {
        /**
         * Takes the parent and attach flag so a RecyclerView adapter can inflate rows with correct
         * LayoutParams without attaching them.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemMyNotificationBinding(inflater.inflate(R.layout.item_my_notification, parent, attachToParent))
    }
}
