/*
 * Writes an ExemptedApplication into the ObjectBox store field by field. put first saves any
 * unsaved targets of the initialApplication and attendee links. It then passes the values to the
 * native cursor in two collect calls: the first opens the record, and the second, given the
 * entity's id, completes it and returns the stored id. Property ids come from
 * ExemptedApplication_, and a zero id marks a slot with no value. The Factory lets the store build
 * this cursor inside a transaction.
 */
package ma.ionic.app.database.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;

public final class ExemptedApplicationCursor extends Cursor<ExemptedApplication> {
    /**
     * Turns the SessionType category into the String stored under toCategory.
     */
    private final EAppCategoryConverter toCategoryConverter = new EAppCategoryConverter();

    @Override
    public long getId(ExemptedApplication entity) {
        return ID_GETTER.getId(entity);
    }

    private static final ExemptedApplication_.ExemptedApplicationIdGetter ID_GETTER = ExemptedApplication_.__ID_GETTER;

    private static final int __ID_packageName = ExemptedApplication_.packageName.id;
    private static final int __ID_blocked = ExemptedApplication_.blocked.id;
    private static final int __ID_toCategory = ExemptedApplication_.toCategory.id;
    private static final int __ID_isAlwaysAccessible = ExemptedApplication_.isAlwaysAccessible.id;
    private static final int __ID_createdAt = ExemptedApplication_.createdAt.id;
    private static final int __ID_updatedAt = ExemptedApplication_.updatedAt.id;
    private static final int __ID_initialApplicationId = ExemptedApplication_.initialApplicationId.id;
    private static final int __ID_attendeeId = ExemptedApplication_.attendeeId.id;

    @Override
    public long put(ExemptedApplication entity) {
        // Targets are saved before the collect calls so that getTargetId below sees the target's
        // stored id.
        ToOne<AppPackage> initialApplication = entity.initialApplication;
        if (initialApplication != null && initialApplication.internalRequiresPutTarget()) {
            Cursor<AppPackage> targetCursor = getRelationTargetCursor(AppPackage.class);
            try {
                initialApplication.internalPutTarget(targetCursor);
            } finally {
                // The target cursor is closed even when putting the target throws.
                targetCursor.close();
            }
        }
        ToOne<Attendee> attendee = entity.attendee;
        if (attendee != null && attendee.internalRequiresPutTarget()) {
            Cursor<Attendee> targetCursor = getRelationTargetCursor(Attendee.class);
            try {
                attendee.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String packageName = entity.getPackageName();
        // A null value gets property id 0, which leaves that slot empty, so no packageName column
        // is written.
        int __id = packageName != null ? __ID_packageName : 0;

        SessionType toCategory = entity.getToCategory();
        int toCategoryId = toCategory != null ? __ID_toCategory : 0;
        String toCategoryConverted = toCategory != null ? toCategoryConverter.convertToDatabaseValue(toCategory) : null;

        Date createdAt = entity.getCreatedAt();
        int __id2 = createdAt != null ? __ID_createdAt : 0;

        // Flag 1 opens a new record with key 0. Slots are three strings, one byte array, three
        // longs, three ints, one float and one double, and unused slots carry id 0. Booleans go in
        // as 1 or 0 and dates as epoch milliseconds; for example, blocked true writes 1 under
        // blocked's id.
        collect313311(this.cursor, 0, 1,
                __id, packageName,
                toCategoryId, toCategoryConverted,
                0, null,
                0, null,
                __ID_initialApplicationId, entity.initialApplication.getTargetId(),
                __ID_attendeeId, entity.attendee.getTargetId(),
                __id2, __id2 != 0 ? createdAt.getTime() : 0,
                __ID_blocked, entity.isBlocked() ? 1 : 0,
                __ID_isAlwaysAccessible, entity.isAlwaysAccessible() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0);

        Date updatedAt = entity.getUpdatedAt();
        int __id3 = updatedAt != null ? __ID_updatedAt : 0;

        // Flag 2 completes the record under entity.getId(); only updatedAt remains, filling one of
        // four long slots, and the call returns the key the store used.
        long id = collect004000(this.cursor, entity.getId(),
                2, __id3, __id3 != 0 ? updatedAt.getTime() : 0, 0, 0,
                0, 0, 0, 0);

        // Writing the id back keeps the object matched to its stored record for later puts.
        entity.setId(id);
        // Gives the entity the store reference that its ToOne fields use to reach their targets.
        attachEntity(entity);
        return id;
    }

    public ExemptedApplicationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ExemptedApplication_.__INSTANCE, boxStore);
    }

    @Internal
    static final class Factory implements CursorFactory<ExemptedApplication> {
        @Override
        public Cursor<ExemptedApplication> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ExemptedApplicationCursor(tx, cursor, boxStore);
        }
    }

    private void attachEntity(ExemptedApplication entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
