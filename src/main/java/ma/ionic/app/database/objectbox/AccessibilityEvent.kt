package ma.ionic.app.database.objectbox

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
     * ObjectBox initialises these relations on the entity; reading them before that throws.
     */
    lateinit var shareSession:ToOne<ShareSession>
    lateinit var daySnapshotSession: ToOne<DaySnapshotSession>

}
