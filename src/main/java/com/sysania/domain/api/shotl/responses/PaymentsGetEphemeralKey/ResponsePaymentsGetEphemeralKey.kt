/*
 * Payments ephemeral key reply: an id and a secret, each of which may be absent.
 */
package com.sysania.domain.api.shotl.responses.PaymentsGetEphemeralKey

data class ResponsePaymentsGetEphemeralKey(val id: String? = null, val secret: String? = null)
