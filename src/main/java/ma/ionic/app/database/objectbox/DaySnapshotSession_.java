/*
 * Describes the DaySnapshotSession entity to the ObjectBox store. One shared instance carries the
 * entity's model id and names, a Property object for each stored field, the id getter, the cursor
 * factory and three relation descriptors. The store reads these static members to map a
 * DaySnapshotSession object to its record. In each Property, the second number is its position in
 * __ALL_PROPERTIES and the third is the model property id that values are written under. The
 * relations link a session to one AttendeeDaySnapshot, and to many AppUsageEvent and
 * AccessibilityEvent rows that point back at it.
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

public final class DaySnapshotSession_ implements EntityInfo<DaySnapshotSession> {

    public static final String __DB_NAME = "DaySnapshotSession";

    /**
     * Model id of the entity; getEntityId returns the same literal 4, so both must change
     * together.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "DaySnapshotSession";

    public static final Class<DaySnapshotSession> __ENTITY_CLASS = DaySnapshotSession.class;

    public static final CursorFactory<DaySnapshotSession> __CURSOR_FACTORY = new DaySnapshotSessionCursor.Factory();

    @Internal
    static final DaySnapshotSessionIdGetter __ID_GETTER = new DaySnapshotSessionIdGetter();

    /**
     * Created before every Property below because Java runs static initializers in textual order;
     * each Property receives __INSTANCE as its owner, and moving this line after them would hand
     * them null.
     */
    public static final DaySnapshotSession_ __INSTANCE = new DaySnapshotSession_();

    /**
     * The true flag with the "id" database name marks this as the primary key; __ID_PROPERTY and
     * the id getter both resolve to it.
     */
    public static final Property<DaySnapshotSession> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<DaySnapshotSession> startAtUTC = new Property<>(__INSTANCE, 1, 2, long.class, "startAtUTC");

    /**
     * Position and model id differ here (ordinal 2, id 9): values for startAtGMT are written under
     * 9, not 2, so neither number may be renumbered to match the other.
     */
    public static final Property<DaySnapshotSession> startAtGMT = new Property<>(__INSTANCE, 2, 9, long.class, "startAtGMT");

    public static final Property<DaySnapshotSession> localEntertainmentSecond = new Property<>(__INSTANCE, 3, 3, int.class, "localEntertainmentSecond");

    public static final Property<DaySnapshotSession> localEducationalSecond = new Property<>(__INSTANCE, 4, 4, int.class, "localEducationalSecond");

    public static final Property<DaySnapshotSession> localAllCategoriesSecond = new Property<>(__INSTANCE, 5, 5, int.class, "localAllCategoriesSecond");

    public static final Property<DaySnapshotSession> lastUsageAppEventTimestamp = new Property<>(__INSTANCE, 6, 10, long.class, "lastUsageAppEventTimestamp");

    /**
     * Kept in the database as a String; AppUsageListConverter turns it into the entity's List and
     * back, and the false flag says this is not the key.
     */
    public static final Property<DaySnapshotSession> dailyUsagesStatSnapshot =
            new Property<>(__INSTANCE, 7, 11, String.class, "dailyUsagesStatSnapshot", false, "dailyUsagesStatSnapshot", AppUsageListConverter.class, List.class);

    public static final Property<DaySnapshotSession> createdAt = new Property<>(__INSTANCE, 8, 6, Date.class, "createdAt");

    public static final Property<DaySnapshotSession> updatedAt = new Property<>(__INSTANCE, 9, 7, Date.class, "updatedAt");

    /**
     * Holds the id of the AttendeeDaySnapshot target; the attendeeDaySnapshot relation below uses
     * this property as its link column.
     */
    public static final Property<DaySnapshotSession> attendeeDaySnapshotId = new Property<>(__INSTANCE, 10, 8, long.class, "attendeeDaySnapshotId", true);

    /**
     * Entries must sit at the ordinals given to each Property, 0 through 10, since
     * getAllProperties hands out this array as is.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DaySnapshotSession>[] __ALL_PROPERTIES = new Property[]{
            id,
            startAtUTC,
            startAtGMT,
            localEntertainmentSecond,
            localEducationalSecond,
            localAllCategoriesSecond,
            lastUsageAppEventTimestamp,
            dailyUsagesStatSnapshot,
            createdAt,
            updatedAt,
            attendeeDaySnapshotId
    };

    public static final Property<DaySnapshotSession> __ID_PROPERTY = id;


    /**
     * To-one link: the target id lives in attendeeDaySnapshotId, and the getter returns the
     * entity's ToOne holder so the store can read or set the target.
     */
    public static final RelationInfo<DaySnapshotSession, AttendeeDaySnapshot> attendeeDaySnapshot =
            new RelationInfo<>(__INSTANCE, AttendeeDaySnapshot_.__INSTANCE,
                    attendeeDaySnapshotId,
                    new ToOneGetter<DaySnapshotSession, AttendeeDaySnapshot>() {
                        @Override
                        public ToOne<AttendeeDaySnapshot> getToOne(DaySnapshotSession entity) {
                            return entity.attendeeDaySnapshot;
                        }
                    });

    /**
     * To-many backlink with no column on the session: the related AppUsageEvent rows are those
     * whose daySnapshotSessionId holds this session's id, and the second getter reaches the ToOne
     * on each event that points back here.
     */
    public static final RelationInfo<DaySnapshotSession, AppUsageEvent> usageAppEvents = new RelationInfo<>(__INSTANCE,
            AppUsageEvent_.__INSTANCE,
            new ToManyGetter<DaySnapshotSession, AppUsageEvent>() {
                @Override
                public List<AppUsageEvent> getToMany(DaySnapshotSession entity) {
                    return entity.usageAppEvents;
                }
            },
            AppUsageEvent_.daySnapshotSessionId,
            new ToOneGetter<AppUsageEvent, DaySnapshotSession>() {
                @Override
                public ToOne<DaySnapshotSession> getToOne(AppUsageEvent entity) {
                    return entity.daySnapshotSession;
                }
            });

    /**
     * Same backlink shape as usageAppEvents, keyed by AccessibilityEvent_.daySnapshotSessionId.
     */
    public static final RelationInfo<DaySnapshotSession, AccessibilityEvent> accessibilityEvents = new RelationInfo<>(__INSTANCE,
            AccessibilityEvent_.__INSTANCE,
            new ToManyGetter<DaySnapshotSession, AccessibilityEvent>() {
                @Override
                public List<AccessibilityEvent> getToMany(DaySnapshotSession entity) {
                    return entity.accessibilityEvents;
                }
            },
            AccessibilityEvent_.daySnapshotSessionId,
            new ToOneGetter<AccessibilityEvent, DaySnapshotSession>() {
                @Override
                public ToOne<DaySnapshotSession> getToOne(AccessibilityEvent entity) {
                    return entity.daySnapshotSession;
                }
            });

    @Override
    public Property<DaySnapshotSession>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<DaySnapshotSession> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Returns the literal rather than __DB_NAME; the two strings must stay equal.
        return "DaySnapshotSession";
    }

    @Override
    public Class<DaySnapshotSession> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "DaySnapshotSession";
    }


    /**
     * Reads the key through the entity's own getId; __ID_GETTER is the one shared instance that
     * getIdGetter returns.
     */
    @Internal
    static final class DaySnapshotSessionIdGetter implements IdGetter<DaySnapshotSession> {
        @Override
        public long getId(DaySnapshotSession object) {
            return object.getId();
        }
    }

    @Override
    public int getEntityId() {
        return 4;
    }

    @Override
    public IdGetter<DaySnapshotSession> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<DaySnapshotSession> getIdProperty() {
        return __ID_PROPERTY;
    }

}
