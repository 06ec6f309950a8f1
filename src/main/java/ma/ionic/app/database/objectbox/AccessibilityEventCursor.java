/*
 * Writes AccessibilityEvent entities into ObjectBox storage through a native cursor handle. put
 * first saves any pending targets of the two to-one relations through their own cursors. It then
 * streams the property values in three collect calls, the first flagged PUT_FLAG_FIRST and the
 * last PUT_FLAG_COMPLETE, which returns the stored ID. Property IDs come from AccessibilityEvent_,
 * and a zero ID tells a collect call to skip that slot, which is how null values are left
 * unwritten. Factory is what AccessibilityEvent_ hands to ObjectBox to build these cursors inside
 * a transaction.
 */
package ma.ionic.app.database.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class AccessibilityEventCursor extends Cursor<AccessibilityEvent> {
    private static final AccessibilityEvent_.AccessibilityEventIdGetter ID_GETTER = AccessibilityEvent_.__ID_GETTER;

    private static final int __ID_packageName = AccessibilityEvent_.packageName.id;

    private static final int __ID_eventType = AccessibilityEvent_.eventType.id;

    private static final int __ID_isDeviceHomeScreen = AccessibilityEvent_.isDeviceHomeScreen.id;

    private static final int __ID_timeStamp = AccessibilityEvent_.timeStamp.id;

    private static final int __ID_packageNameList = AccessibilityEvent_.packageNameList.id;

    private static final int __ID_isLockScreenEvent = AccessibilityEvent_.isLockScreenEvent.id;

    private static final int __ID_createdAt = AccessibilityEvent_.createdAt.id;

    private static final int __ID_daySnapshotSessionId = AccessibilityEvent_.daySnapshotSessionId.id;

    private static final int __ID_shareSessionId = AccessibilityEvent_.shareSessionId.id;
    @Override
    public long getId(AccessibilityEvent entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the entity put.
     */
    @Override
    public long put(AccessibilityEvent entity) {
        // Related targets are put before this entity so that getTargetId below reads the ID they
        // were given; the target cursor is closed in finally even if that put throws.
        ToOne<DaySnapshotSession> daySnapshotSession = entity.daySnapshotSession;
        if (daySnapshotSession != null && daySnapshotSession.internalRequiresPutTarget()) {
            Cursor<DaySnapshotSession> targetCursor = getRelationTargetCursor(DaySnapshotSession.class);
            try {
                daySnapshotSession.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<ShareSession> shareSession = entity.shareSession;
        if (shareSession != null && shareSession.internalRequiresPutTarget()) {
            Cursor<ShareSession> targetCursor = getRelationTargetCursor(ShareSession.class);
            try {
                shareSession.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        java.util.List<String> packageNameList = entity.getPackageNameList();
        // A zero property ID makes the collect call skip the list, so a null list is not written.
        int __id6 = packageNameList != null ? __ID_packageNameList : 0;


        collectStringList(cursor, 0, PUT_FLAG_FIRST, __id6, packageNameList);


        String packageName = entity.getPackageName();
        int __id10 = packageName != null ? __ID_packageName : 0;

        // Booleans are passed as 1 or 0, the three long slots carry the timestamp and the two
        // relation target IDs, and the unused object slots are zeros and nulls.
        collect313311(cursor, 0, 0,
                __id10, packageName, 0, null, 0, null, 0, null, __ID_timeStamp, entity.getTimeStamp(), __ID_daySnapshotSessionId,
                entity.daySnapshotSession.getTargetId(), __ID_shareSessionId, entity.shareSession.getTargetId(), __ID_eventType, entity.getEventType(), __ID_isDeviceHomeScreen, entity.isDeviceHomeScreen() ? 1 : 0, __ID_isLockScreenEvent, entity.isLockScreenEvent() ? 1 : 0, 0, 0, 0, 0);


        java.util.Date createdAt = entity.getCreatedAt();
        int __id9 = createdAt != null ? __ID_createdAt : 0;

        // Dates are stored as epoch milliseconds from getTime. Passing the entity's current ID
        // with PUT_FLAG_COMPLETE ends the put and returns the ID the store used, which is then
        // written back into the entity.
        long id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id9, __id9 != 0 ? createdAt.getTime() : 0, 0, 0, 0, 0, 0, 0);

        entity.setId(id);

        // Links the entity to this cursor's store so its to-one relations can reach the store
        // later.
        attachEntity(entity);
        return id;
    }

    public AccessibilityEventCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AccessibilityEvent_.__INSTANCE, boxStore);
    }

    private void attachEntity(AccessibilityEvent entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<AccessibilityEvent> {
        @Override
        public Cursor<AccessibilityEvent> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AccessibilityEventCursor(tx, cursor, boxStore);
        }
    }
}
