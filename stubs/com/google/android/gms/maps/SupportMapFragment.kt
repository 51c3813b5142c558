// Stand-in for Google Maps' SupportMapFragment (Play services, not served): a plain view instead of a rendered map.
package com.google.android.gms.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import l.c.b.b.j.b
import l.c.b.b.j.d

class SupportMapFragment : Fragment() {
    private var callback: d? = null

    // The map's view holds view 1 and, beside it, the my-location button (view 2)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RelativeLayout(inflater.context).apply {
            addView(View(context).apply { id = 1 })
            addView(View(context).apply { id = 2 })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        callback?.a(b(view as RelativeLayout))
    }

    fun getMapAsync(callback: d) {
        this.callback = callback
    }
}
