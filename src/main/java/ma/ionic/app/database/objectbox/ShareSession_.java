/*
 * Describes the ShareSession entity to ObjectBox: its shared info object, a Property for each
 * stored field, and RelationInfo objects for one link to an Attendee and two lists of child
 * events. ShareSessionCursor copies the property ids defined here and uses them when it writes an
 * object, while the store finds that cursor, the id reader and the entity class through the
 * EntityInfo getters. Static fields initialize in text order, so __INSTANCE precedes the
 * properties that take it and __ALL_PROPERTIES follows them. The relation objects are built from
 * the Attendee_, AppUsageEvent_ and AccessibilityEvent_ infos, which are initialized when these
 * fields are first reached.
 */
package ma.ionic.app.database.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.Date;
import java.util.List;

/** Properties for entity "ShareSession". Can be used for QueryBuilder and for referencing DB names. */
public final class ShareSession_ implements EntityInfo<ShareSession> {

  /**
   * Entity id handed to the store through getEntityId.
   */
  public static final int __ENTITY_ID = 6;
  public static final String __DB_NAME = "ShareSession";
  public static final String __ENTITY_NAME = "ShareSession";
  public static final Class<ShareSession> __ENTITY_CLASS = ShareSession.class;
  @SuppressWarnings("unchecked")
  public static final CursorFactory<ShareSession> __CURSOR_FACTORY = new ShareSessionCursor.Factory();
  @Internal
  static final ShareSessionIdGetter __ID_GETTER = new ShareSessionIdGetter();
  public static final ShareSession_ __INSTANCE = new ShareSession_();

  /**
   * Arguments are owner, ordinal (position in __ALL_PROPERTIES), property id, Java type and name;
   * ordinal and id diverge, for example dateTimeZone is ordinal 10 with id 14.
   */
  public static final Property<ShareSession> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<ShareSession> shareUUID = new Property<>(__INSTANCE, 1, 3, String.class, "shareUUID");

  public static final Property<ShareSession> startAtUTC = new Property<>(__INSTANCE, 2, 4, long.class, "startAtUTC");

  public static final Property<ShareSession> startAtGMT = new Property<>(__INSTANCE, 3, 16, long.class, "startAtGMT");

  public static final Property<ShareSession> secondFromGMT = new Property<>(__INSTANCE, 4, 5, int.class, "secondFromGMT");

  public static final Property<ShareSession> localEntertainmentSecond = new Property<>(__INSTANCE, 5, 6, int.class, "localEntertainmentSecond");

  public static final Property<ShareSession> localEducationalSecond = new Property<>(__INSTANCE, 6, 7, int.class, "localEducationalSecond");

  public static final Property<ShareSession> localAllCategoriesSecond = new Property<>(__INSTANCE, 7, 8, int.class, "localAllCategoriesSecond");

  public static final Property<ShareSession> entertainmentSecondAllowed = new Property<>(__INSTANCE, 8, 9, int.class, "entertainmentSecondAllowed");

  public static final Property<ShareSession> educationalSecondCommitment = new Property<>(__INSTANCE, 9, 10, int.class, "educationalSecondCommitment");

  public static final Property<ShareSession> dateTimeZone = new Property<>(__INSTANCE, 10, 14, String.class, "dateTimeZone");

  public static final Property<ShareSession> dateTimeZoneDescription = new Property<>(__INSTANCE, 11, 15, String.class, "dateTimeZoneDescription");

  public static final Property<ShareSession> lastUsageAppEventTimestamp = new Property<>(__INSTANCE, 12, 17, long.class, "lastUsageAppEventTimestamp");

  /**
   * The column type is String while the entity field is a List; AppUsageListConverter maps between
   * them, which is why the cursor keeps an instance of it.
   */
  public static final Property<ShareSession> dailyUsagesStatSnapshot = new Property<>(__INSTANCE, 13, 18, String.class, "dailyUsagesStatSnapshot", false, "dailyUsagesStatSnapshot", AppUsageListConverter.class, List.class);

  public static final Property<ShareSession> createdAt = new Property<>(__INSTANCE, 14, 11, Date.class, "createdAt");

  public static final Property<ShareSession> updatedAt = new Property<>(__INSTANCE, 15, 12, Date.class, "updatedAt");

  /**
   * Holds the id of the linked Attendee for the to-one relation below; the cursor fills it from
   * entity.attendee.getTargetId().
   */
  public static final Property<ShareSession> attendeeId = new Property<>(__INSTANCE, 16, 13, long.class, "attendeeId", true);

