/*
 * Reports the country code of the default locale, such as "US".
 */
package com.sysania.utils

import java.util.Locale

class Info {

    class Internationalization {
        fun country(): String = Locale.getDefault().country
    }
}
