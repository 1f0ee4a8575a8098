package com.sysania.shotl.common.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/** Makes [toolbar] the untitled action bar whose back arrow closes the screen. */
fun AppCompatActivity.setBackToolbar(toolbar: Toolbar) {
    setSupportActionBar(toolbar)
    title = ""
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)
    toolbar.setNavigationOnClickListener { finish() }
}
