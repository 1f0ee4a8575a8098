/*
 * A BaseViewModel that also holds the Stripe instance it was built with.
 */
package com.sysania.shotl.common.ui

import com.stripe.android.Stripe

class SharedViewModel(val stripe: Stripe) : BaseViewModel()
