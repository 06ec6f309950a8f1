/*
 * Keeps one GlobalConfig row available: reads take the first stored config, or create and store a
 * default one when the box is empty. Updates set updatedAt, run the caller's changes, then store
 * the result.
 */
package ma.ionic.app.database.objectbox

import android.util.Log

import io.objectbox.Box

import java.util.Date

object GlobalConfigBoxService {

    private fun globalConfigBox(): Box<GlobalConfig> {
        return ObjectBoxManager.getBoxStore().boxFor(GlobalConfig::class.java)
    }

     private fun createDefaultConfig(): GlobalConfig {

         val box = globalConfigBox()

        val defaultConfig = GlobalConfig()
        box.put(defaultConfig)

        return defaultConfig
    }

    /**
     * Gets the first GlobalConfig from the database, or creates one if none exists
     */
    private fun getOrCreateConfig(): GlobalConfig {
        // The query is closed by use after findFirst; if several rows exist, whichever the query
        // returns first is used.
        return globalConfigBox()
            .query().build()
            .use { it.findFirst() }
            ?: createDefaultConfig()
    }

    fun getConfig(): GlobalConfig {
        return getOrCreateConfig()
    }


    fun updateConfig(updater: (GlobalConfig) -> Unit) {
        val globalConfigBox = globalConfigBox()
        val config = getOrCreateConfig()
        config.updatedAt = Date()
        // The updater runs after updatedAt is set, so it may overwrite that timestamp.
        updater(config)

        Log.d("DEBUG", "[GlobalConfigBoxService] App foreground: ${config.applicationIsInForeground}")

        globalConfigBox.put(config)
    }

}
