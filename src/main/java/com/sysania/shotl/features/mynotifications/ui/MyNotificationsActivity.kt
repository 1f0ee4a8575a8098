/*
 * Notifications screen. The list adapter gets this activity as its IMyNotifications callback, so
 * row actions come back here and go on to the view model. Three collectors started in onCreate do
 * the rest: one feeds the adapter the loaded list, one calls removeTagNewById for each id the
 * server confirmed as read, and one shows error toasts. The load itself starts from the error
 * collector's subscription.
 */
package com.sysania.shotl.features.mynotifications.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.common.ui.setBackToolbar
import com.sysania.shotl.databinding.ActivityMyNotificationsBinding
import kotlinx.coroutines.flow.onSubscription
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyNotificationsActivity : BaseActivityV2(), IMyNotifications {
    private val viewModel: MyNotificationsViewModel by viewModel()
    private val adapter = MyNotificationsAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMyNotificationsBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        setBackToolbar(binding.toolbar)
        binding.recyclerMyNotifications.layoutManager = LinearLayoutManager(this)
        binding.recyclerMyNotifications.adapter = adapter
        observeViewModel()
    }

    /**
     * Follows the view model's navigation events, such as the move to ErrorActivity when a call
     * finds no internet.
     */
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
            // Because the load sits inside onSubscription, the request starts only once this
            // collector listens, so its error toast cannot be emitted before anyone collects.
            viewModel.showSystemError.onSubscription { viewModel.getMyNotifications() }
                .collect { if (it is SystemErrors.Toast) showToast(it.msg) }
        }
    }

    override fun markNotification(id: String) {
        viewModel.markNotificationRead(id)
    }

    override fun goToLink(url: String) {
        goToMyNotificationLink(url)
    }

    companion object {
        fun getCallingIntent(context: Context): Intent =
            Intent(context, MyNotificationsActivity::class.java)
    }
}
