/*
 * Describes the AttendeeDaySnapshot entity to the ObjectBox runtime: its name, entity id, typed
 * Property descriptors for queries and cursor writes, and its two relations. Each Property pairs
 * an ordinal, which is its position in __ALL_PROPERTIES, with a model property id that the
 * generated cursor passes when it writes values. The attendee relation reads the to-one held on
 * each snapshot. The snapshotSessions relation maps the snapshot's session list back through the
 * attendeeDaySnapshotId of DaySnapshotSession. The runtime reaches ids and cursors through the
 * getters, which return the shared static instances declared here.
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

/**
 * Properties for entity "AttendeeDaySnapshot". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AttendeeDaySnapshot_ implements EntityInfo<AttendeeDaySnapshot> {
    /**
     * Must stay equal to the literal that getDbName returns, since both name the same stored
     * entity.
     */
    public static final String __DB_NAME = "AttendeeDaySnapshot";

    /**
     * Kept in step with the literal 3 returned by getEntityId.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "AttendeeDaySnapshot";

    /**
     * Declared before every Property and RelationInfo because static fields initialize from top to
     * bottom; placed below them, the descriptors would capture a null entity.
     */
    public static final AttendeeDaySnapshot_ __INSTANCE = new AttendeeDaySnapshot_();
    // region Properties

    public static final Property<AttendeeDaySnapshot> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The two numbers differ: ordinal 1 is this property's slot in __ALL_PROPERTIES, while 4 is
     * its model id, the value the cursor passes when it writes startAtUTC.
     */
    public static final Property<AttendeeDaySnapshot> startAtUTC = new Property<>(__INSTANCE, 1, 4, long.class, "startAtUTC");

    public static final Property<AttendeeDaySnapshot> startAtGMT = new Property<>(__INSTANCE, 2, 5, long.class, "startAtGMT");

    public static final Property<AttendeeDaySnapshot> endsAtGMT = new Property<>(__INSTANCE, 3, 6, long.class, "endsAtGMT");

    public static final Property<AttendeeDaySnapshot> secondFromGMT = new Property<>(__INSTANCE, 4, 7, int.class, "secondFromGMT");

    public static final Property<AttendeeDaySnapshot> extraTimeOfferedSecond = new Property<>(__INSTANCE, 5, 8, int.class, "extraTimeOfferedSecond");

    public static final Property<AttendeeDaySnapshot> multiDeviceEntertainmentSecond = new Property<>(__INSTANCE, 6, 12, int.class, "multiDeviceEntertainmentSecond");

    public static final Property<AttendeeDaySnapshot> multiDeviceEducationalSecond = new Property<>(__INSTANCE, 7, 13, int.class, "multiDeviceEducationalSecond");

    public static final Property<AttendeeDaySnapshot> multiDeviceAllCategoriesSecond = new Property<>(__INSTANCE, 8, 14, int.class, "multiDeviceAllCategoriesSecond");

    public static final Property<AttendeeDaySnapshot> numberOfShare = new Property<>(__INSTANCE, 9, 20, int.class, "numberOfShare");

    public static final Property<AttendeeDaySnapshot> totalEntertainmentShareTimeSpent = new Property<>(__INSTANCE, 10, 21, int.class, "totalEntertainmentShareTimeSpent");

    public static final Property<AttendeeDaySnapshot> totalEducationalShareTimeSpent = new Property<>(__INSTANCE, 11, 22, int.class, "totalEducationalShareTimeSpent");

    public static final Property<AttendeeDaySnapshot> totalAllCategoriesShareTimeSpent = new Property<>(__INSTANCE, 12, 23, int.class, "totalAllCategoriesShareTimeSpent");

    /**
     * The two time-zone fields are the only String properties of this entity.
     */
    public static final Property<AttendeeDaySnapshot> dateTimeZone = new Property<>(__INSTANCE, 13, 18, String.class, "dateTimeZone");

    public static final Property<AttendeeDaySnapshot> dateTimeZoneDescription = new Property<>(__INSTANCE, 14, 19, String.class, "dateTimeZoneDescription");

    public static final Property<AttendeeDaySnapshot> createdAt = new Property<>(__INSTANCE, 15, 15, Date.class, "createdAt");

    public static final Property<AttendeeDaySnapshot> updatedAt = new Property<>(__INSTANCE, 16, 16, Date.class, "updatedAt");

    /**
     * Holds the id of the related Attendee; the attendee relation below uses it as the stored side
     * of its to-one link.
     */
    public static final Property<AttendeeDaySnapshot> attendeeId = new Property<>(__INSTANCE, 17, 17, long.class, "attendeeId", true);

    /**
     * Entries must stay in ordinal order, from id at 0 to attendeeId at 17, so that each
     * property's index matches its ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<AttendeeDaySnapshot>[] __ALL_PROPERTIES = new Property[]{
        id,
        startAtUTC,
        startAtGMT,
        endsAtGMT,
        secondFromGMT,
        extraTimeOfferedSecond,
        multiDeviceEntertainmentSecond,
        multiDeviceEducationalSecond,
        multiDeviceAllCategoriesSecond,
        numberOfShare,
        totalEntertainmentShareTimeSpent,
        totalEducationalShareTimeSpent,
        totalAllCategoriesShareTimeSpent,
        dateTimeZone,
        dateTimeZoneDescription,
        createdAt,
        updatedAt,
        attendeeId
    };

    /**
     * Aliases id so that getIdProperty returns the same descriptor; it has to come after id in the
     * file, or it would capture null.
     */
    public static final Property<AttendeeDaySnapshot> __ID_PROPERTY = id;

    // endregion


    public final static RelationInfo<AttendeeDaySnapshot, Attendee> attendee = new RelationInfo<>(__INSTANCE, Attendee_.__INSTANCE,
            attendeeId, new ToOneGetter<AttendeeDaySnapshot, Attendee>() {
                // Lets the runtime reach the ToOne field on a snapshot, whose target id is kept in
                // attendeeId.
                @Override
                public ToOne<Attendee> getToOne(AttendeeDaySnapshot entity) {
                    return entity.attendee;
                }
            });
    /**
     * Backlink to-many: the session list on a snapshot is filled from DaySnapshotSession rows
     * whose attendeeDaySnapshotId equals this snapshot's id.
     */
    public final static RelationInfo<AttendeeDaySnapshot, DaySnapshotSession> snapshotSessions = new RelationInfo<>(__INSTANCE, DaySnapshotSession_.__INSTANCE,
            new ToManyGetter<AttendeeDaySnapshot, DaySnapshotSession>() {
                @Override
                public List<DaySnapshotSession> getToMany(AttendeeDaySnapshot entity) {
                    return entity.snapshotSessions;
                }
            }, DaySnapshotSession_.attendeeDaySnapshotId, new ToOneGetter<DaySnapshotSession, AttendeeDaySnapshot>() {
                // Gives the runtime each session's to-one pointing back at its snapshot, which is
                // the side that holds the stored link.
                @Override
                public ToOne<AttendeeDaySnapshot> getToOne(DaySnapshotSession entity) {
                    return entity.attendeeDaySnapshot;
                }
            });

    @SuppressWarnings("unchecked")
    @Override
    public Property<AttendeeDaySnapshot>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AttendeeDaySnapshot> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AttendeeDaySnapshot> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AttendeeDaySnapshot> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class AttendeeDaySnapshotIdGetter implements IdGetter<AttendeeDaySnapshot> {
        @Override
        public long getId(AttendeeDaySnapshot object) {
            return object.getId();
        }
    }

    @Internal
    static final AttendeeDaySnapshotIdGetter __ID_GETTER = new AttendeeDaySnapshotIdGetter();

    /**
     * Returns the literal rather than __ENTITY_ID, so both must change together.
     */
    @Override
    public int getEntityId() {
        return 3;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<AttendeeDaySnapshot> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Returns the literal rather than __DB_NAME, so both must change together.
     */
    @Override
    public String getDbName() {
        return "AttendeeDaySnapshot";
    }


    /**
     * Declared after the methods that return them; the getters read these fields only when called,
     * which is after class initialization.
     */
    public static final Class<AttendeeDaySnapshot> __ENTITY_CLASS = AttendeeDaySnapshot.class;

    public static final CursorFactory<AttendeeDaySnapshot> __CURSOR_FACTORY = new AttendeeDaySnapshotCursor.Factory();

}
