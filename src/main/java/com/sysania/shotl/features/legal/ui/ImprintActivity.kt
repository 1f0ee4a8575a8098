/*
 * Shows the imprint legal document in a WebView, with a toolbar whose up arrow closes the
 * activity. onCreate creates the view binding before calling the helpers, since they all depend on
 * it. The progress bar is shown first and hidden only from the WebViewClient's onPageFinished
 * callback. The page address is built by urlLegalDoc from the "imprint" key and the location
 * currently stored in Singleton.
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

class ImprintActivity : BaseActivityV2(), DirectionsActivity {
    private lateinit var binding: ActivityWebviewBinding

    companion object {
        private const val TAG = "ImprintActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWebviewBinding.inflate(layoutInflater)
        // Assigns the inherited view property from BaseActivityV2 before passing it to
        // setContentView.
        view = binding.root
        setContentView(view)

        setToolbar()
        // Called ahead of setWebView so the bar is already up when loading begins.
        showProgressBar()
        setWebView()
        setListeners()
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar).also {
            // supportActionBar is set by the preceding setSupportActionBar call; the title is
            // cleared so the toolbar shows no text.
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
            // Text is drawn at half of its normal size, smaller than the 80 used for
            // acknowledgments.
            textZoom = 50
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = true
            blockNetworkImage = false
            loadsImagesAutomatically = true
        }

        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                Log.d(TAG, "onPageFinished")
                // Only this callback hides the progress bar.
                hideProgressBar()
                super.onPageFinished(view, url)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Errors are logged and otherwise ignored; no message is shown to the user.
                Log.d(TAG, "[URL][ERROR]")
            }
        }

        // Load
        val urlLegalDoc =
            urlLegalDoc("imprint", Singleton.instance.getCurrentLocation())

        Log.d(TAG, "okhttp: $urlLegalDoc")

        binding.webview.loadUrl(urlLegalDoc)

    }

    private fun hideProgressBar() {
        binding.includedProgressBar.progressBar.hide()
    }

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener {
            // Tapping the toolbar navigation icon finishes the activity.
            finish()
        }
    }
}
