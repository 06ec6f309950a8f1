/*
 * Writes Attendee objects to the store. put spreads the entity's values over several collect
 * calls: the first carries PUT_FLAG_FIRST, the last carries PUT_FLAG_COMPLETE, and the last
 * returns the id the store kept. Property ids are copied once from Attendee_ into static ints. Two
 * converter instances turn the MissionState and RestPeriod values into their database form. After
 * the write, the entity gets its id and the cursor's BoxStore, and then its three to-many lists
 * are applied.
 */
package ma.ionic.app.database.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class AttendeeCursor extends Cursor<Attendee> {
  /**
   * Each cursor owns its converter instances; put calls them only for non-null values, so they
   * never receive null from here.
   */
  private final EAttendeeFirstMissionStateConverter firstMissionStateConverter = new EAttendeeFirstMissionStateConverter();

  private final ERestPeriodConverter restPeriodConverter = new ERestPeriodConverter();

  private static final Attendee_.AttendeeIdGetter ID_GETTER = Attendee_.__ID_GETTER;

  /**
   * These ids are read once at class load. A slot passed with id 0 instead of one of them is left
   * out by the collect call.
   */
  private static final int __ID_uuid = Attendee_.uuid.id;
  private static final int __ID_token = Attendee_.token.id;
  private static final int __ID_name = Attendee_.name.id;
  private static final int __ID_email = Attendee_.email.id;
  private static final int __ID_entertainmentSecondAllowed = Attendee_.entertainmentSecondAllowed.id;
  private static final int __ID_educationalSecondCommitment = Attendee_.educationalSecondCommitment.id;
  private static final int __ID_isEducationalTimeUnlimited = Attendee_.isEducationalTimeUnlimited.id;
  private static final int __ID_morningAdvancePercent = Attendee_.morningAdvancePercent.id;
  private static final int __ID_firstMissionState = Attendee_.firstMissionState.id;
  private static final int __ID_snapshotCount = Attendee_.snapshotCount.id;
  private static final int __ID_multiDeviceEducationalQuarterReached = Attendee_.multiDeviceEducationalQuarterReached.id;
  private static final int __ID_multiDeviceUnlockedTime = Attendee_.multiDeviceUnlockedTime.id;
  private static final int __ID_trophyCount = Attendee_.trophyCount.id;
  private static final int __ID_totalSecondSavedFromTheBeginning = Attendee_.totalSecondSavedFromTheBeginning.id;
  private static final int __ID_restPeriod = Attendee_.restPeriod.id;
  private static final int __ID_customRestPeriodFromHour = Attendee_.customRestPeriodFromHour.id;
  private static final int __ID_customRestPeriodToHour = Attendee_.customRestPeriodToHour.id;
  private static final int __ID_customRestPeriodFromMinute = Attendee_.customRestPeriodFromMinute.id;
  private static final int __ID_customRestPeriodToMinute = Attendee_.customRestPeriodToMinute.id;
  private static final int __ID_entertainmentTimeLeft = Attendee_.entertainmentTimeLeft.id;
  private static final int __ID_canUseEducational = Attendee_.canUseEducational.id;
  private static final int __ID_canUseEntertainment = Attendee_.canUseEntertainment.id;
  private static final int __ID_createdAt = Attendee_.createdAt.id;
  private static final int __ID_updatedAt = Attendee_.updatedAt.id;

  /**
   * Delegates to the id getter shared with Attendee_.
   */
  @Override
  public final long getId(Attendee entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long put(Attendee entity) {
    // Each nullable value is paired with an id that drops to 0 when the value is null, so the
    // property is left out rather than written as null. For example, a null email gives __id4 = 0
    // and the email slot is ignored.
    String uuid = entity.getUuid();
    int __id1 = uuid != null ? __ID_uuid : 0;
    String token = entity.getToken();
    int __id2 = token != null ? __ID_token : 0;
    String name = entity.getName();
    int __id3 = name != null ? __ID_name : 0;
    String email = entity.getEmail();
    int __id4 = email != null ? __ID_email : 0;
    // The first call opens the put with PUT_FLAG_FIRST and key 0; the entity's id is passed only
    // on the final call.
    collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, uuid, __id2, token, __id3, name, __id4, email);

    MissionState firstMissionState = entity.getFirstMissionState();
    int __id8 = firstMissionState != null ? __ID_firstMissionState : 0;
    RestPeriod restPeriod = entity.getRestPeriod();
    int __id11 = restPeriod != null ? __ID_restPeriod : 0;
    Date createdAt = entity.getCreatedAt();
    int __id20 = createdAt != null ? __ID_createdAt : 0;
    Date updatedAt = entity.getUpdatedAt();
    int __id21 = updatedAt != null ? __ID_updatedAt : 0;

    // morningAdvancePercent is a boxed Integer, so the call below unboxes it only when __id9 is
    // non-zero; unboxing a null would throw NullPointerException.
    Integer morningAdvancePercent = entity.getMorningAdvancePercent();
    int __id9 = morningAdvancePercent != null ? __ID_morningAdvancePercent : 0;
    // Dates go in as epoch milliseconds from getTime, guarded by their ids like the converted
    // values. Slots given id 0 with a null or 0 value are unused padding in this fixed-shape call.
    collect313311(cursor, 0, 0, __id8, __id8 != 0 ? firstMissionStateConverter.convertToDatabaseValue(firstMissionState) : null, __id11, __id11 != 0 ? restPeriodConverter.convertToDatabaseValue(restPeriod) : null, 0, null, 0, null, __id20, __id20 != 0 ? createdAt.getTime() : 0, __id21, __id21 != 0 ? updatedAt.getTime() : 0,
        __ID_entertainmentSecondAllowed, entity.getEntertainmentSecondAllowed(), __ID_educationalSecondCommitment, entity.getEducationalSecondCommitment(), __id9, __id9 != 0 ? morningAdvancePercent : 0, __ID_snapshotCount, entity.getSnapshotCount(), 0, 0, 0, 0);
    // This middle call, with flags 0, only adds values. Each call has a fixed number of slots per
    // kind, which is why the numeric fields are spread over three calls.
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_multiDeviceEducationalQuarterReached, entity.getMultiDeviceEducationalQuarterReached(), __ID_multiDeviceUnlockedTime, entity.getMultiDeviceUnlockedTime(), __ID_trophyCount, entity.getTrophyCount(), __ID_totalSecondSavedFromTheBeginning, entity.getTotalSecondSavedFromTheBeginning(),
        __ID_customRestPeriodFromHour, entity.getCustomRestPeriodFromHour(), __ID_customRestPeriodToHour, entity.getCustomRestPeriodToHour(), 0, 0, 0, 0);
    // The final call passes the entity's current id with PUT_FLAG_COMPLETE and gets back the
    // stored id; an id of 0 asks the store to assign a new one. Booleans are written as 1 or 0.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, __ID_customRestPeriodFromMinute, entity.getCustomRestPeriodFromMinute(), __ID_customRestPeriodToMinute, entity.getCustomRestPeriodToMinute(), __ID_entertainmentTimeLeft, entity.getEntertainmentTimeLeft(), __ID_isEducationalTimeUnlimited, entity.isEducationalTimeUnlimited() ? 1 : 0, __ID_canUseEducational, entity.isCanUseEducational() ? 1 : 0, __ID_canUseEntertainment, entity.isCanUseEntertainment() ? 1 : 0, 0, 0, 0, 0);
    // Writing the assigned id back makes a later put of the same object target that id instead of
    // 0.
    entity.setId(__assignedId);
    attachEntity(entity);
    // The to-many lists are applied only after the id is assigned and the store attached, since
    // their links refer to this entity's id.
    checkApplyToManyToDb(entity.daySnapshots, AttendeeDaySnapshot.class);
    checkApplyToManyToDb(entity.shareSessions, ShareSession.class);
    checkApplyToManyToDb(entity.exemptedApplications, ExemptedApplication.class);
    return __assignedId;
  }

  @Internal
  static final class Factory implements CursorFactory<Attendee> {
    @Override
    public Cursor<Attendee> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new AttendeeCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  /**
   * Passing Attendee_.__INSTANCE gives the base cursor the entity's property and id metadata.
   */
  public AttendeeCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
    super(tx, cursor, Attendee_.__INSTANCE, boxStoreForEntities);
  }

  private void attachEntity(Attendee entity) {
    entity.__boxStore = boxStoreForEntities;
  }
}
