package com.sysania.domain.entities

/**
 * Signal kinds the app warns about.
 */
object SignalType {
    enum class Connectivity { NO_SIGNAL, LOW }
}
