package com.sysania.shotl.databinding

import android.view.View
import android.widget.ProgressBar
import com.sysania.shotl.R

/**
 * Binding of layout_progress_bar, written by hand as the build has no data binding compiler.
 */
class LayoutProgressBarBinding private constructor(val root: View) {
    val progressBar: ProgressBar = root.findViewById(R.id.progress_bar)

    companion object {
        fun bind(root: View) = LayoutProgressBarBinding(root)
    }
}
