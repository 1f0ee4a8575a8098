/*
 * Base screen for the legal documents. A subclass passes only a document key. onCreate builds the
 * document's URL from that key and the current location in Singleton, then loads it in a
 * JavaScript-enabled WebView. The progress bar is shown before loading and hidden from
 * onPageFinished.
 */
package com.sysania.shotl.features.legal.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sysania.domain.entities.Singleton
import com.sysania.shotl.common.navigation.DirectionsActivity
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.common.ui.setBackToolbar
import com.sysania.shotl.common.ui.urlLegalDoc
import com.sysania.shotl.databinding.ActivityWebviewBinding
import com.sysania.utils.hide
import com.sysania.utils.show

/**
 * Shows the legal document [key] in a WebView, with a progress bar until the page finishes.
 */
abstract class LegalDocumentActivity(private val key: String) : BaseActivityV2(), DirectionsActivity {

    /**
     * Silences the lint warning that enabling JavaScript in a WebView triggers.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWebviewBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        setBackToolbar(binding.toolbar)

        val progressBar = binding.includedProgressBar.progressBar
        // The bar is shown before loadUrl so it is visible for the whole load.
        progressBar.show()
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Hidden before the superclass callback runs; hiding an already hidden bar again
                // has no effect.
                progressBar.hide()
                super.onPageFinished(view, url)
            }
        }
        // The current location is read once in onCreate, so the document matches the location at
        // the time the screen opened.
        binding.webview.loadUrl(urlLegalDoc(key, Singleton.instance.getCurrentLocation()))
    }
}
