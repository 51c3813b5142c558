// Stand-in for Google Mobile Ads' InterstitialAd and its load callback (R8 names, not served): it loads a
// placeholder ad without network; showing it reports shown, then dismissed.
package l.c.b.b.a.z

import android.app.Activity
import l.c.b.b.a.f
import l.c.b.b.a.l_2
import l.c.b.b.a.m_2

class a {
    private var callback: l_2? = null

    fun b(callback: l_2) {
        this.callback = callback
    }

    fun show(activity: Activity) {
        callback?.onAdShowedFullScreenContent()
        callback?.onAdDismissedFullScreenContent()
    }

    companion object {
        fun a(activity: Activity, adUnitId: String, request: f, callback: b) = callback.onAdLoaded(l.c.b.b.a.z.a())
    }
}

abstract class b {
    open fun onAdLoaded(interstitialAd: a) {}
    open fun onAdFailedToLoad(adError: m_2) {}
}
