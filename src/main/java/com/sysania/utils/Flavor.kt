package com.sysania.utils

/**
 * The brands the app is built for; FlavorManagement.configBy names one of them.
 */
enum class Flavor {
    MYSTART,
    ITOCHU,
    CITYLINK
}
