/*
 * Shows the map screen where the user picks a point or loads a route, and starts or stops
 * GpsService on that point. Once the map is ready, mapReadyCallback asks for location permission,
 * moves the camera to the saved location, reads a shared coordinate from the launching intent and
 * wires up the map and button listeners. Results from the search screen and the saved location and
 * route screens come back through onActivityResult, which calls placeMarker or draws a numbered
 * route. The play state lives in prefs.isPlaying. A shared-preference listener, registered only
 * between onStart and onStop, keeps the play button in step with it.
 */
package com.telrimex.fakegps.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.location.Location
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.preference.PreferenceManager

import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telrimex.fakegps.R
import com.telrimex.fakegps.adapters.CoordinatesInfoWindowAdapter
import com.telrimex.fakegps.adapters.MenuAdapter
import com.telrimex.fakegps.data.model.SavedLocation
import com.telrimex.fakegps.data.model.SavedRoute
import com.telrimex.fakegps.databinding.FragmentMapsBinding
import com.telrimex.fakegps.preferences.GpsSettings
import com.telrimex.fakegps.preferences.Prefs
import com.telrimex.fakegps.services.GpsService
import com.telrimex.fakegps.ui.search.SearchableActivity
import com.telrimex.fakegps.viewmodels.MainViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.util.ArrayList
import java.util.regex.Pattern

import javax.inject.Inject

import l.c.b.b.a.l_2
import l.c.b.b.e.n.n_2
import l.c.b.b.j.b
import l.c.b.b.j.h.f
import l.c.b.b.j.h.j_2
import l.c.b.b.j.h.k_2

