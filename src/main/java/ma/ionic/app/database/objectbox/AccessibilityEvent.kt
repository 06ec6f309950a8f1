package ma.ionic.app.database.objectbox

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.util.Date

/**
 * The id is assignable, so ObjectBox stores the given id as is; with zero, put() still assigns a
 * new one.
 */
@Entity
data class AccessibilityEvent(
    @Id(assignable = true) var id: Long = 0,
    var packageName: String = "",
    var eventType: Int = 0,
    var isDeviceHomeScreen: Boolean = false,
    var timeStamp: Long = 0,
    var packageNameList: List<String>? = null,
    var isLockScreenEvent: Boolean = false,
    val createdAt: Date = Date()
) {
    /**
     * The relations are built here, as ObjectBox's byte-code transformer would; __boxStore is set
     * by the store when the entity is put or read.
     */
    @JvmField @Transient var __boxStore: BoxStore? = null
    @JvmField var shareSession:ToOne<ShareSession> = ToOne(this, AccessibilityEvent_.shareSession)
    @JvmField var daySnapshotSession: ToOne<DaySnapshotSession> = ToOne(this, AccessibilityEvent_.daySnapshotSession)

}
