/*
 * Screen with two tappable layouts, one calling goToMyNotifications and the other
 * goToManageNotifications, and a toolbar whose up arrow finishes the activity. onCreate inflates
 * the layout and gives its root to the base class's view before setContentView. It then sets up
 * the toolbar and the listeners.
 */
package com.sysania.shotl.features.mynotifications.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityNotificationsBinding

class NotificationsActivity : BaseActivityV2() {
    private val TAG: String = "NotificationsActivity"
    private lateinit var binding: ActivityNotificationsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsBinding.inflate(layoutInflater)
        this.view = binding.root
        setContentView(view)
        setToolbar()
        setListeners()
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        // Clears the activity title so the action bar shows none.
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.layoutMyNotifications.setOnClickListener {
            goToMyNotifications()
        }
        binding.layoutManageNotifications.setOnClickListener {
            goToManageNotifications()
        }
    }

    companion object {
        /**
         * Needs no extras, because the screen reads nothing from its intent.
         */
        fun getCallingIntent(context: Context): Intent {
            return Intent(context, NotificationsActivity::class.java)
        }
    }
}
