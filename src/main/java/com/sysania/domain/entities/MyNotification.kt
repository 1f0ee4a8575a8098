package com.sysania.domain.entities

/**
 * A message for the passenger; title and read change on the device as the list shows it.
 */
data class MyNotification(
    val id: String? = null,
    val type: TYPE? = null,
    var title: String? = null,
    val message: String? = null,
    val link: String? = null,
    var read: Boolean? = null
) {
    enum class TYPE { PAYMENT_FAILED, PAYMENT_REQUIRE_ACTION, INFO }
}
