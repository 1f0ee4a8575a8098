package com.sysania.shotl.features.legal.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivitySimpleBinding

/**
 * Screen where the passenger accepts the terms and conditions.
 */
class AcceptTermsAndConditionsActivity : BaseActivityV2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySimpleBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)
    }

    companion object {
        fun getCallingIntent(context: Context): Intent =
            Intent(context, AcceptTermsAndConditionsActivity::class.java)
    }
}
