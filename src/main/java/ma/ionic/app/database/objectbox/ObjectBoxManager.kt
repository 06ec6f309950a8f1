/*
 * Holds the single BoxStore that the box services fetch through getBoxStore. init must run before
 * any such call, and later init calls keep the store that already exists.
 */
package ma.ionic.app.database.objectbox

import android.content.Context

import io.objectbox.BoxStore

import java.io.File

object ObjectBoxManager {
    private lateinit var boxStore: BoxStore

    fun init(context: Context) {
        if (!isInitialized()) {
            // The store keeps the application context rather than the caller's context, and its
            // files go under filesDir/objectbox.
            boxStore = ObjectBoxModel.createBoxStoreBuilder()
                .androidContext(context.applicationContext) // Android-specific
                .directory(File(context.filesDir, "objectbox")) // Location
                .maxReaders(20) // Allow more concurrent readers
                .build()
        }
    }

    /**
     * Throws until init has built the store.
     */
    fun getBoxStore(): BoxStore {

        if (!isInitialized()) {
            throw IllegalStateException("ObjectBox is not initialized. Call init(context) first.")
        }

        return boxStore
    }

    fun isInitialized(): Boolean {
        return ::boxStore.isInitialized
    }
}
