/*
 * The launch screen where the user enters a phone number, and where the API environment can be
 * switched. The view model's navigation, loading and error flows are each collected in
 * lifecycleScope while the activity is started. Clicks go to the view model. An environment button
 * stores the choice, reloads it and refreshes the environment label, in that order, through
 * changeEnvironment.
 */
package com.sysania.shotl.features.launch.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.databinding.ActivityLaunchBinding
import com.sysania.utils.hide
import com.sysania.utils.show
import org.koin.androidx.viewmodel.ext.android.viewModel

class LaunchActivity : BaseActivityV2() {

    private lateinit var binding: ActivityLaunchBinding
    private val viewModel: LaunchViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLaunchBinding.inflate(layoutInflater)
        // The owner and view model are given to the binding before the root becomes the content
        // view.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        view = binding.root
        setContentView(view)

        setSupportActionBar(binding.toolbar)
        // An empty title keeps the toolbar from showing the activity label.
        title = ""
        binding.txtEnvironment.text = viewModel.getEnvironment()
        // Prefills the local IP field with the stored address, so LOCAL can be chosen again
        // without retyping it.
        binding.editLocalIp.setText(viewModel.getUrlLocal())
        observeViewModel()
        setListeners()
    }

    override fun observeNavigation() {
        // launchWhenStarted suspends the collection while the activity is below STARTED, so
        // navigation is not processed in the background.
        lifecycleScope.launchWhenStarted {
            viewModel.navigation.collect { processNavigation(it) }
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launchWhenStarted {
            viewModel.showLoading.collect {
                // The comparison with true also treats a null value as hidden.
                if (it == true) binding.includedProgressBar.progressBar.show()
                else binding.includedProgressBar.progressBar.hide()
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showSystemError.collect {
                // Only Toast system errors are shown here; other SystemErrors values pass without
                // effect.
                if (it is SystemErrors.Toast) showToast(it.msg)
            }
        }
    }

    private fun setListeners() {
        binding.btnSend.setOnClickListener {
            val countryCode = binding.editCountryCode.text.toString()
            // The full number is the two inputs joined without a separator, for example "+34" and
            // "612345678" give "+34612345678". The country code is also passed on its own.
            viewModel.sendPhone(countryCode + binding.editPhoneNumber.text.toString(), countryCode)
        }
        binding.txtLegalDocuments.setOnClickListener { viewModel.goToLegalDocuments() }
        binding.btnEnvDefault.setOnClickListener { changeEnvironment { viewModel.setDefaultEnvironment() } }
        binding.btnEnvStaging.setOnClickListener { changeEnvironment { viewModel.setUrlEnvironmentSTAGING() } }
        binding.btnEnvPro.setOnClickListener { changeEnvironment { viewModel.setUrlEnvironmentPRO() } }
        binding.btnEnvSandbox.setOnClickListener { changeEnvironment { viewModel.setUrlEnvironmentSANDBOX() } }
        binding.btnEnvLocal.setOnClickListener {
            // The IP is read from the field at click time, so an edit made after the screen opened
            // is used.
            changeEnvironment { viewModel.setUrlEnvironmentLOCAL(binding.editLocalIp.text.toString()) }
        }
    }

    private fun changeEnvironment(choose: () -> Unit) {
        choose()
        // reload runs after choose has stored the new selection, so it works on that selection.
        // Reading the name afterwards makes the label match what was stored.
        viewModel.reload()
        binding.txtEnvironment.text = viewModel.getEnvironment()
    }
}
