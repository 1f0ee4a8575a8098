package com.sysania.utils

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object PriceFormatter {

    /** The amount as a price of [locale] in [currency] (an ISO 4217 code), e.g. "€12.50". */
    fun getPriceByLocale(amount: Float?, currency: String?, locale: Locale): String {
        val format = NumberFormat.getCurrencyInstance(locale)
        currency?.let { format.currency = Currency.getInstance(it) }
        return format.format(amount.orZero())
    }
}
