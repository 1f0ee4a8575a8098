/*
 * Full-screen web page viewer for a link from a notification. The address comes in an intent extra
 * that getCallingIntent puts in. onCreate reads the extra, configures the WebView and loads the
 * address. A progress bar shows until the page reports finished, and the toolbar's up arrow closes
 * the screen.
 */
package com.sysania.shotl.features.mynotifications.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityWebviewBinding
import com.sysania.utils.Log
import com.sysania.utils.hide
import com.sysania.utils.show

class MyNotificationLinkActivity : BaseActivityV2() {
    private val TAG = "MyNotificationLinkActivity"
    private lateinit var binding: ActivityWebviewBinding
    private lateinit var url: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        this.view = binding.root
        setContentView(view)
        setToolbar()
        showProgressBar()
        // This must run before setWebView, which reads the lateinit url. In the other order,
        // loading would throw.
        getInfoIntent()
        setWebView()
        setListeners()
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun showProgressBar() = binding.includedProgressBar.progressBar.show()

    private fun getInfoIntent() {
        // The extra is required: if the intent lacks it, the cast to non-null String throws.
        url = intent.getStringExtra(URL) as String
    }

    private fun setWebView() {
        binding.webview.settings.apply {
            this.javaScriptEnabled = true
            // Page text renders at 50 percent of its normal size.
            this.textZoom = 50
            this.blockNetworkImage = false
            this.loadsImagesAutomatically = true
        }

        binding.webview.apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    Log.d(TAG, "onPageFinished")
                    // This is the only place that clears the spinner started in onCreate.
                    hideProgressBar()
                    super.onPageFinished(view, url)
                }

                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    // Load errors are only logged. The user sees nothing here.
                    Log.d(TAG, "[URL][ERROR]")
                }
            }
        }

        binding.webview.loadUrl(url)
    }

    private fun hideProgressBar() = binding.includedProgressBar.progressBar.hide()

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    companion object {
        private const val URL = "URL"

        /**
         * Puts the address under the same key that getInfoIntent reads, so callers should start
         * this screen through here.
         */
        fun getCallingIntent(context: Context, url: String): Intent {
            return Intent(context, MyNotificationLinkActivity::class.java).apply {
                putExtra(URL, url)
            }
        }
    }
}
