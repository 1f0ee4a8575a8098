/*
 * Lets the user pick a favorite place by panning a map under a fixed centre pin. Once the map is
 * ready it centres on the location passed by the caller, and each time the camera settles, the
 * point under centerView is reverse-geocoded. A non-empty first address line enables the accept
 * button and is stored as the location to save. Any camera movement cancels the pending lookup and
 * returns the screen to its loading state. Accept and back both hand off to other screens with the
 * current location and init flow read from the launching intent.
 */
package com.sysania.shotl.features.favorites.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.core.app.ActivityCompat
import com.sysania.domain.entities.Place
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.SignalType
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityMapFavoriteBinding
import com.sysania.usecases.device_app.ConnectivityChecker
import com.sysania.utils.Log
import com.sysania.utils.OnAddressCalculated
import com.sysania.utils.ReverseGeocodeLookupTask
import com.sysania.utils.hide
import com.sysania.utils.show
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions

class MapFavoriteActivity : BaseActivityV2(), IMapFavorite.View,
    OnMapReadyCallback, ConnectivityChecker.Consumer {

    private val TAG = "MapFavoriteActivity"
    private lateinit var binding: ActivityMapFavoriteBinding

    private var currentLocation: ShotlLocation? = null
    /**
     * Set only by the geocode callback, together with canContinue, so it always matches the last
     * address shown.
     */
    private var locationToSave: ShotlLocation? = null
    private var mapFragment: SupportMapFragment? = null
    private var mMap: GoogleMap? = null

    /**
     * Guards the accept click as well as the button's enabled state; it is true only between a
     * successful lookup and the next camera move.
     */
    private var canContinue = false
    private var mGeocodeTask: ReverseGeocodeLookupTask? = null

    private var initFlow: String? =null

    companion object {
        private val CURRENT_LOCATION = "CURRENT_LOCATION"
        private val INIT_FLOW = "INIT_FLOW"

        fun getCallingIntent(
            context: Context,
            currentLocation: ShotlLocation?,
            initFlow: String
        ): Intent {
            // The location extra is added only when non-null, so getInfoIntent may read null and
            // the camera then stays where the map starts. INIT_FLOW is always added, which the
            // initFlow!! uses below depend on.
            return Intent(context, MapFavoriteActivity::class.java).apply {
                currentLocation?.let {
                    putExtra(CURRENT_LOCATION, it)
                }
                putExtra(INIT_FLOW, initFlow)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapFavoriteBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)

        getInfoIntent()
        setToolbar()
        setMap(savedInstanceState)
        setListeners()
    }

    override fun onStart() {
        super.onStart()
        mapFragment?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapFragment?.onResume()
        // Runs a connectivity check on every resume with this activity as the consumer, so the
        // alert can appear again after returning to the screen.
        ConnectivityChecker(this).execute()
    }

    override fun onPause() {
        super.onPause()
        mapFragment?.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapFragment?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any in-flight lookup so its callback does not keep running for a destroyed screen.
        mGeocodeTask?.cancel(true)
        mapFragment?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapFragment?.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapFragment?.onSaveInstanceState(outState)
    }

    private fun getInfoIntent() {
        currentLocation = intent.getSerializableExtra(CURRENT_LOCATION) as ShotlLocation?
        initFlow = intent.getStringExtra(INIT_FLOW)
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun setMap(savedInstanceState: Bundle?) {
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The fragment receives the saved state here and lifecycle calls in the overrides above,
        // and getMapAsync later triggers onMapReady.
        mapFragment?.onCreate(savedInstanceState)
        mapFragment?.getMapAsync(this)
    }

    private fun setListeners() {
        // Toolbar up navigation takes the same path as the system back button.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        binding.btnAccept.setOnClickListener {
            if (canContinue) {
                // Only the resolved location is passed to Place; "CREATE_FAVORITE" is forwarded as
                // a literal flow tag.
                val place = Place(shotlLocation = locationToSave)
                goToSummaryFavorite(place, currentLocation, "CREATE_FAVORITE", initFlow!!)
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // If neither fine nor coarse location is granted, only fine location is requested; setup
        // below continues either way.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1600
            )
        }
        mMap!!.run {
            setMapStyle(MapStyleOptions.loadRawResourceStyle(this@MapFavoriteActivity, R.raw.google_maps_style))
            uiSettings.isRotateGesturesEnabled = false
            // On the first movement the old address is discarded and accept is disabled, so a
            // stale address can never be saved for a new point.
            setOnCameraMoveStartedListener {
                Log.d(TAG, "[LOADING_MAP] setOnCameraMoveStartedListener()")
                mGeocodeTask?.cancel(true)
                binding.btnAccept.isEnabled = false
                binding.pinView.setImageResource(R.drawable.pin_loading_background)
                binding.progressBarLoading.show()
                binding.txtAddress.text = ""
                canContinue = false
            }
            setOnCameraIdleListener {
                Log.d(TAG, "[LOADING_MAP] setOnCameraIdleListener()")
                mGeocodeTask?.cancel(true)
                val projection = mMap!!.projection
                // Converts the screen point at centerView's x/y position into map coordinates;
                // this is the position that gets geocoded and saved.
                val location = projection.fromScreenLocation(
                    Point(
                        binding.centerView.x.toInt(),
                        binding.centerView.y.toInt()
                    )
                )

                try {
                    val onAddressCalculated = object: OnAddressCalculated {
                        override fun onAddressCalculated(address: Address?) {
                            // Accepts only an address with a non-empty first line; a null address
                            // or "" leaves the spinner visible and accept disabled until the next
                            // move.
                            if (address?.getAddressLine(0) != null) {
                                if (address.getAddressLine(0).length > 0) {
                                    binding.progressBarLoading.hide()
                                    binding.pinView.setImageResource(R.drawable.pin_pickup)
                                    binding.txtAddress.text = address.getAddressLine(0)
                                    binding.btnAccept.isEnabled = true
                                    canContinue = true
                                    // Pairs the centre coordinates captured when the camera went
                                    // idle with the resolved address text.
                                    locationToSave = ShotlLocation(
                                        location,
                                        address.getAddressLine(0)
                                    )
                                }
                            }
                        }
                    }
                    // The new task replaces the previous one, which was already cancelled above,
                    // so only the latest idle position can update the screen.
                    mGeocodeTask = ReverseGeocodeLookupTask(
                        this@MapFavoriteActivity,
                        location,
                        onAddressCalculated
                    )
                    mGeocodeTask?.execute()

                } catch (e: Exception) {
                    e.printStackTrace()
                    // Exceptions from creating or starting the lookup are only logged, along with
                    // whether a Geocoder backend exists; the screen stays in its loading state.
                    Log.e(TAG, "Geocode is Present: " + Geocoder.isPresent())
                }
            }
        }

        // Called after the listeners are registered, so the animation's move and idle events start
        // the first lookup at the user's location.
        moveCameraToUserLocation()
    }

    private fun moveCameraToUserLocation(): Boolean {
        // Returns false without touching the map when there is no map or no location; otherwise it
        // places the marker and animates the camera.
        return if (mMap != null && currentLocation != null) {
            val icon = BitmapDescriptorFactory.fromResource(R.drawable.current_location)
            // Anchor 0.5, 0.5 centres the icon on the coordinate instead of placing its bottom
            // edge there.
            val markerOptions = MarkerOptions()
                .position(currentLocation?.locationLatLng!!)
                .icon(icon)
                .anchor(0.5f, 0.5f)
            mMap?.addMarker(markerOptions)

            // Zoom 13, animated over 1000 ms.
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(currentLocation?.locationLatLng!!, 13f)
            mMap?.animateCamera(cameraUpdate, 1000, null)
            true

        } else {
            false
        }
    }

    //region No Internet Connection Alert
    override fun showMsgNoConnectivity(signalType: SignalType.Connectivity) {
        binding.layoutAlertNoConnectivity.show()
        // LOW shows the slow-network text; NO_SIGNAL and any other value show the no-connection
        // text.
        when(signalType) {

            SignalType.Connectivity.NO_SIGNAL ->  binding.includedLayoutConnectivity.txtNoSignal.text = getString(R.string.no_network_connection)

            SignalType.Connectivity.LOW -> binding.includedLayoutConnectivity.txtNoSignal.text = getString(R.string.slow_network_connection)
            else -> binding.includedLayoutConnectivity.txtNoSignal.text = getString(R.string.no_network_connection)
        }

        // Alpha is reset because the previous fade left the alert at 0. It stays fully visible for
        // 2000 ms, then fades to transparent over 1000 ms, about 3 seconds in total.
        binding.layoutAlertNoConnectivity.alpha = 1f
        binding.layoutAlertNoConnectivity.animate().run {
            interpolator = LinearInterpolator()
            duration = 1000
            alpha(0f)
            startDelay = 2000
            start()
        }
    }
    //endregion

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling and depends on INIT_FLOW having been set by
        // getCallingIntent.
        goToAddFavorite(currentLocation, initFlow!!)
    }
}
