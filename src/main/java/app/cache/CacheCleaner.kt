/*
 * Deletes every file and subfolder in the app's cache directory but keeps the directory; if the
 * directory can't be listed, nothing happens.
 */
package app.cache

import pl.lorletix.y24.mobi.android.App

/** Deletes the files the app keeps in its cache folder (shared images and the like). */
object CacheCleaner {
    @JvmStatic
    val instance: CacheCleaner get() = this

    fun clearCache() {
        App.get().cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
