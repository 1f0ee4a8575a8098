/*
 * What login returns: the session, plus an optional phone, name and email.
 */
package com.sysania.domain.entities.login

data class MyLoginInfo(
    val session: String,
    val phone: String? = null,
    val fullname: String? = null,
    val email: String? = null
)
