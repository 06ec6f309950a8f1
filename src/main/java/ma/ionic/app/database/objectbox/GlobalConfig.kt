package ma.ionic.app.database.objectbox

import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Date
import java.util.UUID

/**
 * Entity representing the global application configuration.
 *
 * @param id A unique key for the configuration, defaults to `1L`.
 * @param deviceMode The device mode that determines the role (e.g. observer).
 * @param observerToken The authentication token for the observer (if applicable).
 * @param observerEmail The email address of the observer, if applicable.
 * @param observerUUID The unique identifier of the observer.
 * @param selectedAttendeeUUID The unique identifier of the selected attendee, if applicable.
 * @param createdAt The creation timestamp of the configuration, default to now.
 * @param updatedAt The last update timestamp of the configuration.
 */
@Entity
class GlobalConfig(
    @Id(assignable = true)
    var id: Long = 1L,

    @Convert(converter = EDeviceModeConverter::class, dbType = String::class)
    var deviceMode: AttendeeRole = AttendeeRole.OBSERVER,

    var observerToken: String? = null,

    var observerEmail: String? = null,

    var observerUUID: String? = null,

    private var revenueCatPurchasesHasBeenSynchronized: Boolean = false,

    var selectedAttendeeUUID: String? = null,

    var appIdentifier: String = UUID.randomUUID().toString(),

    @get:JvmName("isApplicationIsInForeground")
    var applicationIsInForeground: Boolean = false,

    var possibleAppPackageInForeground: String? = null,

    var isFirstInstall: Boolean = true,

    var userIsOver13: Boolean? = null,

    @get:JvmName("isPipIsToHandle")
    var pipIsToHandle: Boolean = false,

    var multiWindowOverlayTimestamp: Long? = null,

    val createdAt: Date = Date(),

    var updatedAt: Date = Date(),

    // Set by the blocking overlay: when it last locked the screen, and whether it is up now.
    // The store builds a GlobalConfig through this constructor with the schema's property order,
    // so these two stay after updatedAt, as in GlobalConfig_.
    var lockedAt: Long? = null,

    var isBlockingEnabled: Boolean = false
) {

     /**
      * Read-only view of the private flag; outside code can set it only through the constructor.
      */
     val isRevenueCatPurchasesHasBeenSynchronized: Boolean
         get() = revenueCatPurchasesHasBeenSynchronized


    /**
     * Every persisted field, including the private synchronization flag and the volatile
     * foreground fields, takes part, so any runtime state change makes two snapshots unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlobalConfig) return false

        // The id is assignable and defaults to 1, so a freshly built config and the stored one
        // share the same id; the other fields still decide equality.
        return id == other.id
                && deviceMode == other.deviceMode
                && observerToken == other.observerToken
                && observerEmail == other.observerEmail
                && observerUUID == other.observerUUID
                && revenueCatPurchasesHasBeenSynchronized == other.revenueCatPurchasesHasBeenSynchronized
                && selectedAttendeeUUID == other.selectedAttendeeUUID
                && appIdentifier == other.appIdentifier
                && applicationIsInForeground == other.applicationIsInForeground
                && possibleAppPackageInForeground == other.possibleAppPackageInForeground
                && isFirstInstall == other.isFirstInstall
                && userIsOver13 == other.userIsOver13
                && pipIsToHandle == other.pipIsToHandle
                && multiWindowOverlayTimestamp == other.multiWindowOverlayTimestamp
                && lockedAt == other.lockedAt
                && isBlockingEnabled == other.isBlockingEnabled
                && createdAt == other.createdAt
                && updatedAt == other.updatedAt
    }

    // Custom hashCode
    override fun hashCode(): Int {
        // Nullable fields contribute 0 when null, so null and an absent value hash alike,
        // consistent with equals treating null == null.
        var result = id.hashCode()
        result = 31 * result + deviceMode.hashCode()
        result = 31 * result + (observerToken?.hashCode() ?: 0)
        result = 31 * result + (observerEmail?.hashCode() ?: 0)
        result = 31 * result + (observerUUID?.hashCode() ?: 0)
        result = 31 * result + revenueCatPurchasesHasBeenSynchronized.hashCode()
        result = 31 * result + (selectedAttendeeUUID?.hashCode() ?: 0)
        // appIdentifier defaults to a random UUID, so two configs built with defaults differ here
        // and never compare equal.
        result = 31 * result + appIdentifier.hashCode()
        result = 31 * result + applicationIsInForeground.hashCode()
        result = 31 * result + (possibleAppPackageInForeground?.hashCode() ?: 0)
        result = 31 * result + isFirstInstall.hashCode()
        result = 31 * result + (userIsOver13?.hashCode() ?: 0)
        result = 31 * result + pipIsToHandle.hashCode()
        // A null timestamp hashes as 0, the same as a Long whose hash is 0, which is harmless
        // because equals still tells them apart.
        result = 31 * result + (multiWindowOverlayTimestamp?.hashCode() ?: 0)
        result = 31 * result + (lockedAt?.hashCode() ?: 0)
        result = 31 * result + isBlockingEnabled.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        return result
    }

    // Custom toString
    override fun toString(): String {
        // The output includes observerToken and observerEmail in full, so anything printing this
        // string exposes them.
        return "GlobalConfig(id=$id, deviceMode=$deviceMode, observerToken=$observerToken, observerEmail=$observerEmail, " +
                "observerUUID=$observerUUID, revenueCatPurchasesHasBeenSynchronized=$revenueCatPurchasesHasBeenSynchronized, " +
                "selectedAttendeeUUID=$selectedAttendeeUUID, appIdentifier=$appIdentifier, applicationIsInForeground=$applicationIsInForeground, " +
                "possibleAppPackageInForeground=$possibleAppPackageInForeground, isFirstInstall=$isFirstInstall, userIsOver13=$userIsOver13, " +
                "pipIsToHandle=$pipIsToHandle, multiWindowOverlayTimestamp=$multiWindowOverlayTimestamp, lockedAt=$lockedAt, isBlockingEnabled=$isBlockingEnabled, createdAt=$createdAt, updatedAt=$updatedAt)"
    }

}
