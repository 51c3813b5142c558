package com.telrimex.fakegps.billing

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits, for each count of the upstream flow, whether it is above zero. */
@OptIn(InternalCoroutinesApi::class)
class PositiveCountFlow(private val upstream: Flow<Int>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(object : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                collector.emit(value > 0)
            }
        })
    }
}
