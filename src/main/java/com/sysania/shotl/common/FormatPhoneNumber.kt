package com.sysania.shotl.common

/**
 * The number with only its digits, keeping a leading "+": " +34 600-000 001" -> "+34600000001".
 */
fun String.formatPhoneNumber(): String {
    val digits = filter { it.isDigit() }
    return if (trim().startsWith("+")) "+$digits" else digits
}
