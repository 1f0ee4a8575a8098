/*
 * Shows a web survey for a ride inside the activity's web view. onCreate inflates the layout, then
 * sets the toolbar, shows the progress bar, loads the survey and wires the back button, in that
 * order. The progress bar stays visible until the web view client reports that the page finished
 * loading. The intent must carry the survey code and the current ride.
 */
package com.sysania.shotl.features.survey.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sysania.domain.entities.Ride
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityWebviewBinding
import com.sysania.utils.Log
import com.sysania.utils.hide
import com.sysania.utils.show
import java.util.Locale

class SurveyActivity: BaseActivityV2() {
    private val TAG = "SurveyActivity"

    private lateinit var binding : ActivityWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWebviewBinding.inflate(layoutInflater)
        // The root view is assigned to view before it becomes the content view.
        setContentView(binding.root.apply { view = this })

        // Set toolbar
        setToolbar()

        // Show progress bar
        showProgressBar()

        // Prepare and load survey
        setWebView()

        // Set listeners
        setListeners()
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        // An empty title keeps the toolbar free of text while the up arrow stays shown.
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun showProgressBar() {
        binding.includedProgressBar.progressBar.show()
    }

    private fun setWebView() {

        // Read params
        val typeformCode = intent.getStringExtra("SURVEY_TYPEFORM_CODE")
        // The cast needs the CURRENT_RIDE extra to be present and to be a Ride.
        val currentRide = intent.getSerializableExtra("CURRENT_RIDE") as Ride

        binding.webview.settings.apply {
            javaScriptEnabled = true
            blockNetworkImage = false
            loadsImagesAutomatically = true
        }

        val url: String = "https://forms.example/to/" + typeformCode +
                "?service=" + (currentRide.id?:"") + "&language=" + Locale.getDefault().language

        Log.d(TAG, "okhttp URL TYPEFORM $url")

        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }
            // Hiding the bar here pairs with showProgressBar, which runs before loadUrl in
            // onCreate.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                // Hide load view
                hideProgressBar()
            }
        }
        binding.webview.loadUrl(url)
    }

    private fun hideProgressBar() {
        binding.includedProgressBar.progressBar.hide()
    }
    
    private fun setListeners() {

        // Back button
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Back never runs the default handling; it always calls goToLoading instead.
     */
    override fun onBackPressed() {
        goToLoading()
    }

}
