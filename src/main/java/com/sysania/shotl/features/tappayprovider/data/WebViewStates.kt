/*
 * Models web view events as a closed set, so a when over them can cover every case.
 */
package com.sysania.shotl.features.tappayprovider.data

sealed class WebViewStates {
    /**
     * Page start, page finish and history updates carry the page URL; the HTTP error and None
     * carry no data.
     */
    class OnPageStarted(val url: String): WebViewStates()
    class OnPageFinished(val url: String): WebViewStates()
    object OnReceivedHttpError: WebViewStates()
    class DoUpdateVisitedHistory(val url: String): WebViewStates()
    object None: WebViewStates() {

    }
}
