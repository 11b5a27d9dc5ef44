package util

import app.ui.delayed
import kotlinx.coroutines.Job

/** Runs job after timeMillis on a background dispatcher, unless the returned Job is cancelled first. */
fun launchDelayed(timeMillis: Long, job: suspend () -> Unit): Job = delayed(timeMillis, job = job)
