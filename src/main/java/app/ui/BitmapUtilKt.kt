/*
 * Writes the bitmap as a PNG into an "images" folder under the app cache and turns that file into
 * a content URI through a FileProvider. It then opens the system share chooser and grants the
 * receiving app read access. Any failure along the way is caught and logged instead of being
 * thrown to the caller.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import app.glide.StringIds
import java.io.File
import java.io.FileOutputStream

fun Bitmap.saveAndShareBitmap(
        context: Context,
        imageName: String = "tempImage.png"
) {
    // Failures from the file write, the URI lookup and starting the chooser all end up in this one
    // runCatching.
    runCatching {
        val imagesDir = File(context.cacheDir, "images")
        val imagePath = File(imagesDir, imageName)

        imagesDir.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect. Each share with the default
        // name overwrites the previous file.
        FileOutputStream(imagePath).use { stream ->
            compress(Bitmap.CompressFormat.PNG, 100, stream)
        }

        // The authority must match a provider declared by the app, and the cache images folder
        // must be one of its shared paths; otherwise getUriForFile throws.
        val imageUri = FileProvider.getUriForFile(
                context,
                "pl.lorletix.y24.mobi.android.fileprovider",
                imagePath
        )

        val shareImageIntent = Intent()
        shareImageIntent.action = Intent.ACTION_SEND
        shareImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareImageIntent.setDataAndType(imageUri, context.contentResolver.getType(imageUri))
        shareImageIntent.putExtra(Intent.EXTRA_STREAM, imageUri)

        context.startActivity(
                Intent.createChooser(shareImageIntent, context.getString(StringIds.share_chooser_title))
        )
    }.exceptionOrNull()?.let { ex -> DefaultLogger.instance.logException(ex as Exception) }
}
