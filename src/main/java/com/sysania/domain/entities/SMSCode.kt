/*
 * A four-part SMS code, one string per entered part.
 */
package com.sysania.domain.entities

data class SMSCode(val n1: String, val n2: String, val n3: String, val n4: String)
