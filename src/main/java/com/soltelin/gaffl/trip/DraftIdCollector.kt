package com.soltelin.gaffl.trip

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores each emitted value in the given ref.
 */
internal class DraftIdCollector(
    private val ref: Ref.IntRef,
) : FlowCollector<Int> {
    /**
     * Each emit overwrites the ref, so only the last value survives.
     */
    override suspend fun emit(
        value: Int,
    ) {
        ref.element = value
    }
}
