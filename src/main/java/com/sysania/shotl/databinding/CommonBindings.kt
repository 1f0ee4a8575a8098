// Hand-written view bindings, this file and the other *Bindings.kt: the build has no data binding compiler.
package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.sysania.shotl.R

/**
 * Binds an include that is already in the view tree: bind only looks up views under root and
 * inflates nothing.
 */
class LayoutProgressBarBinding private constructor(val root: View) {
    val progressBar: ProgressBar = root.findViewById(R.id.progress_bar)

    companion object {
        fun bind(root: View) = LayoutProgressBarBinding(root)
    }
}

/**
 * Like the progress bar binding, it wraps the no-connectivity include and finds its text view by
 * id.
 */
class LayoutNoConnectivityBinding private constructor(val root: View) {
    val txtNoSignal: TextView = root.findViewById(R.id.txt_no_signal)

    companion object {
        fun bind(root: View) = LayoutNoConnectivityBinding(root)
    }
}

/**
 * Views are found once, at construction. If the layout lacks one of the ids, the non-null property
 * makes construction throw.
 */
class ActivityErrorBinding private constructor(val root: View) {
    val btnRetry: Button = root.findViewById(R.id.btn_retry)

    companion object {
        // The layout is inflated with no parent, so the layout_ attributes on its root element are
        // dropped.
        fun inflate(inflater: LayoutInflater) =
            ActivityErrorBinding(inflater.inflate(R.layout.activity_error, null, false))
    }
}

class ActivitySimpleBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    /**
     * The text view that SimpleScreenActivity fills from its text property.
     */
    val text: TextView = root.findViewById(R.id.text)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivitySimpleBinding(inflater.inflate(R.layout.activity_simple, null, false))
    }
}

class ActivityWebviewBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val webview: WebView = root.findViewById(R.id.webview)
    /**
     * The included progress bar is found by its include id and wrapped in a
     * LayoutProgressBarBinding.
     */
    val includedProgressBar = LayoutProgressBarBinding.bind(root.findViewById(R.id.included_progress_bar))

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityWebviewBinding(inflater.inflate(R.layout.activity_webview, null, false))
    }
}
