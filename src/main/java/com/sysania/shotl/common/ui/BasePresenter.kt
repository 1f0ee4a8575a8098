/*
 * Declares no members, so implementing it adds nothing to a class.
 */
package com.sysania.shotl.common.ui

interface BasePresenter
