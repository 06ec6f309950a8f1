/*
 * Writes DaySnapshotSession objects into the ObjectBox store. First, put saves a new
 * AttendeeDaySnapshot target if the to-one requires it. It then writes the entity in two
 * collect313311 calls: the first opens the record with the converted usage list and the timing
 * scalars, and the second completes it with the parent link and timestamps and returns the id.
 * After the id is set on the entity, the cursor attaches the box store and applies the two to-many
 * lists.
 */
package ma.ionic.app.database.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;
import java.util.List;

/**
 * Cursor implementation for "DaySnapshotSession". Provides ID access and manages relations.
 */
public final class DaySnapshotSessionCursor extends Cursor<DaySnapshotSession> {
    /**
     * Shared id getter from the meta class, used by getId.
     */
    private static final DaySnapshotSession_.DaySnapshotSessionIdGetter ID_GETTER = DaySnapshotSession_.__ID_GETTER;

    
    /**
     * Model property ids are read once from DaySnapshotSession_; passing 0 in place of one of them
     * in a later write means that slot is not written.
     */
    private static final int __ID_startAtUTC = DaySnapshotSession_.startAtUTC.id;
    private static final int __ID_startAtGMT = DaySnapshotSession_.startAtGMT.id;
    private static final int __ID_localEntertainmentSecond = DaySnapshotSession_.localEntertainmentSecond.id;
    private static final int __ID_localEducationalSecond = DaySnapshotSession_.localEducationalSecond.id;
    private static final int __ID_localAllCategoriesSecond = DaySnapshotSession_.localAllCategoriesSecond.id;
    private static final int __ID_lastUsageAppEventTimestamp = DaySnapshotSession_.lastUsageAppEventTimestamp.id;
    private static final int __ID_dailyUsagesStatSnapshot = DaySnapshotSession_.dailyUsagesStatSnapshot.id;
    private static final int __ID_createdAt = DaySnapshotSession_.createdAt.id;
    private static final int __ID_updatedAt = DaySnapshotSession_.updatedAt.id;
    private static final int __ID_attendeeDaySnapshotId = DaySnapshotSession_.attendeeDaySnapshotId.id;
    
    /**
     * One converter per cursor instance turns the usage list into its stored value.
     */
    private final AppUsageListConverter dailyUsagesStatSnapshotConverter = new AppUsageListConverter();

    public DaySnapshotSessionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DaySnapshotSession_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DaySnapshotSession entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Gives the entity the box store so that its relations can be resolved.
     */
    private void attachEntity(DaySnapshotSession entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long put(DaySnapshotSession entity) {
        //region tool prepare
        ToOne<AttendeeDaySnapshot> target_attendeeDaySnapshot = entity.attendeeDaySnapshot;
        // A target that is set but not yet stored is first put through its own cursor, so the link
        // written below has a real target id; the finally closes that cursor even if the put
        // throws.
        if (target_attendeeDaySnapshot != null && target_attendeeDaySnapshot.internalRequiresPutTarget()) {
            Cursor<AttendeeDaySnapshot> targetCursor = getRelationTargetCursor(AttendeeDaySnapshot.class);
            try {
                target_attendeeDaySnapshot.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // Stays 0 when the list is null, so the first write skips the list slot and the converter
        // is never called with null.
        int __id10 = 0;
        List dailyUsagesStatSnapshot = entity.getDailyUsagesStatSnapshot();
        if (dailyUsagesStatSnapshot != null) {
            __id10 = __ID_dailyUsagesStatSnapshot;
        }
        //endregion

        // first pass: converted list plus the scalar values
        collect313311(cursor, 0, PUT_FLAG_FIRST, __id10, __id10 != 0 ? dailyUsagesStatSnapshotConverter.convertToDatabaseValue(dailyUsagesStatSnapshot) : null, 0, null, 0, null, 0, null, __ID_startAtUTC, entity.getStartAtUTC(), __ID_startAtGMT, entity.getStartAtGMT(), __ID_lastUsageAppEventTimestamp, entity.getLastUsageAppEventTimestamp(), __ID_localEntertainmentSecond, entity.getLocalEntertainmentSecond(), __ID_localEducationalSecond, entity.getLocalEducationalSecond(), __ID_localAllCategoriesSecond, entity.getLocalAllCategoriesSecond(), 0, 0, 0, 0);

        //region prepare collect313311
        int __id17 = 0;
        // Same pattern for the dates: each id is set only when its Date is present, and its
        // getTime milliseconds are then written as a long.
        int __id1 = 0;
        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            __id17 = __ID_createdAt;
        }
        Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            __id1 = __ID_updatedAt;
        }
        //endregion

        long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, __ID_attendeeDaySnapshotId, entity.attendeeDaySnapshot.getTargetId(), __id17, __id17 != 0 ? createdAt.getTime() : 0, __id1, __id1 != 0 ? updatedAt.getTime() : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writes the returned id back onto the entity before the to-many lists below are applied.
        entity.setId(id);

        // Runs after setId, so the entity holds both its id and the store when the lists are
        // applied.
        attachEntity(entity);


        //region to-many relation: <b>usageAppEvents</b>
        checkApplyToManyToDb(entity.usageAppEvents, AppUsageEvent.class);
        //endregion


        //region to-many relation: <b>accessibilityEvents</b>
        checkApplyToManyToDb(entity.accessibilityEvents, AccessibilityEvent.class);
        //endregion

        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<DaySnapshotSession> {
        @Override
        public Cursor<DaySnapshotSession> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Creates a new cursor on each call, bound to the given transaction and native cursor
            // handle.
            return new DaySnapshotSessionCursor(tx, cursor, boxStore);
        }
    }
}
