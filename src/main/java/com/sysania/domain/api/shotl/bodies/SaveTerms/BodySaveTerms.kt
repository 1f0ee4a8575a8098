/*
 * Body for saving the passenger's acceptance of the terms and the privacy policy.
 */
package com.sysania.domain.api.shotl.bodies.SaveTerms

data class BodySaveTerms(val termsAccepted: Boolean, val privacyAccepted: Boolean)
