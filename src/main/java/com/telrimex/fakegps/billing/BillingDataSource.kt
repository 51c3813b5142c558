/*
 * Keeps the premium flag in Prefs in step with the store and consumes every other purchase, using
 * a main-thread scope for its coroutines.
 */
package com.telrimex.fakegps.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.telrimex.fakegps.preferences.Prefs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BillingDataSource @Inject constructor(private val prefs: Prefs) {

    val purchaseConsumedFlow = MutableSharedFlow<List<String>>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val billingClient = BillingClient()

    /**
     * The class is a singleton, so each call, such as one per MainActivity creation, opens the
     * connection again and adds one more collector.
     */
    fun start() {
        billingClient.startConnection { refreshPurchases() }
        // Refresh whenever someone starts listening for consumed purchases
        scope.launch {
            PositiveCountFlow(purchaseConsumedFlow.subscriptionCount).filter { it }.collect { refreshPurchases() }
        }
    }

    fun refreshPurchases() = billingClient.queryPurchasesAsync { purchases ->
        prefs.isPremium = purchases.any { "premium" in it.skus }
        purchases.filter { "premium" !in it.skus }.forEach(::consume)
    }

    private fun consume(purchase: Purchase) = billingClient.consumeAsync(purchase) {
        scope.launch(block = ConsumePurchaseAction(this, purchase))
    }
}
