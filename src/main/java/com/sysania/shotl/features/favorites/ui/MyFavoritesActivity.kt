package com.sysania.shotl.features.favorites.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivitySimpleBinding

/**
 * My favourites screen.
 */
class MyFavoritesActivity : BaseActivityV2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySimpleBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)
    }

    companion object {
        fun getCallingIntent(context: Context): Intent =
            Intent(context, MyFavoritesActivity::class.java)
    }
}
