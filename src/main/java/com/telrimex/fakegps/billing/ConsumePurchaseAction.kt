/*
 * Wraps one purchase as a suspending lambda on a coroutine scope, so running it with any scope
 * sends that purchase's SKU list into the billing source's consumed flow.
 */
package com.telrimex.fakegps.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope

/** Publishes the SKUs of a consumed purchase. */
class ConsumePurchaseAction(
    private val billingDataSource: BillingDataSource,
    private val purchase: Purchase
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        billingDataSource.purchaseConsumedFlow.emit(purchase.skus)
    }
}
