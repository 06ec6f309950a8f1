/*
 * Writes ShareSession objects into the ObjectBox store. The store obtains this cursor through the
 * nested Factory; put then stores any unsaved Attendee target, streams the entity's fields to the
 * native cursor in three collect calls, writes the assigned id back into the object and finally
 * applies pending changes in its two to-many lists. Property ids are copied once from
 * ShareSession_ into static fields, so both classes must describe the same columns.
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
 * Cursor for entity "ShareSession".
 */
public final class ShareSessionCursor extends Cursor<ShareSession> {
  @Internal
  static final class Factory implements CursorFactory<ShareSession> {
    @Override
    public Cursor<ShareSession> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
      return new ShareSessionCursor(tx, cursor, boxStoreForEntities);
    }
  }

  /**
   * Shares the id reader of ShareSession_, so getId here and the entity info report the same
   * value.
   */
  private static final ShareSession_.ShareSessionIdGetter ID_GETTER = ShareSession_.__ID_GETTER;

  /**
   * The collect calls take property ids, not ordinals: startAtGMT, for example, is the fourth
   * property but resolves to id 16.
   */
  private static final int __ID_shareUUID = ShareSession_.shareUUID.id;
  private static final int __ID_startAtUTC = ShareSession_.startAtUTC.id;
  private static final int __ID_startAtGMT = ShareSession_.startAtGMT.id;
  private static final int __ID_secondFromGMT = ShareSession_.secondFromGMT.id;
  private static final int __ID_localEntertainmentSecond = ShareSession_.localEntertainmentSecond.id;
  private static final int __ID_localEducationalSecond = ShareSession_.localEducationalSecond.id;
  private static final int __ID_localAllCategoriesSecond = ShareSession_.localAllCategoriesSecond.id;
  private static final int __ID_entertainmentSecondAllowed = ShareSession_.entertainmentSecondAllowed.id;
  private static final int __ID_educationalSecondCommitment = ShareSession_.educationalSecondCommitment.id;
  private static final int __ID_dateTimeZone = ShareSession_.dateTimeZone.id;
  private static final int __ID_dateTimeZoneDescription = ShareSession_.dateTimeZoneDescription.id;
  private static final int __ID_lastUsageAppEventTimestamp = ShareSession_.lastUsageAppEventTimestamp.id;
  private static final int __ID_dailyUsagesStatSnapshot = ShareSession_.dailyUsagesStatSnapshot.id;
  private static final int __ID_createdAt = ShareSession_.createdAt.id;
  private static final int __ID_updatedAt = ShareSession_.updatedAt.id;
  private static final int __ID_attendeeId = ShareSession_.attendeeId.id;

  /**
   * One converter per cursor turns the dailyUsagesStatSnapshot list into the String its column
   * holds.
   */
  private final AppUsageListConverter dailyUsagesStatSnapshotConverter = new AppUsageListConverter();

  public ShareSessionCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, ShareSession_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(ShareSession entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long put(ShareSession entity) {
    // An Attendee that has not been stored yet is put through its own cursor first, so its id
    // exists before attendee.getTargetId() is read into attendeeId further down; the finally
    // closes that cursor even when the put throws.
    ToOne<Attendee> attendee = entity.attendee;
    if (attendee != null && attendee.internalRequiresPutTarget()) {
      Cursor<Attendee> targetCursor = getRelationTargetCursor(Attendee.class);
      try {
        attendee.internalPutTarget(targetCursor);
      } finally {
        targetCursor.close();
      }
    }

    String shareUUID = entity.getShareUUID();
    // A null value gets property id 0 instead of its real id, which leaves that slot unused, so
    // the column stays empty rather than holding a default.
    int __id1 = shareUUID != null ? __ID_shareUUID : 0;
    String dateTimeZone = entity.getDateTimeZone();
    int __id10 = dateTimeZone != null ? __ID_dateTimeZone : 0;
    String dateTimeZoneDescription = entity.getDateTimeZoneDescription();
    int __id11 = dateTimeZoneDescription != null ? __ID_dateTimeZoneDescription : 0;
    List dailyUsagesStatSnapshot = entity.getDailyUsagesStatSnapshot();
    int __id14 = dailyUsagesStatSnapshot != null ? __ID_dailyUsagesStatSnapshot : 0;
    // The converter runs only for a non-null list; a null list goes down as a null String under id
    // 0.
    String dailyUsagesStatSnapshotStr = dailyUsagesStatSnapshot != null ? dailyUsagesStatSnapshotConverter.convertToDatabaseValue(dailyUsagesStatSnapshot) : null;

    // PUT_FLAG_FIRST opens a multi-call put whose later calls add to the same pending record; the
    // four strings fill this call's string slots.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
            __id1, shareUUID, __id10, dateTimeZone, __id11, dateTimeZoneDescription, __id14, dailyUsagesStatSnapshotStr);
    // Middle call with flags 0: its four object slots are unused, the three long and three int
    // slots carry timestamps and second counts, and the float and double slots are padded with id
    // 0.
    collect313311(cursor, 0, 0,
            0, null, 0, null,
            0, null, 0, null,
            __ID_startAtUTC, entity.getStartAtUTC(),
            __ID_startAtGMT, entity.getStartAtGMT(),
            __ID_lastUsageAppEventTimestamp, entity.getLastUsageAppEventTimestamp(),
            __ID_secondFromGMT, entity.getSecondFromGMT(),
            __ID_localEntertainmentSecond, entity.getLocalEntertainmentSecond(),
            __ID_localEducationalSecond, entity.getLocalEducationalSecond(),
            0, 0.0F, 0, 0.0);

    // Dates are written as their getTime() milliseconds; a null Date gets id 0 and a dummy 0, so
    // it is stored as absent rather than as the epoch.
    Date createdAt = entity.getCreatedAt();
    int __id15 = createdAt != null ? __ID_createdAt : 0;
    Date updatedAt = entity.getUpdatedAt();
    int __id16 = updatedAt != null ? __ID_updatedAt : 0;

    // Only this last call passes the entity's id and PUT_FLAG_COMPLETE, which finishes the record
    // and returns the id it was stored under; an id of 0 asks the store to assign a new one.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
            0, null, 0, null,
            0, null, 0, null,
            __ID_attendeeId, entity.attendee.getTargetId(),
            __id15, __id15 != 0 ? createdAt.getTime() : 0,
            __id16, __id16 != 0 ? updatedAt.getTime() : 0,
            __ID_localAllCategoriesSecond, entity.getLocalAllCategoriesSecond(),
            __ID_entertainmentSecondAllowed, entity.getEntertainmentSecondAllowed(),
            __ID_educationalSecondCommitment, entity.getEducationalSecondCommitment(),
            0, 0.0F, 0, 0.0);
    // The id must be written back before the to-many lists are applied, because their children
    // point at this session through shareSessionId.
    entity.setId(__assignedId);

    // Binding the store to the entity lets its relation fields load and save through this store
    // later.
    attachEntity(entity);
    checkApplyToManyToDb(entity.usageAppEvents, AppUsageEvent.class);
    checkApplyToManyToDb(entity.accessibilityEvents, AccessibilityEvent.class);
    return __assignedId;
  }

  private void attachEntity(ShareSession entity) {
    entity.__boxStore = boxStoreForEntities;
  }
}
