package com.sysania.shotl.features.payments.domain.model

/**
 * Stripe publishable keys: TEST for debuggable builds, PRO for release builds.
 */
enum class StripePublishableKey(val key: String) {
    TEST("YOUR_STRIPE_TEST_PUBLISHABLE_KEY"),
    PRO("YOUR_STRIPE_PRO_PUBLISHABLE_KEY")
}
