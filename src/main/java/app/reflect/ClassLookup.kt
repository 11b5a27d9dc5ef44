/*
 * Loads classes by name, returning null instead of throwing when a class is missing.
 */
package app.reflect

fun <T> classForName(className: String) =
    try {
        Class.forName(className) as Class<out T>
    } catch (e: ClassNotFoundException) {
        null
    }

fun <T> List<String>.firstLoadableClass(): Class<out T>? = firstNotNullOfOrNull { classForName<T>(it) }

/**
 * Searches a reversed view, so the last name that loads wins.
 */
fun <T> List<String>.lastLoadableClass(): Class<out T>? = asReversed().firstNotNullOfOrNull { classForName<T>(it) }
