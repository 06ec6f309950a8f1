/*
 * Writes AppUsageEvent entities into ObjectBox storage. put first saves any pending targets of the
 * daySnapshotSession and shareSession to-one relations. It then writes the two strings, the
 * timestamp, both target IDs and the event type in a first collect call. The creation date goes in
 * a completing call that returns the stored ID. A property ID of zero marks a null value for the
 * collect call to skip. After the put, the entity is linked to this cursor's store.
 */
package ma.ionic.app.database.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class AppUsageEventCursor extends Cursor<AppUsageEvent> {
    private static final AppUsageEvent_.AppUsageEventIdGetter ID_GETTER = AppUsageEvent_.__ID_GETTER;

    private static final int __ID_packageName = AppUsageEvent_.packageName.id;

    private static final int __ID_eventType = AppUsageEvent_.eventType.id;

    private static final int __ID_timeStamp = AppUsageEvent_.timeStamp.id;

    private static final int __ID_computedId = AppUsageEvent_.computedId.id;

    private static final int __ID_createdAt = AppUsageEvent_.createdAt.id;

    private static final int __ID_daySnapshotSessionId = AppUsageEvent_.daySnapshotSessionId.id;

    private static final int __ID_shareSessionId = AppUsageEvent_.shareSessionId.id;

    @Override
    public long getId(AppUsageEvent entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the entity put.
     */
    @Override
    public long put(AppUsageEvent entity) {



        // Targets are saved before the entity so the getTargetId calls below see their IDs; each
        // target cursor is closed in finally, even if putting the target throws.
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


        String packageName = entity.getPackageName();
        int __id5 = packageName != null ? __ID_packageName : 0;

        String computedId = entity.getComputedId();
        // computedId is handled like packageName: it is left out when null because its property ID
        // becomes 0.
        int __id6 = computedId != null ? __ID_computedId : 0;


        // The timestamp and the two relation IDs take the three long slots and eventType the first
        // int slot; the unused object and number slots are filled with zeros and nulls.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id5, packageName, __id6, computedId, 0, null, 0, null, __ID_timeStamp, entity.getTimeStamp(), __ID_daySnapshotSessionId,
                entity.daySnapshotSession.getTargetId(), __ID_shareSessionId, entity.shareSession.getTargetId(), __ID_eventType, entity.getEventType(), 0, 0, 0, 0, 0, 0, 0, 0);


        java.util.Date createdAt = entity.getCreatedAt();
        int __id8 = createdAt != null ? __ID_createdAt : 0;

        // createdAt goes in as epoch milliseconds; the current entity ID and PUT_FLAG_COMPLETE
        // finish the put, and the returned ID is set back on the entity.
        long id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id8, __id8 != 0 ? createdAt.getTime() : 0, 0, 0, 0, 0, 0, 0);

        entity.setId(id);

        attachEntity(entity);
        return id;
    }

    public AppUsageEventCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AppUsageEvent_.__INSTANCE, boxStore);
    }

    /**
     * Gives the entity this cursor's store so its to-one relations can reach the store later.
     */
    private void attachEntity(AppUsageEvent entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<AppUsageEvent> {
        @Override
        public Cursor<AppUsageEvent> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AppUsageEventCursor(tx, cursor, boxStore);
        }
    }
}
