/*
 * Declares the view and presenter contracts for the favorite map screen.
 */
package com.sysania.shotl.features.favorites.ui

import com.sysania.shotl.common.ui.BasePresenter
import com.sysania.shotl.common.ui.IBase

interface IMapFavorite {

    interface View

    interface Presenter : BasePresenter {
        fun attachView(base: IBase, view: View)
    }
}
