package com.sysania.shotl.common.ui

import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.domain.entities.ShotlLocation
import java.util.Locale

/** [key]: "terms", "privacy", "acknowledgments" or "imprint". */
fun urlLegalDoc(key: String, location: ShotlLocation?): String =
    "${ShotlCalls.baseUrl}legal/$key?lang=${Locale.getDefault().language}" +
        (location?.let { "&lat=${it.latitude}&lng=${it.longitude}" } ?: "")
