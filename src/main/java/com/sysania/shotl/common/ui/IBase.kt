/*
 * The actions a screen host offers to its logic. It can open each of the app's screens, some of
 * them with a location, place, ride, id or URL. It can also show the GPS dialog, toast and
 * snackbar messages and the mandatory new-version prompt, and open the store page. It declares no
 * state and no required order of calls.
 */
package com.sysania.shotl.common.ui

import com.sysania.domain.entities.Place
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation

interface IBase {
    fun goToLoading()
    fun goToNewTermsAndConditions()
    fun goToAcceptTermsAndConditions()
    fun goToMain()
    fun goToAddressSearcher(currentLocation: ShotlLocation)
    fun goToAddFavorite(currentLocation: ShotlLocation?, initFlow: String)
    fun goToMapFavorite(currentLocation: ShotlLocation?, initFlow: String)
    fun goToSummaryFavorite(favoritePlace: Place?, currentLocation: ShotlLocation?, from: String, initFlow: String)
    fun goToChangePassword()
    fun goToMyRides()
    fun goToContactInfoUrl(url: String)
    fun goToConfirmPrebooking()
    fun goToConfirmedRide(currentRide: Ride)
    fun goToReasonCancel(rideId: String)
    fun goToConfirmedCanceledReason()
    fun goToNotifications()
    fun goToManageNotifications()
    fun goToMyNotifications()
    fun goToMyNotificationLink(url: String)
    fun goToMyFavorites()
    fun goToError()
    fun showDialogGPS()
    fun showToast(msg: String?)
    fun showSnackbar(msg: String?)
    fun showNewVersionMandatory()
    fun goToGooglePlay()
}
