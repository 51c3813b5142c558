package com.telrimex.fakegps

import android.os.Looper
import androidx.appcompat.widget.SearchView
import com.telrimex.fakegps.ui.home.MapsFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test fun startsWithTheMap() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as MapsFragment
        assertNotNull(fragment.prefs)
        assertNotNull(fragment.googleMap)
        val b = fragment._binding!!
        for (v in listOf(b.btnPlay, b.btnZoomIn, b.btnZoomOut, b.btnMapEstilos, b.btnMapType, b.btnPlayRuta, b.btnAddMarker, b.btnSave, b.btnClean)) assertTrue(v.hasOnClickListeners())
        assertEquals(R.drawable.btn_map_play, shadowOf(b.btnPlay.drawable).createdFromResId)
        println("menu=" + shadowOf(activity).optionsMenu)
        println("sv=" + activity.findViewById<android.view.View>(R.id.action_search))
        println("interstitial=" + fragment.interstitialAd)
    }
}
