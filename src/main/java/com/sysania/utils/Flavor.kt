/*
 * Lists the build flavours that FlavorManagement.isFlavor matches by name, ignoring case.
 */
package com.sysania.utils

enum class Flavor {
    MYSTART,
    ITOCHU,
    CITYLINK
}