import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class MapsFragment : Hilt_MapsFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set in onCreateView; the binding getter throws if it is read while this is null.
     */
    var _binding: FragmentMapsBinding? = null
    private val binding get() = _binding!!
    /**
     * Holds an ad loaded in onCreate when the user is not premium; it is cleared on a failed load
     * and as soon as the ad is shown.
     */
    var interstitialAd: l.c.b.b.a.z.a? = null

    var mapFragment: SupportMapFragment? = null
    var googleMap: b? = null
    /**
     * The single marker set by placeMarker; each call acts on the old one before replacing it.
     */
    var selectedMarker: f? = null

    private val viewModel: MainViewModel by activityViewModels()
    @Inject lateinit var prefs: Prefs

    /**
     * Base for the three action strings sent to GpsService, e.g. playAction becomes
     * "com.telrimex.fakegps.play".
     */
    val packageName = "com.telrimex.fakegps"
    val playAction = "$packageName.play"
    val stopAction = "$packageName.stop"
    val routesAction = "$packageName.routes"

    /**
     * The same code is sent with the request in mapReadyCallback and checked in
     * onRequestPermissionsResult.
     */
    val PERMISSION_REQUEST_CODE = 1001
    /**
     * Its size gives the number drawn on the next route marker, so clearMarkers replaces it to
     * restart the count at 1.
     */
    var routeMarkers: ArrayList<f> = ArrayList()

    val mapReadyCallback = object : l.c.b.b.j.d {
        override fun a(map: b) {
            // enableMyLocation and every listener below read googleMap, so it has to be set before
            // any of them run.
            googleMap = map // Assign first
            // Ask for Location Permissions
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
                // When a rationale should be shown, no request is made, and the location layer
                // stays off until permission is granted some other way.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                     requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), PERMISSION_REQUEST_CODE)
                }
            } else {
                enableMyLocation()
            }

            // Configure map
            try { map.a.r4(false) } catch (e: RemoteException) { throw k_2(e) }
            try { map.e().a.x1(false) } catch (e: RemoteException) { throw k_2(e) }
            try { map.a.m1(false) } catch (e: RemoteException) { throw k_2(e) }
            try { map.e().a.I4(false) } catch (e: RemoteException) { throw k_2(e) }
            try { map.e().a.u1(false) } catch (e: RemoteException) { throw k_2(e) }

            // Move the camera to the last saved location
            val savedLocation = prefs.location
            // The camera moves only when both fields n and o of the saved location are non-zero.
            if (savedLocation.n != 0.0 && savedLocation.o != 0.0) {
                map.f(l.c.b.b.e.q.e.l(prefs.location, 15f))
            }

            // Intent handling for shared location
            val intent = requireActivity().intent
            // Accepts a coordinate pair after "addr=" or "loc:" in the launching URI. For example,
            // "...loc:40.5,-3.7" gives the LatLng (40.5, -3.7).
            if (intent.data != null) {
                val uriString = intent.data.toString()
                val builder = StringBuilder()
                if (uriString.contains("addr=")) {
                    builder.append(".*addr=([-+]?[0-9]*\\.?[0-9]*),([-+]?[0-9]*\\.?[0-9]*)?")
                } else if (uriString.contains("loc:")) {
                    builder.append(".*loc:([-+]?[0-9]*\\.?[0-9]*),([-+]?[0-9]*\\.?[0-9]*)?")
                }
                val matcher = Pattern.compile(builder.toString()).matcher(uriString)
                if (matcher.matches()) {
                    val auxLat = matcher.group(1).toDouble()
                    val auxLng = matcher.group(2).toDouble()
                    val latLng = LatLng(auxLat, auxLng)
                    placeMarker(latLng)
                }
                // Reset case
                requireActivity().intent.data = null
            }

            // Map Listeners
            googleMap?.let { currentMap ->
                val markerClickListener = b.d { clickMarker ->
                    val current = selectedMarker
                    // A click reaches the comparison only while a selected marker exists. When the
                    // clicked marker's b() equals the selected one's, e() is called on the
                    // selected marker.
                    if (current != null) {
                        val clickedId = try { clickMarker.a.b() } catch (e: RemoteException) { throw k_2(e) }
                        val selectedId = try { current.a.b() } catch (e: RemoteException) { throw k_2(e) }
                        if (clickedId == selectedId) {
                            try { current.a.e() } catch (e: RemoteException) { throw k_2(e) }
                        }
                    }
                    // The listener returns false for every marker click.
                    false
                }
                try { currentMap.a.N1(l.c.b.b.j.i_2(markerClickListener)) } catch (e: RemoteException) { throw k_2(e) }
            }

            googleMap?.let { currentMap ->
                val mapClickListener = b.c { p0 ->
                    placeMarker(p0)
                }
                try { currentMap.a.N3(l.c.b.b.j.p_2(mapClickListener)) } catch (e: RemoteException) { throw k_2(e) }
            }

            // Setup map styles and type
            googleMap?.let { l.c.b.b.j.h.b.setMapStyle(it, requireContext(), prefs.mapStyle) }
            // The saved map type is read from "type_map_v2"; when it is absent, 0 is used.
            googleMap?.let { l.c.b.b.j.h.b.setMapType(it, prefs.preferences.getInt("type_map_v2", 0)) }

            // Night Mode styles
            if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                // This runs after the saved style is applied, so in night mode 3 is the last style
                // passed to setMapStyle.
                googleMap?.let { l.c.b.b.j.h.b.setMapStyle(it, requireContext(), 3) }
            }

            // The buttons are wired only once the map is ready. Most of them share
            // MapButtonClickListener and differ only by the index they pass.
            binding.btnMapEstilos.setOnClickListener(MapStyleClickListener(this@MapsFragment))
            binding.btnMapType.setOnClickListener(MapTypeClickListener(this@MapsFragment))
            binding.btnPlay.setOnClickListener(MapButtonClickListener(0, this@MapsFragment))
            binding.btnZoomIn.setOnClickListener(MapButtonClickListener(1, this@MapsFragment))
            binding.btnZoomOut.setOnClickListener(MapButtonClickListener(2, this@MapsFragment))
            binding.btnPlayRuta.setOnClickListener(MapButtonClickListener(3, this@MapsFragment))
            binding.btnAddMarker.setOnClickListener(MapButtonClickListener(4, this@MapsFragment))
            binding.btnSave.setOnClickListener(SaveRouteClickListener(this@MapsFragment))
            binding.btnClean.setOnClickListener(MapButtonClickListener(5, this@MapsFragment))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Interstitial loader
        if (!prefs.isPremium) {
            // Ad loading is skipped for premium users, so interstitialAd then stays null.
            val adRequest = l.c.b.b.a.f(l.c.b.b.a.f.a())
            l.c.b.b.a.z.a.a(requireActivity(), "YOUR_AD_UNIT_ID", adRequest, object : l.c.b.b.a.z.b() {
                override fun onAdFailedToLoad(adError: l.c.b.b.a.m_2) {
                    interstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: l.c.b.b.a.z.a) {
                    this@MapsFragment.interstitialAd = interstitialAd
                    interstitialAd.b(object : l_2() {
                        override fun onAdFailedToShowFullScreenContent(adError: l.c.b.b.a.a) {}
                        override fun onAdShowedFullScreenContent() {
                            this@MapsFragment.interstitialAd = null
                        }
                        // Playback starts only after the ad is closed, so showing the ad comes
                        // before the service is started.
                        override fun onAdDismissedFullScreenContent() {
                            startPlayback()
                        }
                    })
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMapsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The map fragment is found among the children of this fragment; when it is missing,
        // getMapAsync is never called and the map stays unset.
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(mapReadyCallback)
    }

    @SuppressLint("MissingPermission")
    fun enableMyLocation() {
        googleMap?.let {
            try { it.a.y3(true) } catch (e: RemoteException) { throw k_2(e) }
        }
        // Finds the view with id 1 inside the map fragment's view, then looks up id 2 in its
        // parent. That view's layout params are changed to align it to the parent's end, with a 60
        // top and 16 end margin.
        val parent = mapFragment?.requireView()?.findViewById<View>(Integer.parseInt("1"))?.parent as View
        val locationButton = parent.findViewById<View>(Integer.parseInt("2"))
        val rlp = locationButton.layoutParams as RelativeLayout.LayoutParams
        rlp.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
        rlp.setMargins(0, 60, 16, 0)
    }

    /**
     * Replaces the single selected marker at lt, gives it a coordinate info window and moves the
     * camera there. When googleMap is null, selectedMarker becomes null and every map step is
     * skipped.
     */
    fun placeMarker(lt: LatLng) {
        selectedMarker?.let {
            try { it.a.e() } catch (e: RemoteException) { throw k_2(e) }
        }
        val map = googleMap
        selectedMarker = if (map != null) {
            val markerOptions = l.c.b.b.j.h.g()
            markerOptions.n = lt
            val icon = try {
                val factory = l.c.b.b.j.h.b.a_4
                n_2.i(factory, "IBitmapDescriptorFactory is not initialized")
                l.c.b.b.j.h.a(factory.f4(0f))
            } catch (e: RemoteException) {
                throw k_2(e)
            }
            markerOptions.q = icon
            map.a(markerOptions)
        } else {
            null
        }
        googleMap?.let {
            // The info text joins lt.n and lt.o with " , ", e.g. 40.4 and -3.7 give "40.4 , -3.7".
            // The adapter is reset on every call, so it always shows the newest point.
            val infoWindowAdapter = CoordinatesInfoWindowAdapter(requireActivity(), lt.n.toString() + " , " + lt.o)
            try { it.a.x2(l.c.b.b.j.o_2(infoWindowAdapter)) } catch (e: RemoteException) { throw k_2(e) }
        }
        selectedMarker?.let {
            try { it.a.n() } catch (e: RemoteException) { throw k_2(e) }
        }
        googleMap?.let {
            // Clicking the info window opens the menu from showMenuDialog.
            val infoWindowClickListener = b.b_2 {
                showMenuDialog(this@MapsFragment)
            }
            try { it.a.U0(l.c.b.b.j.n_2(infoWindowClickListener)) } catch (e: RemoteException) { throw k_2(e) }
        }

        googleMap?.let {
            n_2.i(lt, "latLng must not be null")
            val cameraUpdate = try {
                l.c.b.b.j.a(l.c.b.b.e.q.e.Y0().w2(lt))
            } catch (e: RemoteException) {
                throw k_2(e)
            }
            it.c(cameraUpdate)
        }
    }

    /**
     * Adds a marker with its own number on it and keeps it in routeMarkers. A null latLng throws
     * only when the map exists; otherwise the call does nothing.
     */
    fun addRouteMarker(latLng: LatLng?) {
        googleMap?.let { map ->
            val markerOptions = l.c.b.b.j.h.g()
            if (latLng == null) {
                throw IllegalArgumentException("latlng cannot be null - a position is required.")
            }
            markerOptions.n = latLng
            val context = requireContext()
            val markerCount = routeMarkers.size

            // Draw the marker's sequence number on top of the marker image
            val paint = Paint()
            paint.isAntiAlias = true
            paint.color = Color.WHITE
            paint.isFakeBoldText = true
            paint.textAlign = Paint.Align.CENTER
            // The decoded resource is copied as a mutable ARGB_8888 bitmap because Canvas only
            // draws into mutable bitmaps.
            val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.marker_added)
                .copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(bitmap)
            paint.textSize = 50f
            // The label is 1-based: with three markers already stored, the new one shows "4".
            val text = (markerCount + 1).toString()
            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)
            // The text is centred vertically using its measured bounds. For a 100 px bitmap with
            // bounds top -36 and height 36, the baseline is (100-36)/2+36 = 68, so the glyphs span
            // 32 to 68.
            canvas.drawText(text, bitmap.width / 2f, (bitmap.height - bounds.height()) / 2f - bounds.top, paint)

            n_2.i(bitmap, "image must not be null")
            val icon = try {
                val factory = l.c.b.b.j.h.b.a_4
                n_2.i(factory, "IBitmapDescriptorFactory is not initialized")
                l.c.b.b.j.h.a(factory.B4(bitmap))
            } catch (e: RemoteException) {
                throw k_2(e)
            }
            markerOptions.q = icon
            routeMarkers.add(map.a(markerOptions))
        }
    }

    /**
     * Clears everything on the map, selected marker included, restarts route numbering and hides
     * menuButton.
     */
    fun clearMarkers() {
        googleMap?.let {
            try { it.a.clear() } catch (e: RemoteException) { throw k_2(e) }
        }
        routeMarkers = ArrayList()
        l.c.b.b.j.h.b.setVisible(binding.menuButton, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request code 112 is what the search submit uses. The "latlng" string is split on
            // "_", e.g. "40.41_-3.70". Any parse error is swallowed and the marker goes to (0, 0).
            112 -> { // SearchResults
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        val extras = data.extras
                        if (extras != null) {
                            extras.getString("latlng")?.let { latlng ->
                                var lt: LatLng? = null
                                try {
                                    val latlngSplit = latlng.split("_")
                                    lt = LatLng(latlngSplit[0].toDouble(), latlngSplit[1].toDouble())
                                } catch (e: Exception) { }
                                placeMarker(lt ?: LatLng(0.0, 0.0))
                            }
                        }
                    }
                }
            }
            // Places the marker at the returned SavedLocation, then moves the camera there again
            // at zoom 17 instead of keeping placeMarker's camera update.
            133 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        val extras = data.extras
                        if (extras != null) {
                            extras.getParcelable<SavedLocation>("latlng")?.let { lt ->
                                placeMarker(LatLng(lt.latitude, lt.longitude))
                                googleMap?.f(
                                    l.c.b.b.e.q.e.l(
                                        LatLng(lt.latitude, lt.longitude), 17f
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // A returned SavedRoute replaces all drawn markers. Each point is added to one
            // polyline and gets a numbered marker, in list order, so the labels follow the route
            // order.
            144 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        val extras = data.extras
                        if (extras != null) {
                            extras.getParcelable<SavedRoute>("latlng")?.let { route ->
                                clearMarkers()
                                val polylineOptions = j_2()
                                with(polylineOptions) {
                                    o = 5f
                                    p = Color.BLUE
                                    s = true
                                    for (latLng in route.points) {
                                        u(latLng)
                                        addRouteMarker(latLng)
                                    }
                                }
                                // The polyline is added only after the loop, once every point is
                                // in it. The camera then goes to the first point.
                                googleMap?.b(polylineOptions)
                                googleMap?.f(
                                    l.c.b.b.e.q.e.l(
                                        route.points[0], 17f
                                    )
                                )
                                // menuButton is shown only while a route is drawn; clearMarkers
                                // hides it again.
                                l.c.b.b.j.h.b.setVisible(binding.menuButton, true)
                                binding.menuButton.show()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first grant result is checked, which belongs to ACCESS_FINE_LOCATION in the
            // request above.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                enableMyLocation()
                try {
                    // Starts a location request on the client and passes the resulting task to
                    // LastLocationCompleteListener. A SecurityException is only logged.
                    val fusedLocationClient = l.c.b.b.i.a(requireActivity())
                    val taskBuilder = l.c.b.b.e.m.l.l_2.a<l.c.b.b.h.g.j_2, Location>()
                    taskBuilder.a = l.c.b.b.i.w(fusedLocationClient)
                    val locationResult = fusedLocationClient.b(0, taskBuilder.a())
                    locationResult.b(LastLocationCompleteListener(this))
                } catch (e: SecurityException) {
                    Timber.e(e)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The play state may change while the fragment is not started and the listener is off, so
        // the button is refreshed from prefs here.
        updatePlayButton(prefs.isPlaying)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister call in onStop, so preference changes update the button only
        // while the fragment is started.
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .registerOnSharedPreferenceChangeListener(this)
    }

    override fun onStop() {
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .unregisterOnSharedPreferenceChangeListener(this)
        super.onStop()
    }

    /**
     * Toggles playback: it returns early when checkMockLocation fails, stops when already playing,
     * and otherwise starts from the map value d()?.n.
     */
    fun startPlayback() {
        if (!l.c.b.b.j.h.b.checkMockLocation(requireActivity(), prefs)) return
        if (prefs.isPlaying) {
            stopPlayback()
        } else {
            // Nothing starts, and isPlaying stays false, when the map or that value is null.
            googleMap?.d()?.n?.let { center ->
                prefs.location = center

                val settings = GpsSettings()
                settings.loadFrom(prefs)

                val serviceIntent = Intent(requireActivity(), GpsService::class.java)
                serviceIntent.action = playAction
                serviceIntent.putExtra("latlng", center)
                serviceIntent.putExtra("settings", settings)
                // The point and a GpsSettings loaded from prefs travel to GpsService as the
                // "latlng" and "settings" extras of a playAction intent.
                activity?.startService(serviceIntent)

                prefs.isPlaying = true
                updatePlayButton(true)
            }
        }
    }

    fun stopPlayback() {
        val serviceIntent = Intent(requireActivity(), GpsService::class.java)
        serviceIntent.action = stopAction
        // The stop intent carries no extras; the flag and the button are reset at once, whatever
        // the service does.
        activity?.startService(serviceIntent)

        prefs.isPlaying = false
        updatePlayButton(false)
    }

    /**
     * Needs the view to exist, since _binding is forced non-null.
     */
    fun updatePlayButton(isPlaying: Boolean) {
        if (isPlaying) {
            _binding!!.btnPlay.setImageResource(R.drawable.btn_map_stop)
        } else {
            _binding!!.btnPlay.setImageResource(R.drawable.btn_map_play)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val searchItem = menu.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Collapse the search view
                searchItem.collapseActionView()
                // A blank query only collapses the view. Any other query opens SearchableActivity
                // with code 112, which onActivityResult reads as a "latlng" string.
                if (!query.isBlank()) {
                    val intent = Intent(requireContext(), SearchableActivity::class.java)
                    intent.putExtra("query", query)
                    startActivityForResult(intent, 112)
                }
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return true
            }
        })
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        Timber.d("onSharedPreferenceChanged: %s", key)
        // Only the "gps_location_play_v2" key triggers a refresh, which reads the current value
        // through prefs.isPlaying.
        if (key == "gps_location_play_v2") {
            updatePlayButton(prefs.isPlaying)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        @JvmStatic
        fun showToast(fragment: MapsFragment, resId: Int) {
            Toast.makeText(fragment.requireContext(), fragment.resources.getString(resId), Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun showMenuDialog(fragment: MapsFragment) {
            // The names come from R.array.menu_names and are passed to MenuAdapter with four
            // drawables. The choices are handled by MenuDialogClickListener for this fragment.
            val itemNames: Array<String> = fragment.resources.getStringArray(R.array.menu_names)

            val pics = arrayOf(R.drawable.ic_play_button, R.drawable.ic_joystick_menu, R.drawable.ic_like, R.drawable.ic_share)
            val menuAdapter = MenuAdapter(fragment.requireContext(), itemNames, pics)

            val builder = MaterialAlertDialogBuilder(fragment.requireContext(), 0)
            builder.setAdapter(menuAdapter, MenuDialogClickListener(fragment))
            builder.show()
        }
    }
}
