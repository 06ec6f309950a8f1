/*
 * Keeps a local store of app records in step with the apps on the device and the server's app
 * catalogue. syncApps lists device apps, asks the server only about packages not yet stored, and
 * inserts what comes back with an icon saved from this device. refreshAppIds runs first. When the
 * clock minute allows, it fills in missing server ids by package name and pulls updated categories
 * for stored apps that have a server id. All reads and writes go through AppPackageBoxService.
 */
package app.devicemode

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.util.Log
import ma.ionic.app.api.AndroidApp
import ma.ionic.app.api.EAndroidAppComputedCategory
import ma.ionic.app.database.objectbox.AppPackage
import ma.ionic.app.database.objectbox.AppPackageBoxService
import ma.ionic.app.database.objectbox.SessionType
import ma.ionic.app.screen_time.InstalledApp
import app.network.AndroidAppApi
import java.util.Calendar

object AppListSyncService {

    /**
     * A null list means every installed application, while a given list is resolved name by name.
     * The result is the full stored list, not just the rows added by this call.
     */
    suspend fun syncApps(context: Context, installedApps: List<String>? = null): List<AppPackage> {

        var appList =
            if (installedApps == null) {
                getInstalledApps(context)
            } else {
                getInstalledAppsFor(context, installedApps)
            }

        refreshAppIds()

        // This is read after refreshAppIds, so the returned list carries any server id or category
        // that call just wrote.
        var appPackages = AppPackageBoxService.getAll()

        // Matching is by package name only. With device apps a, b and c and stored a, only b and c
        // are sent to the server, and a stored row whose app is gone stays.
        val appToSync = appList.filter { installedApp ->
            appPackages.any { installedApp.packageName == it.packageName }.not()
        }

        if (appToSync.isEmpty()) return appPackages

        var response = AndroidAppApi.fetchAndroidAppList(appToSync.map { it.packageName })

        // An empty reply inserts nothing and returns the list read before the request.
        if (response.androidApplicationList.isNotEmpty()) {

            val appsPackage = response.androidApplicationList.map { app ->
                toAppPackage(context, app)
            }


            appsPackage.forEach { appPackage ->
                AppPackageBoxService.insertAppPackage(appPackage)
            }
            return AppPackageBoxService.getAll()
        }
        return appPackages
    }

    /**
     * Asks the server for the ids of stored apps that lack one, then writes each id onto the row
     * found by that package name. Names in the reply with no stored row are skipped.
     */
    suspend fun uploadNullServerIds() {
        val appsToUpload = AppPackageBoxService.findWithoutServerId()
        if (appsToUpload.isEmpty()) return

        val resp = AndroidAppApi.fetchIdListFromPackageNameList(appsToUpload.map { it.packageName })
        // save serverId
        val box = AppPackageBoxService.appPackageBox()
        for (item in resp.list) {
            val app = AppPackageBoxService.findByPackageName(item.packageName)
            if (app != null) {
                app.serverId = item.id
                box.put(app)
            }
        }
    }

    suspend fun refreshAppIds() {
        // Returns at once unless the clock minute is a multiple of ten. For example, 14:20
        // proceeds and 14:23 does nothing, so calls at other minutes make no request.
        if (Calendar.getInstance().get(Calendar.MINUTE) % 10 != 0) return
        // upload apps that have no server id yet
        uploadNullServerIds()

        val appsToUpdate = AppPackageBoxService.getAll()
        uploadNullServerIds()
        val ids = appsToUpdate.mapNotNull { it.serverId }
        Log.d("DEBUG", "AndroidAppIdsToUpdate id not null: $ids")

        val response = AndroidAppApi.updateCategories(ids)
        // cache category
        Log.d("DEBUG", "AndroidAppIdsToUpdate: $response")
        val box = AppPackageBoxService.appPackageBox()
        // Each returned id is looked up locally, and ids with no stored row are ignored.
        for (item in response.androidApplicationUpdatedCategoryList) {
            val app = AppPackageBoxService.findByServerId(item.id)
            if (app != null) {
                // normalise the API value before storing
                app.category = SessionType.fromValue(item.computedCategory.toString())
                box.put(app)
            }
        }
    }

    private fun getInstalledApps(context: Context): List<InstalledApp> {
        val packageManager = context.packageManager
        val installedApps = ArrayList<InstalledApp>()

        // MATCH_ALL lists every installed application
        val packages = packageManager.getInstalledApplications(PackageManager.MATCH_ALL)

        for (packageInfo in packages) {
            val packageName = packageInfo.packageName
            val appName = packageManager.getApplicationLabel(packageInfo).toString()


            installedApps.add(
                InstalledApp(
                    packageName = packageName,
                    name = appName
                )
            )

        }

        return installedApps
    }

    private fun getInstalledAppsFor(context: Context, installedAppsPackage: List<String>): List<InstalledApp> {
        val packageManager = context.packageManager
        val installedApps = ArrayList<InstalledApp>()

        // Input order is kept. A package the manager cannot find is logged and skipped, so the
        // output can be shorter than the input.
        for (packageName in installedAppsPackage) {
            try {
                val appInfo = packageManager.getApplicationInfo(packageName, 0)
                val label = packageManager.getApplicationLabel(appInfo).toString()
                val app = InstalledApp(
                    packageName = packageName,
                    name = label
                )
                installedApps.add(app)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.d("AndroidAppService", "Package not found: $packageName")
            }
        }

        return installedApps
    }

    /**
     * Used only for rows created in syncApps. Any category other than the three named ones becomes
     * UNDEFINED.
     */
    private fun toAppCategory(androidCategory: EAndroidAppComputedCategory): SessionType {
        return when (androidCategory) {
            EAndroidAppComputedCategory.ENTERTAINMENT -> SessionType.ENTERTAINMENT
            EAndroidAppComputedCategory.EDUCATIONAL -> SessionType.EDUCATIONAL
            EAndroidAppComputedCategory.NEUTRAL -> SessionType.NEUTRAL
            else ->  SessionType.UNDEFINED

        }
    }

    /**
     * The icon comes from this device, so an app the package manager cannot find gets a null icon
     * path. The other fields are copied from the server record.
     */
    private fun toAppPackage(context: Context, androidApp: AndroidApp): AppPackage {
        val icon = loadAppIcon(context, androidApp.packageName)
        val iconPath = icon?.let { AppPackageBoxService.saveIcon(context, it, androidApp.packageName) }
        return AppPackageBoxService.createAppPackage(
            androidApp.id,
            androidApp.name,
            androidApp.packageName,
            toAppCategory(androidApp.computedCategory),
            iconPath,
            androidApp.containsAdultContent,
            androidApp.containsExplicitContent,
            androidApp.fromAllowedAge,
            androidApp.isWebBrowserApp
            )
    }

    private fun loadAppIcon(context: Context, packageName: String): Drawable? {
        val packageManager = context.packageManager
        return try {
            packageManager.getApplicationIcon(packageName)
        } catch (_: PackageManager.NameNotFoundException) {
            null
        }
    }


}
