/*
 * Persists installed-app metadata in ObjectBox and saves app icons as PNG files. Lookups match on
 * the exact package name or on the server id, and findWithoutServerId lists the entries whose
 * serverId is still null. createAppPackage only builds an entity. saveIcon returns a file path of
 * the kind taken by its iconFilePath parameter, and insertAppPackage does the write, returning
 * null on a unique-constraint violation.
 */
package ma.ionic.app.database.objectbox

import android.content.Context
import android.graphics.drawable.Drawable
import io.objectbox.Box
import io.objectbox.exception.UniqueViolationException
import io.objectbox.kotlin.boxFor
import io.objectbox.query.QueryBuilder.StringOrder
import java.util.Date
import utils.DrawableBitmapConverter
import utils.ImageFileSaver

object AppPackageBoxService {

    fun appPackageBox(): Box<AppPackage> {
        return ObjectBoxManager.getBoxStore().boxFor<AppPackage>()
    }

    fun getAll(): List<AppPackage> {
        return appPackageBox().all;
    }

    /**
     * The match is case-sensitive, so "com.Example" does not find "com.example"; findFirst returns
     * null when no row matches.
     */
    fun findByPackageName(packageName:String): AppPackage? {
        return appPackageBox().query()
            .equal(AppPackage_.packageName, packageName, StringOrder.CASE_SENSITIVE)
            .build()
            .findFirst();
    }

    /** Looks up by the server's id of the app. */
    fun findByServerId(serverId:Long): AppPackage? {
        return appPackageBox().query()
            .equal(AppPackage_.serverId, serverId)
            .build()
            .findFirst();
    }

    fun findWithoutServerId(): List<AppPackage> {
        return appPackageBox().query().isNull(AppPackage_.serverId).build().find()
    }

    fun createAppPackage(
        id:Long,
        name: String,
        packageName: String,
        category: SessionType,
        iconFilePath: String?,
        containsAdultContent: Boolean,
        containsExplicitContent: Boolean,
        fromAllowedAge: Int,
        isWebBrowserApp: Boolean,
    ): AppPackage {
        // Both timestamps are set to the same moment of creation, and the entity is not stored
        // until insertAppPackage is called.
        return AppPackage(
            name = name,
            packageName = packageName,
            category = category,
            iconFilePath = iconFilePath,
            containsAdultContent = containsAdultContent,
            containsExplicitContent = containsExplicitContent,
            fromAllowedAge = fromAllowedAge,
            isWebBrowserApp = isWebBrowserApp,
            createdAt = Date(),
            updatedAt = Date()
        );
    }

    fun saveIcon(context: Context, icon:Drawable, packageName:String): String? {
        try {
            // **1. Create Directory if Not Exists**
            val iconDir = ImageFileSaver.getOrCreateDirectory(context, "app_package_icons")

            // **2. Convert Drawable to Bitmap**
            val bitmap = DrawableBitmapConverter.drawableToBitmap(icon)

            // **3. Generate Unique File Name**
            val sanitizedPackageName = packageName.replace(Regex("[^a-zA-Z0-9._-]"), "_") // Avoid illegal characters
            // The millisecond suffix gives each save its own file, such as
            // icon_com.foo_bar_<millis>.png, so repeated saves for one package do not collide.
            val fileName = "icon_${sanitizedPackageName}_${System.currentTimeMillis()}.png" // Unique file name

            return ImageFileSaver.saveBitmap(bitmap, iconDir.absolutePath, fileName)

        } catch (e: Exception) {
            // A failure in creating the directory, converting the drawable or writing the file
            // yields null instead of a path.
            return null
        }

    }

    fun insertAppPackage(appPackage: AppPackage) : AppPackage?  {
        val box = appPackageBox();

        try {
            box.put(
                appPackage
            );
            return appPackage;
        } catch (e: UniqueViolationException) {
            println("[AppPackageBoxService][insertAppPackage][UniqueViolationException] ${e.message}")
            return null;
        }
    }

}
