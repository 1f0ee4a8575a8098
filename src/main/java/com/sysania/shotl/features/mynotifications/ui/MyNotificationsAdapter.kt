/*
 * Binds notification rows and routes their taps to an IMyNotifications listener. Tapping an unread
 * row asks for it to be marked, the link text opens that link, and a button goes to rides.
 * setMyNotifications replaces the list with a full refresh and updateMyNotifications with a range
 * refresh. removeTagNewById then sets read locally, so only the marked row redraws.
 */
package com.sysania.shotl.features.mynotifications.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.MyNotification
import com.sysania.shotl.databinding.ItemMyNotificationBinding

class MyNotificationsAdapter(private val myNotificationsListener: IMyNotifications
) : RecyclerView.Adapter<MyNotificationHolder>() {
    private val TAG = "MyNotificationsAdapter"
    private lateinit var binding: ItemMyNotificationBinding
    private var myNotifications = emptyList<MyNotification>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyNotificationHolder {
        binding = ItemMyNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyNotificationHolder(binding)
    }

    override fun getItemCount(): Int {
        return myNotifications.size
    }

    override fun onBindViewHolder(holder: MyNotificationHolder, position: Int) {
        val myNotification = myNotifications[position]
        holder.render(myNotification)
        // Listeners go on the bound holder's views, not on the last inflated binding
        val holderBinding = holder.binding
        holderBinding.holder.setOnClickListener {
            // The listener is called only for an item that has an id and whose read is exactly
            // false. A null read does not count as unread, so the tap does nothing.
            if(myNotification.id != null && myNotification.read == false) {
                myNotificationsListener.markNotification(myNotification.id ?: "")
            }
        }
        holderBinding.holderTxtLink.setOnClickListener {
            // Passes the text shown in the link view, not a field of the model.
            myNotificationsListener.goToLink(holderBinding.holderTxtLink.text.toString())
        }
        holderBinding.btnGoToMyRides.setOnClickListener {
            myNotificationsListener.goToMyRides()
        }
    }

    fun setMyNotifications(myNotificationList : List<MyNotification>) {
        this.myNotifications = myNotificationList
        notifyDataSetChanged()
    }

    fun updateMyNotifications(myNotificationList: List<MyNotification>) {
        this.myNotifications = myNotificationList
        // Marks positions 0 to size-1 as changed, with no inserts or removals. With 5 items, rows
        // 0 to 4 rebind.
        notifyItemRangeChanged(0, myNotificationList.size)
    }

    fun removeTagNewById(notificationIdMarked: String) {
        this.myNotifications.forEachIndexed { index, myNotification ->
            if(myNotification.id == notificationIdMarked) {
                myNotification.read = true
                notifyItemChanged(index)
            }
        }
    }
}
