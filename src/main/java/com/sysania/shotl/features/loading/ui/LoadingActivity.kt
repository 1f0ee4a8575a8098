/*
 * A routing screen with no UI. It applies the stored API environment, sends the user to the main
 * flow if a session exists and to LaunchActivity otherwise, then finishes itself.
 */
package com.sysania.shotl.features.loading.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sysania.data.datamanager.api.shotl.v3.LocalUserDataSource
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.features.launch.ui.LaunchActivity
import com.sysania.shotl.features.loading.domain.ReloadEnvironmentsUrlUseCase
import org.koin.android.ext.android.inject

class LoadingActivity : BaseActivityV2() {

    private val reloadEnvironmentsUrlUseCase: ReloadEnvironmentsUrlUseCase by inject()
    private val localUserDataSource: LocalUserDataSource by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before any navigation, so the screens that follow call the API at the selected
        // base URL.
        reloadEnvironmentsUrlUseCase.reloadEnvironment()
        // A non-null session counts as logged in; no further check is made here.
        if (localUserDataSource.session != null) {
            goToMain()
        } else {
            startActivity(Intent(this, LaunchActivity::class.java))
        }
        // finish removes this screen from the back stack, so Back does not return to it.
        finish()
    }

    companion object {
        fun getCallingIntent(context: Context): Intent =
            Intent(context, LoadingActivity::class.java)
    }
}
