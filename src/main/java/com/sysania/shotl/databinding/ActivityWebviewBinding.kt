package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.sysania.shotl.R

/**
 * Binding of activity_webview, written by hand as the build has no data binding compiler.
 */
class ActivityWebviewBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val webview: WebView = root.findViewById(R.id.webview)
    val includedProgressBar = LayoutProgressBarBinding.bind(root.findViewById(R.id.included_progress_bar))

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityWebviewBinding(inflater.inflate(R.layout.activity_webview, null, false))
    }
}
