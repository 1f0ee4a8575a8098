/*
 * Shows the acknowledgments legal document in a WebView, with a toolbar whose up arrow closes the
 * activity. onCreate inflates the binding first, because every helper reads it. It shows the
 * progress bar before setWebView starts the load, so the bar stays visible until the
 * WebViewClient's onPageFinished hides it. The URL comes from urlLegalDoc with the
 * "acknowledgments" key and the current location held in Singleton.
 */
package com.sysania.shotl.features.legal.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sysania.domain.entities.Singleton
import com.sysania.shotl.common.navigation.DirectionsActivity
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.common.ui.urlLegalDoc
import com.sysania.shotl.databinding.ActivityWebviewBinding
import com.sysania.utils.Log
import com.sysania.utils.hide
import com.sysania.utils.show

class AcknowledgmentsActivity : BaseActivityV2(), DirectionsActivity {

    private lateinit var binding: ActivityWebviewBinding

    companion object {
        private const val TAG = "AcknowledgmentsActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        // view is a property inherited from BaseActivityV2, set to the binding root before it
        // becomes the content view.
        view = binding.root
        setContentView(view)

        setToolbar()
        // Has to run before setWebView, since the load that setWebView starts is what later hides
        // the bar.
        showProgressBar()
        setWebView()
        setListeners()
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar).also {
            // Runs after setSupportActionBar has installed the toolbar, so supportActionBar refers
            // to it here; the title is blanked.
            title = ""
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
    }

    private fun showProgressBar() {
        binding.includedProgressBar.progressBar.show()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebView() {
        binding.webview.settings.apply {
            javaScriptEnabled = true
            // Text is drawn at 80 percent of its normal size.
            textZoom = 80
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = true
            blockNetworkImage = false
            loadsImagesAutomatically = true
        }

        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                Log.d(TAG, "onPageFinished")
                // This callback is the only place the progress bar is hidden.
                hideProgressBar()
                super.onPageFinished(view, url)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Load errors are only logged; nothing on screen changes here.
                Log.d(TAG, "[URL][ERROR]")
            }
        }

        // Load
        val urlLegalDoc =
            urlLegalDoc("acknowledgments", Singleton.instance.getCurrentLocation())

        Log.d(TAG, "okhttp: $urlLegalDoc")

        binding.webview.loadUrl(urlLegalDoc)
    }

    private fun hideProgressBar() {
        binding.includedProgressBar.progressBar.hide()
    }

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener {
            // The toolbar navigation icon finishes this activity.
            finish()
        }
    }
}
