package com.soltelin.gaffl.trip

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores each emitted value in the given ref.
 */
internal class OverviewInfoCollector(
    private val ref: Ref.BooleanRef,
) : FlowCollector<Boolean> {
    /**
     * Each emit overwrites the ref, so only the last value survives.
     */
    override suspend fun emit(
        value: Boolean,
    ) {
        ref.element = value
    }
}
