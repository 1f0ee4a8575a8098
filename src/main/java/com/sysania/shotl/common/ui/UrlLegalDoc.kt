package com.sysania.shotl.common.ui

import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.domain.entities.ShotlLocation
import java.util.Locale

/**
 * URL of a legal document ("terms", "privacy", "acknowledgments", "imprint") on the current API
 * environment, in the device language and, when known, for the given location.
 */
fun urlLegalDoc(key: String, location: ShotlLocation?): String =
    "${ShotlCalls.baseUrl}legal/$key?lang=${Locale.getDefault().language}" +
        (location?.let { "&lat=${it.latitude}&lng=${it.longitude}" } ?: "")
