package com.sysania.shotl.features.contact.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivitySimpleBinding

/**
 * Contact information screen; shows the contact URL it was opened with.
 */
class ContactInfoUrlActivity : BaseActivityV2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySimpleBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)
        binding.text.text = intent.getStringExtra(URL)
    }

    companion object {
        private const val URL = "URL"

        fun getCallingIntent(context: Context, url: String): Intent =
            Intent(context, ContactInfoUrlActivity::class.java)
                .putExtra(URL, url)
    }
}
