/*
 * Login request body: the phone number and password, serialized by field name.
 */
package com.sysania.domain.api.shotl.bodies.Login

data class BodyLogin(val phone: String, val password: String)
