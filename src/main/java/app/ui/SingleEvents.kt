@file:JvmName("SingleEventsKt")

package app.ui

/**
 * Event with no payload; observers react only to the signal.
 */
fun createUnitEvent(): SingleLiveEvent<Unit> = SingleLiveEvent()

// Unit is non-null, so each post is delivered once.
fun SingleLiveEvent<Unit>.postUnit() = postEvent(Unit)
