/*
 * Base activity that the app's screens extend to share screen setup, navigation, location tracking
 * and user messages. On creation it locks the orientation and calls the observeNavigation hook,
 * whose override can feed NavigationEvent values into processNavigation. Location updates flow
 * from MyLocationProvider into handleNewLocation, which stores them in the shared Singleton that
 * other screens read. The goTo methods each build an intent through the target screen's
 * getCallingIntent and start it without finishing this one. showToast and showSnackbar turn known
 * error keys into localized text, while showSnackbar also needs the view field to be set first.
 */
package com.sysania.shotl.common.ui

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.sysania.domain.entities.Place
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.Singleton
import com.sysania.shotl.R
import com.sysania.shotl.features.addresssearcher.ui.AddressSearcherActivity
import com.sysania.shotl.features.changepassword.ui.ChangePasswordActivity
import com.sysania.shotl.features.confirmedride.ui.ConfirmedRideActivity
import com.sysania.shotl.features.contact.ui.ContactInfoUrlActivity
import com.sysania.shotl.features.error.ui.ErrorActivity
import com.sysania.shotl.features.favorites.ui.AddFavoriteActivity
import com.sysania.shotl.features.favorites.ui.MapFavoriteActivity
import com.sysania.shotl.features.favorites.ui.MyFavoritesActivity
import com.sysania.shotl.features.favorites.ui.SummaryFavoriteActivity
import com.sysania.shotl.features.legal.ui.AcceptTermsAndConditionsActivity
import com.sysania.shotl.features.legal.ui.AcknowledgmentsActivity
import com.sysania.shotl.features.legal.ui.ImprintActivity
import com.sysania.shotl.features.legal.ui.NewTermsAndConditionsActivity
import com.sysania.shotl.features.legal.ui.PrivacyPolicyActivity
import com.sysania.shotl.features.legal.ui.TermsAndConditionsActivity
import com.sysania.shotl.features.loading.ui.LoadingActivity
import com.sysania.shotl.features.mapservice.ui.MapServiceActivity
import com.sysania.shotl.features.mynotifications.ui.MyNotificationLinkActivity
import com.sysania.shotl.features.mynotifications.ui.MyNotificationsActivity
import com.sysania.shotl.features.mynotifications.ui.NotificationsActivity
import com.sysania.shotl.features.mynotifications.ui.manageSettings.ManageNotificationsActivity
import com.sysania.shotl.features.myrides.ui.MyRidesActivity
import com.sysania.shotl.features.reasoncancel.ui.ConfirmedCanceledReasonActivity
import com.sysania.shotl.features.reasoncancel.ui.ReasonCancelActivity
import com.sysania.shotl.features.scheduleride.confirm.ui.ConfirmScheduleRideActivity
import com.sysania.utils.Flavor
import com.sysania.utils.FlavorManagement
import com.sysania.utils.Log
import com.sysania.utils.MyLocationProvider
import com.google.android.material.snackbar.Snackbar
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Subclasses must assign view before showSnackbar runs, and must call initMyLocationProvider
 * before the start and stop calls have any effect.
 */
