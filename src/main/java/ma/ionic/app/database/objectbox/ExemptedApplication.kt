package ma.ionic.app.database.objectbox

import io.objectbox.BoxStore
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.relation.ToOne
import java.util.Date

/**
 * Entity: ExemptedApplication.
 * This represents the exemption settings of an application package for an attendee.
 *
 * @param id Unique identifier for the entity.
 * @param packageName Package name of the application.
 * @param toCategory Target category of the application.
 * @param createdAt Date when the record was created.
 * @param updatedAt Date when the record was last updated.
 */
@Entity
class ExemptedApplication(
    @Id var id: Long = 0,

    // Application package name. Index for optimized querying.
    @Index val packageName: String = "",

    // Indicates whether the app is blocked (true) or allowed (false). The default value is false.
    @get:JvmName("isBlocked")
    var blocked: Boolean = false,

    // The type of application category, such as UNDEFINED or NEUTRAL.
    // Indexed for efficient querying and stored as a string in the database.
    @Index
    @Convert(converter = EAppCategoryConverter::class, dbType = String::class)
    var toCategory: SessionType = SessionType.UNDEFINED,

    // Indicates whether the app is always accessible (true) or not (false). The default value is false.
    var isAlwaysAccessible: Boolean = false,

    // Timestamp indicating when the app entry was created. Defaults to the current date and time.
    val createdAt: Date = Date(),

    // Timestamp indicating when the app entry was last updated. Defaults to the current date and time.
    var updatedAt: Date = Date(),
) {
    // Set by the store on put and read, as ObjectBox's bytecode transformer would add it.
    @JvmField @Transient var __boxStore: BoxStore? = null

    // Reference to one associated `Attendee`.
    @JvmField var attendee: ToOne<Attendee> = ToOne(this, ExemptedApplication_.attendee)

    // Reference to the initial `AppPackage`.
    @JvmField var initialApplication: ToOne<AppPackage> = ToOne(this, ExemptedApplication_.initialApplication)

    /**
     * Checks if the app is accessible based on its state and category.
     *
     * @return `true` if the app is not blocked, always accessible, and belongs to the NEUTRAL category, `false` otherwise.
     */
    fun isEffectivelyAccessible(): Boolean {
        // All three must hold: an unblocked app that is always accessible still fails unless its
        // category is NEUTRAL.
        return !blocked && isAlwaysAccessible && toCategory == SessionType.NEUTRAL
    }

    /**
     * The attendee and initialApplication relations take no part in equality, so two rows linked
     * to different attendees can compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExemptedApplication) return false

        // The id is compared too, so an unsaved copy (id 0) never equals its stored row once
        // ObjectBox assigns an id.
        return id == other.id
                && packageName == other.packageName
                && blocked == other.blocked
                && toCategory == other.toCategory
                && isAlwaysAccessible == other.isAlwaysAccessible
                && createdAt == other.createdAt
                && updatedAt == other.updatedAt
    }

    /**
     * Uses exactly the fields equals compares; keep the two lists in step when adding a property.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + blocked.hashCode()
        result = 31 * result + toCategory.hashCode()
        result = 31 * result + isAlwaysAccessible.hashCode()
        // Date hashes depend on the millisecond value, so touching updatedAt changes the hash of
        // an instance held in a hash set.
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        return result
    }

    /**
     * Relations are left out, which avoids loading the ToOne targets just to print the entity.
     */
    override fun toString(): String {
        return "ExemptedApplication(id=$id, packageName=$packageName, blocked=$blocked, toCategory=$toCategory," +
                " isAlwaysAccessible=$isAlwaysAccessible, createdAt=$createdAt, updatedAt=$updatedAt)"
    }
}
