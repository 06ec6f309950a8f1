package utils

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Writes bitmaps as PNG files under the app's private files directory.
 */
object ImageFileSaver {

    /** The named folder under Context.filesDir, created when missing. */
    fun getOrCreateDirectory(context: Context, name: String): File {
        val directory = File(context.filesDir, name)
        // mkdirs returns false for a directory that already exists, so existence is checked first.
        if (!directory.exists() && !directory.mkdirs()) {
            throw IOException("Cannot create directory ${directory.absolutePath}")
        }
        return directory
    }

    /** Writes the bitmap as PNG into directoryPath/fileName and returns the file's path. */
    fun saveBitmap(bitmap: Bitmap, directoryPath: String, fileName: String): String {
        val file = File(directoryPath, fileName)
        // use closes the stream even when encoding fails.
        FileOutputStream(file).use { out ->
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw IOException("Cannot encode ${file.absolutePath} as PNG")
            }
        }
        return file.absolutePath
    }
}
