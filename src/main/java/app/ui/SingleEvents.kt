@file:JvmName("SingleEventFunctions")

package app.ui

// Kotlin callers reach SingleEventsKt's statics as top-level and extension functions through these.
fun createUnitEvent(): SingleLiveEvent<Unit> = SingleEventsKt.createUnitEvent()

fun SingleLiveEvent<Unit>.postUnit() = SingleEventsKt.postUnit(this)
