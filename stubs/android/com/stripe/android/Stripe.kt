/*
 * Stand-in for Stripe's Android SDK client: it holds the publishable key it was built with. No
 * payment call is made through it in this project.
 */
package com.stripe.android

import android.content.Context

class Stripe(context: Context, val publishableKey: String)
