/*
 * Groups the two connectivity states: no signal and low signal.
 */
package com.sysania.domain.entities

object SignalType {
    enum class Connectivity { NO_SIGNAL, LOW }
}
