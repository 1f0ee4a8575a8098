/*
 * A screen with a single retry button that sends the user back to the loading flow. It also gives
 * getCallingIntent to open it from anywhere.
 */
package com.sysania.shotl.features.error.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sysania.shotl.common.navigation.DirectionsActivity
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityErrorBinding

class ErrorActivity : BaseActivityV2(), DirectionsActivity {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityErrorBinding.inflate(layoutInflater)
        // The root is stored in BaseActivityV2's view property before it becomes the content view,
        // so base class code works on the same view.
        view = binding.root
        setContentView(view)
        // goToLoading comes from the DirectionsActivity interface this activity implements.
        binding.btnRetry.setOnClickListener { goToLoading() }
    }

    companion object {
        fun getCallingIntent(context: Context): Intent =
            Intent(context, ErrorActivity::class.java)
    }
}
