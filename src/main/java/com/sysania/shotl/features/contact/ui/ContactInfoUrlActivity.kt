/*
 * A simple screen whose text is the URL handed over in its Intent, with getCallingIntent to open
 * it.
 */
package com.sysania.shotl.features.contact.ui

import android.content.Context
import android.content.Intent
import com.sysania.shotl.common.ui.SimpleScreenActivity

class ContactInfoUrlActivity : SimpleScreenActivity() {
    override val text
        get() = intent.getStringExtra(URL)

    companion object {
        private const val URL = "URL"

        fun getCallingIntent(context: Context, url: String): Intent =
            Intent(context, ContactInfoUrlActivity::class.java)
                .putExtra(URL, url)
    }
}