  /**
   * Follows the ordinals 0 to 16; a new property has to be added both here and to the cursor's
   * collect calls.
   */
  @SuppressWarnings("unchecked")
  public static final Property<ShareSession>[] __ALL_PROPERTIES = new Property[]{
      id,
      shareUUID,
      startAtUTC,
      startAtGMT,
      secondFromGMT,
      localEntertainmentSecond,
      localEducationalSecond,
      localAllCategoriesSecond,
      entertainmentSecondAllowed,
      educationalSecondCommitment,
      dateTimeZone,
      dateTimeZoneDescription,
      lastUsageAppEventTimestamp,
      dailyUsagesStatSnapshot,
      createdAt,
      updatedAt,
      attendeeId
  };

  public static final Property<ShareSession> __ID_PROPERTY = id;

  /**
   * To-one relation: the target's id is stored in attendeeId, and the getter hands the library the
   * entity's attendee field so it can read or set the target.
   */
  public static final RelationInfo<ShareSession, Attendee> attendee =
      new RelationInfo<>(__INSTANCE, ma.ionic.app.database.objectbox.Attendee_.__INSTANCE,
      attendeeId,
      new ToOneGetter<ShareSession, Attendee>() {
        @Override
        public ToOne<ma.ionic.app.database.objectbox.Attendee> getToOne(ma.ionic.app.database.objectbox.ShareSession entity) {
          return entity.attendee;
        }
      });

  /**
   * To-many backlink: ShareSession has no column for these events; each AppUsageEvent carries
   * shareSessionId instead, and the list holds the events whose shareSession points at this
   * session. The second getter lets the library reach that ToOne on the child side to link or
   * unlink a child.
   */
  public static final RelationInfo<ShareSession, AppUsageEvent> usageAppEvents =
      new RelationInfo<>(__INSTANCE, ma.ionic.app.database.objectbox.AppUsageEvent_.__INSTANCE,
      new ToManyGetter<ma.ionic.app.database.objectbox.ShareSession, ma.ionic.app.database.objectbox.AppUsageEvent>() {
        @Override
        public List<ma.ionic.app.database.objectbox.AppUsageEvent> getToMany(ma.ionic.app.database.objectbox.ShareSession entity) {
          return entity.usageAppEvents;
        }
      }, ma.ionic.app.database.objectbox.AppUsageEvent_.shareSessionId,
      new ToOneGetter<ma.ionic.app.database.objectbox.AppUsageEvent, ma.ionic.app.database.objectbox.ShareSession>() {
        @Override
        public ToOne<ma.ionic.app.database.objectbox.ShareSession> getToOne(ma.ionic.app.database.objectbox.AppUsageEvent entity) {
          return entity.shareSession;
        }
      });

  /**
   * Same backlink shape as usageAppEvents, keyed by AccessibilityEvent_.shareSessionId and the
   * child's shareSession field.
   */
  public static final RelationInfo<ShareSession, AccessibilityEvent> accessibilityEvents =
      new RelationInfo<>(__INSTANCE, ma.ionic.app.database.objectbox.AccessibilityEvent_.__INSTANCE,
      new ToManyGetter<ma.ionic.app.database.objectbox.ShareSession, ma.ionic.app.database.objectbox.AccessibilityEvent>() {
        @Override
        public List<ma.ionic.app.database.objectbox.AccessibilityEvent> getToMany(ma.ionic.app.database.objectbox.ShareSession entity) {
          return entity.accessibilityEvents;
        }
      }, ma.ionic.app.database.objectbox.AccessibilityEvent_.shareSessionId,
      new ToOneGetter<ma.ionic.app.database.objectbox.AccessibilityEvent, ma.ionic.app.database.objectbox.ShareSession>() {
        @Override
        public ToOne<ma.ionic.app.database.objectbox.ShareSession> getToOne(ma.ionic.app.database.objectbox.AccessibilityEvent entity) {
          return entity.shareSession;
        }
      });

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Property<ShareSession>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<ShareSession> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<ShareSession> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<ShareSession> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public Class<ShareSession> getEntityClass() {
    return __ENTITY_CLASS;
  }

  /**
   * Used by the cursor's getId and by the store through getIdGetter; it returns the entity's
   * getId() unchanged.
   */
  @Internal
  static final class ShareSessionIdGetter implements IdGetter<ShareSession> {

    @Override
    public long getId(ShareSession object) {
      return object.getId();
    }
  }

}
