/*
 * Sets up process-wide services when the app process starts. onCreate stores the application
 * context in ShotlApp, then runs the init steps in a fixed order. The debug flag is set in
 * FlavorManagement first, because initStripe reads it to pick the test or production publishable
 * key. Next OneSignal push is configured, and Koin is started last with one list built from the
 * feature, data and common module groups. attachBaseContext installs MultiDex, and it runs before
 * onCreate.
 */
package com.sysania.shotl

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import androidx.multidex.MultiDex
import com.sysania.data.datamanager.api.gmaps.v2.di.gMapsApiModule
import com.sysania.data.datamanager.api.shotl.v3.di.apiModule
import com.sysania.data.datamanager.api.shotl.v3.di.localUserModule
import com.sysania.shotl.common.di.commonModule
import com.sysania.shotl.features.areas.overlappingareas.di.overlappingAreasModule
import com.sysania.shotl.features.changepassword.di.changePasswordModule
import com.sysania.shotl.features.chooseride.di.chooseRideModule
import com.sysania.shotl.features.confirmedride.di.confirmedRideModule
import com.sysania.shotl.features.contact.di.contactModule
import com.sysania.shotl.features.fares.di.faresModule
import com.sysania.shotl.features.favorites.di.favoritesModule
import com.sysania.shotl.features.forgotpassword.di.forgotPasswordModule
import com.sysania.shotl.features.launch.di.launchModule
import com.sysania.shotl.features.legal.di.legalModule
import com.sysania.shotl.features.loading.di.loadingModule
import com.sysania.shotl.features.loading.ui.LoadingActivity
import com.sysania.shotl.features.login.di.loginModule
import com.sysania.shotl.features.mapservice.di.mapServiceModule
import com.sysania.shotl.features.mynotifications.di.myNotificationsModule
import com.sysania.shotl.features.myrides.di.myRidesModule
import com.sysania.shotl.features.payments.di.paymentsModule
import com.sysania.shotl.features.payments.domain.model.StripePublishableKey
import com.sysania.shotl.features.profile.di.profileModule
import com.sysania.shotl.features.reasoncancel.di.reasonCancelModule
import com.sysania.shotl.features.requestedride.di.requestedRideModule
import com.sysania.shotl.features.ridenow.di.rideNowModule
import com.sysania.shotl.features.scheduleride.common.di.scheduleRideModule
import com.sysania.shotl.features.signup.di.signupModule
import com.sysania.shotl.features.tappayprovider.di.tapPaymentProviderModule
import com.sysania.shotl.features.temporalvehicle.di.temporalVehicleModule
import com.sysania.utils.FlavorManagement
import com.sysania.utils.ShotlApp
import com.sysania.utils.permissions.permissionModule
import com.onesignal.OneSignal
import com.stripe.android.PaymentConfiguration
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module

class ShotlApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        // Done first so the context is in place before any init step below runs.
        ShotlApp.context = applicationContext

        // Must come before initStripe, which branches on the isDebug value set here.
        initFlavorManagement()

        initStripe()

        initOneSignal()

        initKoin()
    }

    private fun initFlavorManagement() {
        // Kotlin's infix and binds tighter than !=, so this tests (flags and FLAG_DEBUGGABLE) !=
        // 0: a debuggable build gives true, a release build false.
        FlavorManagement.instance.isDebug =
            this.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        FlavorManagement.instance.configBy = "mystart"
    }

    private fun initOneSignal() {
        // Enable verbose OneSignal logging to debug issues if needed.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)

        // OneSignal Initialization
        OneSignal.initWithContext(this)

        // opening a notification brings the app back through the loading screen
        OneSignal.setNotificationOpenedHandler { result ->

            val intent = Intent(this, LoadingActivity::class.java).apply {
                // An Application is not an activity, so startActivity needs NEW_TASK here;
                // REORDER_TO_FRONT brings an existing LoadingActivity in the task to the top
                // instead of stacking a new one.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        }

        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")
    }

    private fun initStripe() {

        // Debuggable builds use the TEST key and all others use PRO; for example, a release APK
        // has isDebug false and gets PRO.key.
        val stripeKey = if (FlavorManagement.instance.isDebug) {
            StripePublishableKey.TEST.key
        } else {
            StripePublishableKey.PRO.key
        }

        // The null third argument means no Stripe connected account id is set.
        PaymentConfiguration.init(this, stripeKey, null)
    }

    private fun initKoin() {
        // Koin can be started only once per process, and onCreate calls this once, after the other
        // services are set up.
        startKoin {
            androidContext(this@ShotlApplication)
            // All groups are joined into one list: feature modules (with the ride-now, tap payment
            // and legal groups appended), then data, then common.
            modules(
                featureModules() +
                        dataModules() +
                        commonModules()
            )
        }

    }
    
    // region: modules
    
    private fun featureModules(): List<Module> =
        listOf(
            contactModule,
            profileModule,
            loginModule,
            launchModule,
            loadingModule,
            changePasswordModule,
            mapServiceModule,
            scheduleRideModule,
            overlappingAreasModule,
            chooseRideModule,
            temporalVehicleModule,
            myRidesModule,
            myNotificationsModule,
            favoritesModule,
            reasonCancelModule,
            forgotPasswordModule,
            signupModule,
            faresModule
        ) + rideNowFeatureModules() + tapWebViewModules() + legaldocsModules()

    /**
     * The requested, confirmed and ride-now modules are grouped here and appended to the feature
     * list.
     */
    private fun rideNowFeatureModules() =
        listOf(
            requestedRideModule,
            confirmedRideModule,
            rideNowModule
        )

    private fun dataModules(): List<Module> =
        listOf(
            apiModule,
            localUserModule,
            gMapsApiModule
        )

    private fun tapWebViewModules() = listOf(
        tapPaymentProviderModule
    )

    private fun legaldocsModules() = listOf(
        legalModule
    )

    private fun commonModules(): List<Module> =
        listOf(
            commonModule,
            permissionModule,
            paymentsModule
        )

    // endregion: modules

    override fun attachBaseContext(base: Context) {
        // MultiDex must be installed right after the base context is attached, before onCreate and
        // before any class from a secondary dex is loaded.
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

}
