/*
 * Shows the legal document with key "privacy" through LegalDocumentActivity.
 */
package com.sysania.shotl.features.legal.ui

class PrivacyPolicyActivity : LegalDocumentActivity("privacy")
