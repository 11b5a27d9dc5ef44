@file:JvmName("BooleanUtils")

package app.reflect

/** A null Boolean counts as false. */
fun Boolean?.isTrue(): Boolean = this == true
