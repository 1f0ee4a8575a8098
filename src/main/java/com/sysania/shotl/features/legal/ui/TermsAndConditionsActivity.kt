/*
 * Shows the legal document with key "terms" through LegalDocumentActivity.
 */
package com.sysania.shotl.features.legal.ui

class TermsAndConditionsActivity : LegalDocumentActivity("terms")
