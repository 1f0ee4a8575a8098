/*
 * Builds a new SharedViewModel on each request, from a Stripe passed in as a parameter.
 */
package com.sysania.shotl.common.di

import com.stripe.android.Stripe
import com.sysania.shotl.common.ui.SharedViewModel
import org.koin.dsl.module

val commonModule = module {
    factory { (stripe: Stripe) -> SharedViewModel(stripe) }
}
