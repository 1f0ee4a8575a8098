package com.sysania.utils

import java.util.Locale

class Info {

    class Internationalization {
        /** Country of the device locale, e.g. "US". */
        fun country(): String = Locale.getDefault().country
    }
}
