/*
 * Groups the values of one Tap request, which can be passed as a Serializable value.
 */
package com.sysania.shotl.features.tappayprovider.domain

import java.io.Serializable

data class TapUrlParams(
    val amount: Float,
    val lang: String,
    val email: String,
    val fullname: String,
    val ridesId: List<String>,
    val countdown: Int,
): Serializable
