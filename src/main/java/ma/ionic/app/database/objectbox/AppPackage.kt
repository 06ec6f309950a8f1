/*
 * Each AppPackage row holds metadata for one installed app, such as its name, icon path, content
 * flags and minimum allowed age, as an ObjectBox entity; `category` is stored as a String through
 * EAppCategoryConverter.
 */
package ma.ionic.app.database.objectbox

import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.Unique
import java.util.Date

/**
 * Because `packageName` is unique, at most one row exists per package, and an id of 0 lets
 * ObjectBox assign the id on put.
 */
@Entity
data class AppPackage(
    @Id var id:Long = 0,
    var serverId:Long?=null,
    var name:String="",
    @Index @Unique var packageName:String="",
    @Convert(converter = EAppCategoryConverter::class, dbType = String::class)
    @Index
    var category:SessionType = SessionType.UNDEFINED,
    var iconFilePath:String? = null,
    var containsExplicitContent:Boolean = false,
    var containsAdultContent:Boolean = false,
    var fromAllowedAge:Int = 0,
    var isWebBrowserApp:Boolean=false,
    val createdAt: Date = Date(),
    var updatedAt: Date = Date()
)
