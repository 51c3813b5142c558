/*
 * Robolectric tests that drive MainActivity end to end. Each test builds the activity with start,
 * acts through the binding's buttons, dialogs and the map, then checks markers, camera, toasts,
 * started intents and the mock location. Intents sent to GpsService do not run by themselves;
 * runService replays them into one GpsService per test. The TestProviders shadow makes pushed mock
 * locations readable through getLastKnownLocation, which mockLocation uses.
 * BillingClient.purchases is shared, so @After empties it.
 */
package com.telrimex.fakegps

import android.app.*
import android.content.*
import android.location.*
import android.net.Uri
import android.os.*
import android.provider.Settings
import android.view.MotionEvent.*
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.SearchView
import androidx.core.app.NotificationCompat
import com.android.billingclient.api.*
import com.google.android.gms.maps.model.*
import com.sun.net.httpserver.HttpServer
import com.telrimex.fakegps.services.*
import com.telrimex.fakegps.ui.home.MapsFragment
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.first
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.*
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.*
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainActivityTest.TestProviders::class])
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private lateinit var activity: MainActivity
    private lateinit var service: ServiceController<GpsService>
    private val fragment get() = activity.supportFragmentManager.findFragmentById(android.R.id.content) as MapsFragment
    private val map get() = fragment.googleMap!!
    private val views get() = fragment._binding!!
    private val search get() = activity.findViewById<ActionMenuItemView>(R.id.action_search).itemData
    /**
     * The resource id the play button's drawable was created from: btn_map_play when idle,
     * btn_map_stop while playing.
     */
    private val playIcon get() = shadowOf(views.btnPlay.drawable).createdFromResId
    /**
     * Each read takes one activity off Robolectric's queue, so two reads return two different
     * starts.
     */
    private val started get() = shadowOf(activity).nextStartedActivity
    private val dialog get() = ShadowDialog.getLatestDialog() as AlertDialog
    private val toast get() = ShadowToast.getTextOfLatestToast()
    /**
     * Null once no gps location is known, which happens when the TestProviders shadow removes the
     * provider.
     */
    private val mockLocation get() = locations.getLastKnownLocation("gps")?.let { LatLng(it.latitude, it.longitude) }

    /**
     * Builds and shows a fresh MainActivity, answers a pending permission request with one result
     * for two entries (-1, denied, by default; 0 for granted), then drops the activities started
     * during setup.
     */
    private fun start(intent: Intent? = null, permission: Int = -1) {
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(activity).lastRequestedPermission?.let {
            activity.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, IntArray(2) { permission })
        }
        shadowOf(activity).clearNextStartedActivities()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A click on the map's view counts as a map click at the camera target, so the camera moves
     * there first.
     */
    private fun tap(lat: Double, lng: Double) {
        map.camera = CameraPosition(LatLng(lat, lng), 10f)
        map.view.performClick()
    }

    private fun pick(row: Int, list: ListView = dialog.listView) {
        list.performItemClick(list, row, 0)
        idle()
    }

    // Runs the intent last sent to GpsService in it; its bubbles
    private fun runService(): List<android.view.View> {
        // One service instance per test: a later call runs its intent, such as a stop, in the same
        // service.
        if (!::service.isInitialized) service = Robolectric.buildService(GpsService::class.java).create()
        val gps = service.withIntent(shadowOf(activity).nextStartedService).startCommand(0, 0).get()
        // Bubbles are the window views added with this service's own layoutParams.
        return Shadow.extract<ShadowWindowManagerImpl>(gps.windowManager).views.filter { it.layoutParams == gps.layoutParams }
    }

    // Runs the list activity started for a result, picks [row] and returns its result
    private fun pickResult(row: Int): ListActivity {
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        // The activity class is taken from the intent, so this works for any list activity started
        // for a result.
        val list = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<ListActivity>, intent).setup().get()
        // Polls up to 100 times at 50 ms, about five seconds, for the worker thread to fill the
        // list or finish the activity, idling so posted UI work runs. A negative row then picks
        // nothing.
        for (i in 1..100) if (list.listAdapter == null && !list.isFinishing) Thread.sleep(50).also { idle() }
        if (row >= 0) pick(row, list.listView)
        shadowOf(activity).receiveResult(intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        return list
    }

    @After fun noPurchasesLeft() = BillingClient.purchases.clear()

    @Test fun startsWithTheMapReady() {
        start()
        views.run { listOf(btnPlay, btnZoomIn, btnZoomOut, btnMapEstilos, btnMapType, btnPlayRuta, btnAddMarker, btnSave, btnClean) }
            .forEach { assertTrue(it.hasOnClickListeners()) }
        assertEquals(R.drawable.btn_map_play, playIcon)
        assertTrue(search.actionView is SearchView)
    }

    @Test fun aTapPlacesOneMarkerWhoseInfoWindowOpensTheMenu() {
        start()
        tap(1.0, 2.0)
        // The second tap replaces the first marker, leaving only the last point.
        tap(3.5, -4.25)
        assertEquals(listOf(LatLng(3.5, -4.25)), map.markers.map { it.a() })
        assertEquals("3.5 , -4.25", (map.infoWindow as TextView).text)
        map.infoWindow!!.performClick()
        assertEquals("Share", dialog.listView.adapter.getItem(3))
        // Row 2 of the marker menu opens the store page; row 3 shares the coordinates as text.
        pick(2)
        assertEquals("market://details?id=com.telrimex.fakegps", started.dataString)
        map.infoWindow!!.performClick()
        pick(3)
        assertEquals("3.5 , -4.25", started.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test fun zoomButtonsZoomOneStep() {
        start()
        views.btnZoomIn.performClick()
        // The camera starts at zoom 2, so one step in gives 3 and two steps out from there give 1.
        assertEquals(3f, map.camera.o)
        views.btnZoomOut.performClick()
        views.btnZoomOut.performClick()
        assertEquals(1f, map.camera.o)
    }

    @Test fun theChosenStyleAndTypeAreStoredAndApplied() {
        start()
        views.btnMapEstilos.performClick()
        pick(1)
        views.btnMapType.performClick()
        pick(2)
        // Style row 1 and type row 2 end as style 1 and map type 3; the second start checks that
        // both are reloaded from the stored preferences.
        assertEquals(1 to 3, map.style to map.type)
        start()
        assertEquals(1 to 3, map.style to map.type)
    }

    @Test fun sharedLinksPutTheMarker() {
        for ((link, point) in listOf("geo:0,0?q=loc:48.85,2.35" to LatLng(48.85, 2.35),
                "https://maps.google.com/?addr=-33.5,151.25" to LatLng(-33.5, 151.25), "geo:0,0?q=Paris" to null)) {
            start(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            assertEquals(point, fragment.selectedMarker?.a())
        }
        fragment.mapReadyCallback.a(map)
    }

    @Test fun grantedLocationShowsMyLocationAndMovesTheCamera() {
        shadowOf(locations).setLastKnownLocation("gps", Location("gps").apply { latitude = 40.5; longitude = -3.75 })
        start(permission = 0)
        // With permission granted, the my-location layer is on, its button (view 2) is moved to
        // the end, and the camera goes to the last known location.
        assertEquals(true, map.settings["myLocation"])
        val button = map.view.findViewById<android.view.View>(2).layoutParams as RelativeLayout.LayoutParams
        assertEquals(RelativeLayout.TRUE, button.rules[RelativeLayout.ALIGN_PARENT_END])
        assertEquals(LatLng(40.5, -3.75), map.camera.n)
    }

    @Test fun playAfterTheAdThenStopTheMockLocationAtTheMapCentre() {
        start()
        tap(10.5, 20.25)
        assertTrue(!fragment.prefs.isPremium && fragment.interstitialAd != null)
        // For a non-premium user, the click shows the loaded ad, which reports shown then
        // dismissed and is then dropped. The play intent yields no bubble, only the tapped point
        // as the mock location.
        views.btnPlay.performClick()
        assertNull("the ad was shown", fragment.interstitialAd)
        assertTrue(runService().isEmpty())
        assertEquals(LatLng(10.5, 20.25), mockLocation)
        assertEquals(R.drawable.btn_map_stop, playIcon)
        views.btnPlay.performClick()
        runService()
        assertNull(mockLocation)
        assertEquals(R.drawable.btn_map_play, playIcon)
    }

    @Test fun nothingPlaysWhenMockLocationsAreNotAllowed() {
        // Refusing the mock-location app op makes play start no service and show a dialog whose
        // positive button opens developer settings.
        shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
            .setMode(AppOpsManager.OPSTR_MOCK_LOCATION, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        start()
        views.btnPlay.performClick()
        assertNull(shadowOf(activity).nextStartedService)
        assertEquals(R.drawable.btn_map_play, playIcon)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, started.action)
    }

    @Test fun theJoystickBubbleMovesWhenDraggedAndOpensTheAppWhenPressed() {
        start()
        tap(1.0, 1.0)
        map.infoWindow!!.performClick()
        // Row 1 of the marker menu leads to a service start whose run adds exactly one bubble.
        pick(1)
        val bubble = runService().single()
        for ((action, x) in listOf(ACTION_DOWN to 10f, ACTION_MOVE to 60f, ACTION_DOWN to 0f, ACTION_UP to 0f)) {
            // Events go at (x, x + 30): the move from (10, 40) to (60, 90) leaves the bubble at
            // 50, 50. The later down and up at one spot act as a press that opens MainActivity.
            bubble.dispatchTouchEvent(obtain(0, 0, action, x, x + 30, 0))
            if (action == ACTION_MOVE) assertEquals(50 to 50, service.get().layoutParams.let { it.x to it.y })
        }
        assertEquals(MainActivity::class.java.name, shadowOf(service.get()).nextStartedActivity.component!!.className)
    }

    @Test fun aSavedRouteIsPickedBackAndPlayedPointByPoint() {
        start()
        val route = listOf(LatLng(1.0, 2.0), LatLng(1.5, 2.5), LatLng(2.0, 3.0))
        for (point in route) {
            map.camera = map.camera.copy(n = point)
            views.btnAddMarker.performClick()
        }
        assertTrue(views.menuButton.isShown)
        views.btnSave.performClick()
        views.btnClean.performClick()
        assertTrue(map.markers.isEmpty() && !views.menuButton.isShown)
        shadowOf(activity).clickMenuItem(R.id.action_saved_routes)
        // Row 0 of the saved routes list reloads the route as markers and as one polyline.
        pickResult(0)
        assertEquals(route, map.markers.map { it.a() })
        assertEquals(route, map.polylines.single().points)
        views.btnPlayRuta.performClick()
        assertEquals(1, runService().size)
        assertEquals(route[0], mockLocation)
        // Advancing the looper clock by one second fires the reposted update, which sends the next
        // point.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(route[1], mockLocation)
        service.destroy()
        assertNull(mockLocation)
    }

    @Test fun nothingToSaveAndOnePointRoutesAreRefused() {
        start()
        views.btnSave.performClick()
        assertEquals(app.getString(R.string.nothing_to_save), toast)
        views.btnAddMarker.performClick()
        views.btnPlayRuta.performClick()
        assertEquals(app.getString(R.string.route_too_short), toast)
        assertNull(shadowOf(activity).nextStartedService)
    }

    @Test fun searchedPlacesArePickedAndMarkedOrNoMatchIsTold() {
        val server = ProcessBuilder("python3", "stubs/nominatim/server.py", "0").start()
        val port = server.inputStream.bufferedReader().readLine()
        for ((query, found) in listOf("atlantis" to 0, "paris" to 2)) {
            start()
            fragment.prefs.preferences.edit().putString("search_url", "http://127.0.0.1:$port/").apply()
            search.expandActionView()
            (search.actionView as SearchView).setQuery(query, true)
            // atlantis finds 0, so row -1 picks nothing and the activity finishes with a toast.
            // paris finds 2, and row 1 is picked.
            assertEquals(found, pickResult(found - 1).listAdapter?.count ?: 0)
        }
        server.destroy()
        assertEquals(app.getString(R.string.no_results), toast)
        // The marker comes from the picked row of the server's paris results.
        assertEquals(LatLng(33.6609, -95.5555), fragment.selectedMarker?.a())
    }

    @Test fun aMessageBecomesANotificationWithItsPictureWhenItCanBeRead() {
        val png = app.resources.openRawResource(R.drawable.marker_added).readBytes()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Only /p.png is served; none.png gets the server's 404, which checks that a failed
        // picture still yields a notification without one.
        server.createContext("/p.png") { it.sendResponseHeaders(200, 0); it.responseBody.use { out -> out.write(png) } }
        server.start()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        for (image in listOf("p.png", "none.png")) {
            manager.cancelAll()
            Robolectric.buildService(NotificationService::class.java, Intent().putExtra("gcm.notification.title", "T").putExtra("gcm.notification.body", "B")
                .putExtra("gcm.notification.image", "http://127.0.0.1:${server.address.port}/$image")).create().startCommand(0, 0)
            // The message is handled on a worker thread, so this polls for up to about five
            // seconds for the notification.
            for (i in 1..100) if (manager.activeNotifications.isEmpty()) Thread.sleep(50)
            val it = manager.activeNotifications.single().notification
            assertEquals(listOf("fake_gps", "T", "B", image == "p.png", MainActivity::class.java.name), listOf(it.channelId,
                shadowOf(it).contentTitle, shadowOf(it).contentText, it.getLargeIcon() != null && it.extras.containsKey(NotificationCompat.EXTRA_PICTURE),
                shadowOf(it.contentIntent).savedIntent.component!!.className))
        }
        server.stop(0)
    }

    @Test fun aPremiumPurchaseMakesThePremiumState() {
        BillingClient.purchases.add(Purchase(arrayListOf("premium")))
        start()
        assertTrue(fragment.prefs.isPremium && fragment.interstitialAd == null)
    }

    @Test fun otherPurchasesAreConsumedAndTheirSkusPublished() {
        start()
        BillingClient.purchases.add(Purchase(arrayListOf("coins_100")))
        var consumed: List<String>? = null
        // first() suspends until one consumed list is sent; idle lets the coroutine and the
        // billing callbacks run.
        MainScope().launch { consumed = activity.billingDataSource.purchaseConsumedFlow.first() }
        idle()
        assertEquals(listOf("coins_100"), consumed)
        assertTrue(BillingClient.purchases.isEmpty())
    }

    // Robolectric's LocationManager keeps no test provider locations
    @Implements(LocationManager::class)
    class TestProviders : ShadowLocationManager() {
        /**
         * Keeps the pushed location as the provider's last known one, which mockLocation reads.
         */
        @Implementation fun setTestProviderLocation(provider: String, location: Location) = simulateLocation(location)
        @Implementation fun removeTestProvider(provider: String) = removeProvider(provider)
    }
}
