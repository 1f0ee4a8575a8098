/*
 * Draws one notification row. The two payment failure types get a localized title shown in red,
 * every other type hides the title, and the notification is then handed to the data binding.
 */
package com.sysania.shotl.features.mynotifications.ui

import com.sysania.domain.entities.MyNotification
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseHolder
import com.sysania.shotl.databinding.ItemMyNotificationBinding

class MyNotificationHolder(val binding: ItemMyNotificationBinding) : BaseHolder(binding.root) {
    private val TAG = "MyNotificationHolder"

    fun render(myNotification: MyNotification) {
        // The title is written onto the model itself before the binding assignment below, so the
        // binding reads the localized text instead of the title the item came with.
        when(myNotification.type) {
            MyNotification.TYPE.PAYMENT_FAILED -> {
                myNotification.title = itemView.context.getString(R.string.payment_error)
                show(binding.holderTxtTitle)
                binding.holderTxtTitle.textColor(R.color.sh_red)
            }
            MyNotification.TYPE.PAYMENT_REQUIRE_ACTION -> {
                myNotification.title = itemView.context.getString(R.string.payment_authentication_error)
                show(binding.holderTxtTitle)
                binding.holderTxtTitle.textColor(R.color.sh_red)
            }
            else -> {
                binding.holderTxtTitle.hide()
            }
        }
        binding.myNotification = myNotification
    }
}
