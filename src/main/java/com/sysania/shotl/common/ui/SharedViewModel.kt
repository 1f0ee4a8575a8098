package com.sysania.shotl.common.ui

import com.stripe.android.Stripe

/**
 * State shared across screens, with the Stripe client of the screen that created it.
 */
class SharedViewModel(val stripe: Stripe) : BaseViewModel()
