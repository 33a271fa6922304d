package com.soltelin.gaffl.trip

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores each emitted value in the given ref.
 */
internal class DestinationLonCollector(
    private val ref: Ref.ObjectRef<String>,
) : FlowCollector<String> {
    /**
     * Each emit overwrites the ref, so only the last value survives.
     */
    override suspend fun emit(
        value: String,
    ) {
        ref.element = value
    }
}
