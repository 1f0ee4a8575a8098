package com.sysania.shotl.features.mynotifications.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.databinding.ActivityMyNotificationsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The passenger's notifications. Tapping an unread one marks it read on the server, then drops its
 * NEW tag; a link opens in a WebView.
 */
class MyNotificationsActivity : BaseActivityV2(), IMyNotifications {
    private val TAG = "MyNotificationsActivity"
    private lateinit var binding: ActivityMyNotificationsBinding
    private val viewModel: MyNotificationsViewModel by viewModel()
    private val adapter = MyNotificationsAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyNotificationsBinding.inflate(layoutInflater)
        this.view = binding.root
        setContentView(view)
        setToolbar()
        binding.recyclerMyNotifications.layoutManager = LinearLayoutManager(this)
        binding.recyclerMyNotifications.adapter = adapter
        observeViewModel()
        viewModel.getMyNotifications()
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    override fun observeNavigation() {
        lifecycleScope.launchWhenStarted {
            viewModel.navigation.collect { processNavigation(it) }
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launchWhenStarted {
            viewModel.myNotifications.collect { list -> list?.let { adapter.setMyNotifications(it) } }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.notificationMarked.collect { id -> id?.let { adapter.removeTagNewById(it) } }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showSystemError.collect { if (it is SystemErrors.Toast) showToast(it.msg) }
        }
    }

    override fun markNotification(id: String) {
        viewModel.markNotificationRead(id)
    }

    override fun goToLink(url: String) {
        goToMyNotificationLink(url)
    }

    companion object {
        fun getCallingIntent(context: Context): Intent {
            return Intent(context, MyNotificationsActivity::class.java)
        }
    }
}
