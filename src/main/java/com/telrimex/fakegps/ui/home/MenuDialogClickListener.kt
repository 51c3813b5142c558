/*
 * Carries out a pick from the marker's menu dialog through the fragment's prefs, binding and
 * selected marker.
 */
package com.telrimex.fakegps.ui.home

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/** The marker's menu: 0 play, 1 play with the joystick bubble, 2 like, 3 share. */
class MenuDialogClickListener(private val fragment: MapsFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            0, 1 -> {
                fragment.prefs.showJoystick = which == 1
                // Throws if the fragment's view binding is already gone.
                fragment._binding!!.btnPlay.performClick()
            }
            2 -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + fragment.packageName)))
            // With no selected marker, sharing does nothing; the text is latitude and longitude
            // joined by " , ".
            3 -> fragment.selectedMarker?.a?.a()?.let {
                fragment.startActivity(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "${it.n} , ${it.o}"))
            }
        }
    }
}
