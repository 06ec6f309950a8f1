/*
 * Writes AttendeeDaySnapshot objects to the store. put first stores a new Attendee referenced by
 * the attendee ToOne, then spreads the fields over three collect calls and returns the id the
 * store kept. The middle call writes the attendee's target id into attendeeId, which is why the
 * related Attendee must be put first. Afterwards the entity receives its id and the cursor's
 * BoxStore, and its snapshotSessions list is applied. The nested Factory creates one cursor per
 * transaction and native handle.
 */
package ma.ionic.app.database.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;

public final class AttendeeDaySnapshotCursor extends Cursor<AttendeeDaySnapshot> {
  /**
   * This is the same getter as AttendeeDaySnapshot_.__ID_GETTER and serves getId.
   */
  private static final AttendeeDaySnapshot_.AttendeeDaySnapshotIdGetter ID_GETTER = AttendeeDaySnapshot_.__ID_GETTER;

  private static final int __ID_startAtUTC = AttendeeDaySnapshot_.startAtUTC.id;
  private static final int __ID_startAtGMT = AttendeeDaySnapshot_.startAtGMT.id;
  private static final int __ID_endsAtGMT = AttendeeDaySnapshot_.endsAtGMT.id;
  private static final int __ID_secondFromGMT = AttendeeDaySnapshot_.secondFromGMT.id;
  private static final int __ID_extraTimeOfferedSecond = AttendeeDaySnapshot_.extraTimeOfferedSecond.id;
  private static final int __ID_multiDeviceEntertainmentSecond = AttendeeDaySnapshot_.multiDeviceEntertainmentSecond.id;
  private static final int __ID_multiDeviceEducationalSecond = AttendeeDaySnapshot_.multiDeviceEducationalSecond.id;
  private static final int __ID_multiDeviceAllCategoriesSecond = AttendeeDaySnapshot_.multiDeviceAllCategoriesSecond.id;
  private static final int __ID_numberOfShare = AttendeeDaySnapshot_.numberOfShare.id;
  private static final int __ID_totalEntertainmentShareTimeSpent = AttendeeDaySnapshot_.totalEntertainmentShareTimeSpent.id;
  private static final int __ID_totalEducationalShareTimeSpent = AttendeeDaySnapshot_.totalEducationalShareTimeSpent.id;
  private static final int __ID_totalAllCategoriesShareTimeSpent = AttendeeDaySnapshot_.totalAllCategoriesShareTimeSpent.id;
  private static final int __ID_dateTimeZone = AttendeeDaySnapshot_.dateTimeZone.id;
  private static final int __ID_dateTimeZoneDescription = AttendeeDaySnapshot_.dateTimeZoneDescription.id;
  private static final int __ID_createdAt = AttendeeDaySnapshot_.createdAt.id;
  private static final int __ID_updatedAt = AttendeeDaySnapshot_.updatedAt.id;
  private static final int __ID_attendeeId = AttendeeDaySnapshot_.attendeeId.id;

  @Override
  public final long getId(AttendeeDaySnapshot entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long put(AttendeeDaySnapshot entity) {
    // internalRequiresPutTarget is true when the ToOne holds a target object that must be put
    // before its id is known. That target is written through a separate Attendee cursor, which the
    // finally block closes even if the put throws.
    ToOne<Attendee> attendee = entity.attendee;
    if (attendee != null && attendee.internalRequiresPutTarget()) {
      Cursor<Attendee> targetCursor = getRelationTargetCursor(Attendee.class);
      try {
        attendee.internalPutTarget(targetCursor);
      } finally {
        targetCursor.close();
      }
    }
    // As with the other nullable fields, a null string gets id 0 and is skipped.
    String dateTimeZone = entity.getDateTimeZone();
    int __id11 = dateTimeZone != null ? __ID_dateTimeZone : 0;
    String dateTimeZoneDescription = entity.getDateTimeZoneDescription();
    int __id12 = dateTimeZoneDescription != null ? __ID_dateTimeZoneDescription : 0;
    // The opening call carries the two time-zone strings and six numeric values, with key 0 and
    // PUT_FLAG_FIRST.
    collect313311(cursor, 0, PUT_FLAG_FIRST, __id11, dateTimeZone, __id12, dateTimeZoneDescription, 0, null, 0, null, __ID_startAtUTC, entity.getStartAtUTC(), __ID_startAtGMT, entity.getStartAtGMT(), __ID_endsAtGMT, entity.getEndsAtGMT(), __ID_secondFromGMT, entity.getSecondFromGMT(), __ID_extraTimeOfferedSecond, entity.getExtraTimeOfferedSecond(), __ID_multiDeviceEntertainmentSecond, entity.getMultiDeviceEntertainmentSecond(), 0, 0, 0, 0);

    Date createdAt = entity.getCreatedAt();
    int __id6 = createdAt != null ? __ID_createdAt : 0;
    Date updatedAt = entity.getUpdatedAt();
    int __id7 = updatedAt != null ? __ID_updatedAt : 0;
    // attendeeId takes the ToOne's target id, which the put above has already filled in when the
    // attendee was new. The dates are converted to epoch milliseconds only when they are non-null.
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_attendeeId, entity.attendee.getTargetId(), __id6, __id6 != 0 ? createdAt.getTime() : 0, __id7, __id7 != 0 ? updatedAt.getTime() : 0,
        __ID_multiDeviceEducationalSecond, entity.getMultiDeviceEducationalSecond(), __ID_multiDeviceAllCategoriesSecond, entity.getMultiDeviceAllCategoriesSecond(), __ID_numberOfShare, entity.getNumberOfShare(), 0, 0, 0, 0);
    // The closing call uses a smaller variant for the three share totals, leaving its fourth pair
    // unused. It passes the current id with PUT_FLAG_COMPLETE and returns the stored id.
    long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_totalEntertainmentShareTimeSpent, entity.getTotalEntertainmentShareTimeSpent(), __ID_totalEducationalShareTimeSpent, entity.getTotalEducationalShareTimeSpent(), __ID_totalAllCategoriesShareTimeSpent, entity.getTotalAllCategoriesShareTimeSpent(), 0, 0);
    entity.setId(__assignedId);
    attachEntity(entity);
    // Changes to snapshotSessions are applied only now that this snapshot has its id.
    checkApplyToManyToDb(entity.snapshotSessions, DaySnapshotSession.class);
    return __assignedId;
  }

  @Internal
  static final class Factory implements CursorFactory<AttendeeDaySnapshot> {
    @Override
    public Cursor<AttendeeDaySnapshot> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new AttendeeDaySnapshotCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  /**
   * Passing AttendeeDaySnapshot_.__INSTANCE gives the base cursor this entity's property and id
   * metadata.
   */
  public AttendeeDaySnapshotCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
    super(tx, cursor, AttendeeDaySnapshot_.__INSTANCE, boxStoreForEntities);
  }

  private void attachEntity(AttendeeDaySnapshot entity) {
    entity.__boxStore = boxStoreForEntities;
  }
}
