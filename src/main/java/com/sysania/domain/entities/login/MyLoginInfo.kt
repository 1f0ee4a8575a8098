package com.sysania.domain.entities.login

/**
 * The passenger's session and profile, as the login call returns them.
 */
data class MyLoginInfo(
    val session: String,
    val phone: String? = null,
    val fullname: String? = null,
    val email: String? = null
)
