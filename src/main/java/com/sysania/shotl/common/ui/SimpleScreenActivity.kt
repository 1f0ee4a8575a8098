package com.sysania.shotl.common.ui

import android.os.Bundle
import com.sysania.shotl.databinding.ActivitySimpleBinding

/**
 * The smallest screen: a toolbar and a line of [text], taken from the extras it was opened with.
 */
open class SimpleScreenActivity : BaseActivityV2() {
    open val text: String?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySimpleBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)
        binding.text.text = text
    }
}
