package com.sysania.shotl.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.sysania.shotl.R

/**
 * Binding of activity_error, written by hand as the build has no data binding compiler.
 */
class ActivityErrorBinding private constructor(val root: View) {
    val btnRetry: Button = root.findViewById(R.id.btn_retry)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityErrorBinding(inflater.inflate(R.layout.activity_error, null, false))
    }
}