abstract class BaseActivityV2 : AppCompatActivity(), IBase,
    MyLocationProvider.LocationCallback {


    /**
     * Anchor for every snackbar; reading it before a subclass assigns it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var view: View
    /**
     * Stays null until initMyLocationProvider runs, so startLocationUpdates and
     * stopLocationUpdates do nothing until then.
     */
    private var myLocationProvider: MyLocationProvider? = null
    private val TAG = BaseActivityV2::class.java.simpleName
    /**
     * Process-wide holder that handleNewLocation writes the latest position into.
     */
    private val singleton = Singleton.getInstance()

    /**
     * Built on first access with the publishable key from PaymentConfiguration, so the payment
     * configuration must be set up before this is read.
     */
    val stripe: Stripe by lazy {
        Stripe(this, PaymentConfiguration.getInstance(this).publishableKey)
    }

    /**
     * Koin resolves the view model lazily and under a lock on first access, passing stripe as its
     * parameter, so reading sharedViewModel also creates stripe.
     */
    val sharedViewModel: SharedViewModel by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(stripe)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // NOSENSOR ignores the orientation sensor, so rotating the device does not recreate the
        // activity.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        // Runs inside super.onCreate of the subclass, before any code the subclass places after
        // its own super call, so an override must not depend on state set up later in onCreate.
        observeNavigation()

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_toolbar, menu)
        // For this one flavor the imprint entry stays in the menu but is hidden, so its branch in
        // onOptionsItemSelected cannot be reached from the toolbar.
        if (FlavorManagement.getInstance().isFlavor(Flavor.ITOCHU)){
            val item = menu.findItem(R.id.action_imprint)
            item?.isVisible = false
        }
        // Returning true is what makes the inflated menu appear.
        return true
    }

    /**
     * The four legal entries each open their screen and report the item as handled; any other id
     * falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_terms -> {
                startActivity(Intent(this@BaseActivityV2, TermsAndConditionsActivity::class.java))
                return true
            }
            R.id.action_policy -> {
                startActivity(Intent(this@BaseActivityV2, PrivacyPolicyActivity::class.java))
                return true
            }
            R.id.action_acknoledgments -> {
                startActivity(Intent(this@BaseActivityV2, AcknowledgmentsActivity::class.java))
                return true
            }
            R.id.action_imprint -> {
                startActivity(Intent(this@BaseActivityV2, ImprintActivity::class.java))
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Passes this activity three times to the provider's constructor; as LocationCallback it
     * receives handleNewLocation, lowSignalGPS and noSignalGPS.
     */
    protected fun initMyLocationProvider() {
        myLocationProvider = MyLocationProvider(this, this, this)
    }

    /**
     * Safe to call repeatedly only as far as MyLocationProvider.connect allows; it is a no-op
     * while the provider is null.
     */
    protected fun startLocationUpdates() {
        Log.d(TAG, "[LOCATION_SYSTEM] start Location Updates")
        myLocationProvider?.connect()
    }

    protected fun stopLocationUpdates() {
        Log.d(TAG, "[LOCATION_SYSTEM] stop Location Updates")
        myLocationProvider?.disconnect()
    }

    /**
     * A null location is ignored, so the Singleton keeps the last known position instead of being
     * cleared.
     */
    override fun handleNewLocation(location: Location?) {
        if (location != null) {
            Log.d(TAG, "[LOCATION_SYSTEM] Location Updated")
            singleton.currentLocation = ShotlLocation(location)
        }
    }

    /**
     * Only logs here; subclasses override this and noSignalGPS to react to a weak or lost GPS
     * signal.
     */
    override fun lowSignalGPS() {
        Log.d(TAG, "[LOCATION_SYSTEM] lowSignalGPS Base activity")
    }

    override fun noSignalGPS() {
        Log.d(TAG, "[LOCATION_SYSTEM] No Signal GPS Base activity")
    }


    /**
     * The following goTo methods all start the target screen on top of this one, so pressing back
     * returns here unless the target finishes itself or the intent carries its own flags.
     */
    override fun goToLoading() {
        startActivity(LoadingActivity.getCallingIntent(this))
    }

    override fun goToNewTermsAndConditions() {
        startActivity(NewTermsAndConditionsActivity.getCallingIntent(this))
    }

    override fun goToAcceptTermsAndConditions() {
        startActivity(AcceptTermsAndConditionsActivity.getCallingIntent(this))
    }

    override fun goToMain() {
        startActivity(MapServiceActivity.getCallingIntent(this))
    }


    /**
     * The current location is handed to the searcher through its calling intent; unlike the
     * favorite screens, it cannot be null here.
     */
    override fun goToAddressSearcher(currentLocation : ShotlLocation) {
        startActivity(AddressSearcherActivity.getCallingIntent(this, currentLocation))
    }

    override fun goToAddFavorite(currentLocation: ShotlLocation?, initFlow: String) {
        startActivity(AddFavoriteActivity.getCallingIntent(this, currentLocation, initFlow))
    }

    override fun goToMapFavorite(currentLocation: ShotlLocation?, initFlow: String) {
        startActivity(MapFavoriteActivity.getCallingIntent(this, currentLocation, initFlow))
    }

    /**
     * Passes the chosen place, the location, the origin marker and the flow marker through
     * unchanged, in that order, to SummaryFavoriteActivity.
     */
    override fun goToSummaryFavorite(
        favoritePlace: Place?,
        currentLocation: ShotlLocation?,
        from: String,
        initFlow: String
    ) {
        startActivity(
            SummaryFavoriteActivity.getCallingIntent(
                this,
                favoritePlace,
                currentLocation,
                from,
                initFlow
            )
        )
    }

    override fun goToChangePassword() {
        startActivity(ChangePasswordActivity.getCallingIntent(this))
    }

    override fun goToMyRides() {
        startActivity(MyRidesActivity.getCallingIntent(this))
    }

    override fun goToContactInfoUrl(url: String) {
        startActivity(ContactInfoUrlActivity.getCallingIntent(this, url))
    }

    override fun goToConfirmPrebooking() {
        startActivity(ConfirmScheduleRideActivity.getCallingIntent(this))
    }

    override fun goToConfirmedRide(currentRide: Ride) {
        startActivity(ConfirmedRideActivity.getCallingIntent(this, currentRide))
    }

    /**
     * Only the ride id is passed, so the reason screen has to look up any other ride details
     * itself.
     */
    override fun goToReasonCancel(rideId: String) {
        startActivity(ReasonCancelActivity.getCallingIntent(this, rideId))
    }

    override fun goToConfirmedCanceledReason() {
        startActivity(ConfirmedCanceledReasonActivity.getCallingIntent(this))
    }

    override fun goToNotifications() {
        startActivity(NotificationsActivity.getCallingIntent(this))
    }

    override fun goToManageNotifications() {
        startActivity(ManageNotificationsActivity.getCallingIntent(this))
    }

    override fun goToMyNotifications() {
        startActivity(MyNotificationsActivity.getCallingIntent(this))
    }

    override fun goToMyNotificationLink(url: String) {
        startActivity(MyNotificationLinkActivity.getCallingIntent(this, url))
    }

    override fun goToMyFavorites() {
        startActivity(MyFavoritesActivity.getCallingIntent(this))
    }

    override fun goToError() {
        startActivity(ErrorActivity.getCallingIntent(this))
    }

    /**
     * setCancelable(false) stops back or an outside tap from dismissing the dialog; the user must
     * choose yes, which opens the system location settings, or no.
     */
    override fun showDialogGPS() {
        val alertDialogBuilder: AlertDialog.Builder =
            AlertDialog.Builder(this@BaseActivityV2, R.style.myDialog)
        alertDialogBuilder.setTitle(R.string.location_services_disabled)
        alertDialogBuilder.setMessage(R.string.enable_location_services)
            .setCancelable(false)
            .setPositiveButton(R.string.yes
            ) { _, _ ->
                startActivity(
                    Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS
                ))
            }
            .setNegativeButton(R.string.no
            ) { dialog, _ -> dialog.cancel() }
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        alertDialog.show()
        // The button is read only after show(), because the dialog's button views do not exist
        // before it is shown.
        val negativeButton =
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        negativeButton.setTextColor(
            ContextCompat.getColor(this, R.color.alert_color_negative)
        )
    }

    /**
     * A null message shows the generic error text. Known keys map to localized strings (both
     * USERNAME_INVALID and PASSWORD_INVALID give the same text), and any other string is shown as
     * is, e.g. "EMAIL_NOT_VALID" appears literally here because only showSnackbar maps that key.
     */
    override fun showToast(msg: String?) {
        if (msg != null) {
            when (msg) {
                "AUTHENTICATION_ERROR" -> Toast.makeText(
                    this,
                    getString(R.string.authentication_error),
                    Toast.LENGTH_LONG
                ).show()
                "INVALID_FIELD" -> Toast.makeText(
                    this,
                    getString(R.string.invalid_fields),
                    Toast.LENGTH_LONG
                ).show()
                "PAYMENT_UNSUCCESSFUL" -> Toast.makeText(
                    this,
                    getString(R.string.payment_unsuccessful_try_again),
                    Toast.LENGTH_LONG
                ).show()
                "DELETE_ACCOUNT_ERROR" -> Toast.makeText(
                    this,
                    getString(R.string.your_account_has_not_been_deleted),
                    Toast.LENGTH_LONG
                ).show()
                "USERNAME_INVALID" -> Toast.makeText(
                    this,
                    getString(R.string.invalid_username_password),
                    Toast.LENGTH_LONG
                ).show()
                "PASSWORD_INVALID" -> Toast.makeText(
                    this,
                    getString(R.string.invalid_username_password),
                    Toast.LENGTH_LONG
                ).show()
                "PASSWORDS_NOT_MATCH" -> Toast.makeText(
                    this,
                    getString(R.string.passwords_do_not_match),
                    Toast.LENGTH_LONG
                ).show()
                "AGE_NOT_ENOUGHT" -> Toast.makeText(
                    this,
                    getString(R.string.error_api_117),
                    Toast.LENGTH_LONG
                ).show()
                "ERROR_NETWORK" -> Toast.makeText(
                    this,
                    getString(R.string.error_network),
                    Toast.LENGTH_LONG
                ).show()
                else -> Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Uses the same mapping as showToast plus EMAIL_NOT_VALID and
     * UPDATE_NOTIFICATIONS_SETTINGS_SUCCESSFULLY. ERROR_NETWORK is the only key whose snackbar
     * stays until dismissed, and its retry action restarts the loading screen.
     */
    override fun showSnackbar(msg: String?) {
        if (msg != null) {
            when (msg) {
                "AUTHENTICATION_ERROR" -> Snackbar.make(
                    view,
                    getString(R.string.authentication_error),
                    Snackbar.LENGTH_LONG
                ).show()
                "INVALID_FIELD" -> Snackbar.make(
                    view,
                    getString(R.string.invalid_fields),
                    Snackbar.LENGTH_LONG
                ).show()
                "PAYMENT_UNSUCCESSFUL" -> Snackbar.make(
                    view,
                    getString(R.string.payment_unsuccessful_try_again),
                    Snackbar.LENGTH_LONG
                ).show()
                "DELETE_ACCOUNT_ERROR" -> Snackbar.make(
                    view,
                    getString(R.string.your_account_has_not_been_deleted),
                    Snackbar.LENGTH_LONG
                ).show()
                "EMAIL_NOT_VALID" -> Snackbar.make(
                    view, getString(
                        R.string.email_not_valid
                    ), Snackbar.LENGTH_LONG
                ).show()
                "USERNAME_INVALID" -> Snackbar.make(
                    view,
                    getString(R.string.invalid_username_password),
                    Snackbar.LENGTH_LONG
                ).show()
                "PASSWORD_INVALID" -> Snackbar.make(
                    view,
                    getString(R.string.invalid_username_password),
                    Snackbar.LENGTH_LONG
                ).show()
                "UPDATE_NOTIFICATIONS_SETTINGS_SUCCESSFULLY" -> Snackbar.make(
                    view,
                    getString(R.string.notification_management_confirm),
                    Snackbar.LENGTH_LONG
                ).show()
                "PASSWORDS_NOT_MATCH" -> Snackbar.make(
                    view,
                    getString(R.string.passwords_do_not_match),
                    Snackbar.LENGTH_LONG
                ).show()
                "AGE_NOT_ENOUGHT" -> Snackbar.make(
                    view,
                    getString(R.string.error_api_117),
                    Snackbar.LENGTH_LONG
                ).show()
                "ERROR_NETWORK" -> Snackbar.make(
                    view, getString(R.string.error_network), Snackbar.LENGTH_INDEFINITE
                ).setAction(
                    getString(R.string.retry)
                ) { goToLoading() }.show()
                else -> Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show()
            }
        } else {
            Snackbar.make(view, getString(R.string.something_went_wrong), Snackbar.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Uppercases only the first character using title case for the default locale and leaves the
     * rest untouched: "ride" becomes "Ride", "Ride" and "1st" stay the same, and an empty string
     * is returned unchanged.
     */
    fun String.capFirstChar(): String = if (isNotEmpty()) {
        buildString {
            append(
                if (this@capFirstChar[0].isLowerCase()) this@capFirstChar[0].titlecase(Locale.getDefault()) else this@capFirstChar[0].toString()
            )
            append(this@capFirstChar.substring(1))
        }
    } else {
        this
    }

    /**
     * Only the positive button leaves for the store; accept just closes the dialog, so the app
     * stays usable despite the mandatory message.
     */
    override fun showNewVersionMandatory() {
        AlertDialog.Builder(this, R.style.myDialog)
            .setMessage(getString(R.string.error_api_144))
            .setPositiveButton(
                getString(R.string.go_to_google_play)
            ) { _, _ -> goToGooglePlay() }
            .setNegativeButton(getString(R.string.accept), null)
            .create().show()
    }

    /**
     * Tries the market scheme first for the store app and, when no activity can handle it, opens
     * the same package page in a browser.
     */
    override fun goToGooglePlay() {
        val packName: String = packageName
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packName")
                )
            )
        }
    }

    /**
     * Empty by default. Subclasses override it to subscribe to their navigation source and pass
     * each event to processNavigation.
     */
    open fun observeNavigation() {
    }

    /**
     * Forward is dispatched by the compile-time type of its direction to one of the two navigateTo
     * overloads. ForwardWithDirections casts its activity to AppCompatActivity, and
     * ForwardWithIntent starts its intent directly.
     */
    fun processNavigation(navigationEvent: NavigationEvent) {
        when (navigationEvent) {
            is NavigationEvent.Forward -> navigateTo(navigationEvent.direction)
            is NavigationEvent.ForwardWithDirections -> navigateTo(navigationEvent.direction.activity as AppCompatActivity)
            is NavigationEvent.ForwardWithIntent -> navigateTo(navigationEvent.intent)
        }
    }

    /**
     * Only the runtime class of the given instance is used; the system creates a fresh activity of
     * that class, and the instance itself is never started.
     */
    private fun navigateTo(activity: AppCompatActivity) {
        val intent = Intent(this, activity::class.java)
        startActivity(intent)
    }

    private fun navigateTo(intent: Intent) {
        startActivity(intent)
    }
}
