/*
 * Describes the AppUsageEvent entity to the ObjectBox runtime. The static block builds one
 * Property per stored field and two RelationInfo links, all owned by the single __INSTANCE. The
 * EntityInfo getters then hand these back, together with the id getter and the cursor factory. The
 * relation infos tie the daySnapshotSessionId and shareSessionId columns to the ToOne fields of
 * the same names. Static initializers run in textual order, so __INSTANCE must exist before the
 * block, and the getters depend on every field being set once the class has loaded.
 */
package ma.ionic.app.database.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.Date;

public final class AppUsageEvent_ implements EntityInfo<AppUsageEvent> {

  /**
   * getDbName and getEntityName return literals equal to these constants rather than reading them,
   * so a rename must change both places.
   */
  public static final String __DB_NAME = "AppUsageEvent";

  /**
   * getEntityId returns the same literal 8, so this constant and that method must change together.
   */
  public static final int __ENTITY_ID = 8;

  public static final String __ENTITY_NAME = "AppUsageEvent";

  public static final Class<AppUsageEvent> __ENTITY_CLASS = AppUsageEvent.class;

  /**
   * The array is filled in ordinal order, so each property's position matches its ordinal, the
   * second constructor argument, running from 0 to 7.
   */
  public static final Property<AppUsageEvent>[] __ALL_PROPERTIES;
  public static final Property<AppUsageEvent> id;
  public static final Property<AppUsageEvent> packageName;
  public static final Property<AppUsageEvent> eventType;
  public static final Property<AppUsageEvent> timeStamp;
  public static final Property<AppUsageEvent> computedId;
  public static final Property<AppUsageEvent> createdAt;
  public static final Property<AppUsageEvent> daySnapshotSessionId;

  public static final RelationInfo<AppUsageEvent, DaySnapshotSession> daySnapshotSession;

  public static final RelationInfo<AppUsageEvent, ShareSession> shareSession;

  public static final Property<AppUsageEvent> shareSessionId;

  /**
   * This instance is created before the static block because every Property and RelationInfo there
   * takes it as its owner; reading it by simple name in the block before this declaration would be
   * an illegal forward reference and would not compile.
   */
  public static final AppUsageEvent_ __INSTANCE = new AppUsageEvent_();

  static {
    // The arguments are owner, ordinal, model property id, Java type and name, plus an id flag and
    // a database name for the id property. Ordinal and model id are independent: createdAt has
    // ordinal 5 but id 7, and computedId has ordinal 4 but id 8, so neither can be worked out from
    // the other.
    id = new Property<AppUsageEvent>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    packageName = new Property<AppUsageEvent>(__INSTANCE, 1, 2, String.class, "packageName");
    eventType = new Property<AppUsageEvent>(__INSTANCE, 2, 3, int.class, "eventType");
    timeStamp = new Property<AppUsageEvent>(__INSTANCE, 3, 4, long.class, "timeStamp");
    computedId = new Property<AppUsageEvent>(__INSTANCE, 4, 8, String.class, "computedId");
    createdAt = new Property<AppUsageEvent>(__INSTANCE, 5, 7, Date.class, "createdAt");
    // The two relation-id properties pass an extra true flag that the plain scalar properties do
    // not; these are the id properties the RelationInfo objects below read.
    daySnapshotSessionId = new Property<AppUsageEvent>(__INSTANCE, 6, 5, long.class, "daySnapshotSessionId", true);
    shareSessionId = new Property<>(__INSTANCE, 7, 6, long.class, "shareSessionId", true);
    __ALL_PROPERTIES = new Property[]{
        id,
        packageName,
        eventType,
        timeStamp,
        computedId,
        createdAt,
        daySnapshotSessionId,
        shareSessionId
    };
    // Assigning the final __ID_PROPERTY here is legal even though it is declared further down,
    // because an assignment by simple name is not a forbidden forward reference.
    __ID_PROPERTY = id;
    // Each RelationInfo joins this entity's info to the target's info through the property that
    // holds the target id. Its ToOneGetter returns the entity's ToOne field, which lets the
    // library reach the related object.
    daySnapshotSession =
        new RelationInfo<>(__INSTANCE, ma.ionic.app.database.objectbox.DaySnapshotSession_.__INSTANCE,
        daySnapshotSessionId, new ToOneGetter<AppUsageEvent, DaySnapshotSession>() {
      @Override
      public ToOne<DaySnapshotSession> getToOne(AppUsageEvent entity) {
        return entity.daySnapshotSession;
      }
    });
    shareSession =
        new RelationInfo<>(__INSTANCE, ShareSession_.__INSTANCE,
            shareSessionId, new ToOneGetter<AppUsageEvent, ShareSession>() {
              @Override
              public ToOne<ShareSession> getToOne(AppUsageEvent entity) {
                return entity.shareSession;
              }
            });
  }

  public static final Property<AppUsageEvent> __ID_PROPERTY;

  @Override
  public Property<AppUsageEvent>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<AppUsageEvent> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public String getDbName() {
    return "AppUsageEvent";
  }

  @Override
  public Class<AppUsageEvent> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return 8;
  }

  @Override
  public String getEntityName() {
    return "AppUsageEvent";
  }

  @Override
  public IdGetter<AppUsageEvent> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<AppUsageEvent> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Reads the id through the entity's getter; one shared instance is handed out by getIdGetter.
   */
  @Internal
  static final class AppUsageEventIdGetter implements IdGetter<AppUsageEvent> {
    @Override
    public long getId(AppUsageEvent object) {
      return object.getId();
    }
  }

  @Internal
  static final AppUsageEventIdGetter __ID_GETTER = new AppUsageEventIdGetter();

  /**
   * Every cursor this factory makes is an AppUsageEventCursor. It is initialized after the static
   * block, so it is only non-null once class loading has finished.
   */
  public static final CursorFactory<AppUsageEvent> __CURSOR_FACTORY = new AppUsageEventCursor.Factory();
}
