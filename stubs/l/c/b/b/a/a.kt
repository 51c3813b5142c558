// Stand-in for Google Mobile Ads' AdRequest, AdError, LoadAdError and FullScreenContentCallback (R8 names, not served).
package l.c.b.b.a

class f(builder: f.a) {
    class a
}

open class a

class m_2 : a()

abstract class l_2 {
    open fun onAdFailedToShowFullScreenContent(adError: a) {}
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
}
