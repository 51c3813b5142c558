// Stand-in for Google Play Billing (not served): the store answers unpaid, with no purchases, unless a test
// adds one to [BillingClient.purchases].
package com.android.billingclient.api

class Purchase(val skus: ArrayList<String>)

class BillingClient {
    fun startConnection(onSetupFinished: () -> Unit) = onSetupFinished()

    fun queryPurchasesAsync(listener: (List<Purchase>) -> Unit) = listener(purchases.toList())

    fun consumeAsync(purchase: Purchase, listener: () -> Unit) {
        if (purchases.remove(purchase)) listener()
    }

    companion object {
        val purchases = ArrayList<Purchase>()
    }
}
