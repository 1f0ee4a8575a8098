package com.sysania.shotl.features.legal.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sysania.domain.entities.Singleton
import com.sysania.shotl.common.navigation.DirectionsActivity
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.common.ui.urlLegalDoc
import com.sysania.shotl.databinding.ActivityWebviewBinding
import com.sysania.utils.hide
import com.sysania.utils.show

/**
 * Shows the terms and conditions legal document in a WebView, with a progress bar until the page finishes.
 */
class TermsAndConditionsActivity : BaseActivityV2(), DirectionsActivity {
    private lateinit var binding: ActivityWebviewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)

        setSupportActionBar(binding.toolbar)
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.includedProgressBar.progressBar.show()
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.includedProgressBar.progressBar.hide()
                super.onPageFinished(view, url)
            }
        }
        binding.webview.loadUrl(urlLegalDoc("terms", Singleton.instance.getCurrentLocation()))
    }
}
