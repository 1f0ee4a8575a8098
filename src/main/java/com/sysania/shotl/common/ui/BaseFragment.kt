package com.sysania.shotl.common.ui

import android.view.View
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    fun showToast(msg: String?) {
        (activity as? BaseActivityV2)?.showToast(msg)
    }

    /**
     * The host anchors the Snackbar on its own root, which holds [view]: a Snackbar looks up the
     * same parent (the content frame) from either view.
     */
    @Suppress("UNUSED_PARAMETER")
    fun showSnackbar(view: View, msg: String?) {
        (activity as? BaseActivityV2)?.showSnackbar(msg)
    }
}
