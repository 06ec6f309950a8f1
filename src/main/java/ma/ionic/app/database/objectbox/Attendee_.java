/*
 * Describes the Attendee entity to the ObjectBox runtime: its name, entity id 2, typed Property
 * descriptors for queries and cursor writes, and three to-many relations. Each Property pairs its
 * ordinal, which is its index in __ALL_PROPERTIES, with a model property id that need not match
 * it. Two properties go through converter classes that map MissionState and RestPeriod values to
 * stored strings. Each relation pairs a list on Attendee with an attendeeId property and a ToOne
 * field on the child type. The lists are therefore filled from child rows that point at this
 * attendee, not from anything stored on Attendee itself.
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
 * Properties for entity "Attendee". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Attendee_ implements EntityInfo<Attendee> {
    /**
     * Equal to the literal returned by getDbName; change both together.
     */
    public static final String __DB_NAME = "Attendee";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "Attendee";

    /**
     * Must precede all descriptors, which take it as their owning entity during static
     * initialization from top to bottom.
     */
    public static final Attendee_ __INSTANCE = new Attendee_();
    // region Properties

    public static final Property<Attendee> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Attendee> uuid = new Property<>(__INSTANCE, 1, 2, String.class, "uuid");

    public static final Property<Attendee> token = new Property<>(__INSTANCE, 2, 3, String.class, "token");

    /**
     * Ordinal 3 but model id 18: the two numberings are independent, and across this class the
     * model ids 1 to 25 each appear exactly once while the ordinals run 0 to 24 in declaration
     * order.
     */
    public static final Property<Attendee> name = new Property<>(__INSTANCE, 3, 18, String.class, "name");

    public static final Property<Attendee> email = new Property<>(__INSTANCE, 4, 19, String.class, "email");

    public static final Property<Attendee> entertainmentSecondAllowed = new Property<>(__INSTANCE, 5, 4, int.class, "entertainmentSecondAllowed");

    public static final Property<Attendee> educationalSecondCommitment = new Property<>(__INSTANCE, 6, 5, int.class, "educationalSecondCommitment");

    public static final Property<Attendee> isEducationalTimeUnlimited = new Property<>(__INSTANCE, 7, 6, boolean.class, "isEducationalTimeUnlimited");

    /**
     * The only Integer property; unlike the int properties it can hold null.
     */
    public static final Property<Attendee> morningAdvancePercent = new Property<>(__INSTANCE, 8, 7, Integer.class, "morningAdvancePercent");

    /**
     * Stored as a String; EAttendeeFirstMissionStateConverter maps between that String and the
     * MissionState value on the entity, and the false marks it as not the id.
     */
    public static final Property<Attendee> firstMissionState = new Property<>(__INSTANCE, 9, 8, String.class, "firstMissionState", false, "firstMissionState", EAttendeeFirstMissionStateConverter.class, MissionState.class);

    public static final Property<Attendee> snapshotCount = new Property<>(__INSTANCE, 10, 23, int.class, "snapshotCount");

    public static final Property<Attendee> multiDeviceEducationalQuarterReached = new Property<>(__INSTANCE, 11, 24, int.class, "multiDeviceEducationalQuarterReached");

    public static final Property<Attendee> multiDeviceUnlockedTime = new Property<>(__INSTANCE, 12, 25, int.class, "multiDeviceUnlockedTime");

    public static final Property<Attendee> trophyCount = new Property<>(__INSTANCE, 13, 9, int.class, "trophyCount");

    public static final Property<Attendee> totalSecondSavedFromTheBeginning = new Property<>(__INSTANCE, 14, 10, int.class, "totalSecondSavedFromTheBeginning");

    /**
     * Same converter pattern as firstMissionState, translating RestPeriod to and from a stored
     * String.
     */
    public static final Property<Attendee> restPeriod = new Property<>(__INSTANCE, 15, 11, String.class, "restPeriod", false, "restPeriod", ERestPeriodConverter.class, RestPeriod.class);

    public static final Property<Attendee> customRestPeriodFromHour = new Property<>(__INSTANCE, 16, 12, int.class, "customRestPeriodFromHour");

    public static final Property<Attendee> customRestPeriodToHour = new Property<>(__INSTANCE, 17, 13, int.class, "customRestPeriodToHour");

    public static final Property<Attendee> customRestPeriodFromMinute = new Property<>(__INSTANCE, 18, 14, int.class, "customRestPeriodFromMinute");

    public static final Property<Attendee> customRestPeriodToMinute = new Property<>(__INSTANCE, 19, 15, int.class, "customRestPeriodToMinute");

    public static final Property<Attendee> entertainmentTimeLeft = new Property<>(__INSTANCE, 20, 20, int.class, "entertainmentTimeLeft");

    public static final Property<Attendee> canUseEducational = new Property<>(__INSTANCE, 21, 21, boolean.class, "canUseEducational");

    public static final Property<Attendee> canUseEntertainment = new Property<>(__INSTANCE, 22, 22, boolean.class, "canUseEntertainment");

    public static final Property<Attendee> createdAt = new Property<>(__INSTANCE, 23, 16, Date.class, "createdAt");

    public static final Property<Attendee> updatedAt = new Property<>(__INSTANCE, 24, 17, Date.class, "updatedAt");

    /**
     * The 25 entries must follow the ordinals 0 to 24, so that each property's index in the array
     * equals its ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Attendee>[] __ALL_PROPERTIES = new Property[]{
        id,
        uuid,
        token,
        name,
        email,
        entertainmentSecondAllowed,
        educationalSecondCommitment,
        isEducationalTimeUnlimited,
        morningAdvancePercent,
        firstMissionState,
        snapshotCount,
        multiDeviceEducationalQuarterReached,
        multiDeviceUnlockedTime,
        trophyCount,
        totalSecondSavedFromTheBeginning,
        restPeriod,
        customRestPeriodFromHour,
        customRestPeriodToHour,
        customRestPeriodFromMinute,
        customRestPeriodToMinute,
        entertainmentTimeLeft,
        canUseEducational,
        canUseEntertainment,
        createdAt,
        updatedAt
    };

    /**
     * Same descriptor as id, returned by getIdProperty; it must be declared after id, or it would
     * be null.
     */
    public static final Property<Attendee> __ID_PROPERTY = id;

    // endregion


    public final static RelationInfo<Attendee, AttendeeDaySnapshot> daySnapshots = new RelationInfo<>(__INSTANCE, AttendeeDaySnapshot_.__INSTANCE,
            new ToManyGetter<Attendee, AttendeeDaySnapshot>() {
                // Backlink list: an Attendee's day snapshots are the AttendeeDaySnapshot rows
                // whose attendeeId holds this attendee's id.
                @Override
                public List<AttendeeDaySnapshot> getToMany(Attendee entity) {
                    return entity.daySnapshots;
                }
            }, AttendeeDaySnapshot_.attendeeId, new ToOneGetter<AttendeeDaySnapshot, Attendee>() {
                // Returns the same ToOne field that AttendeeDaySnapshot_.attendee exposes, so both
                // relation descriptors describe one link from opposite ends.
                @Override
                public ToOne<Attendee> getToOne(AttendeeDaySnapshot entity) {
                    return entity.attendee;
                }
            });
    public final static RelationInfo<Attendee, ShareSession> shareSessions = new RelationInfo<>(__INSTANCE, ShareSession_.__INSTANCE,
            new ToManyGetter<Attendee, ShareSession>() {
                // Share sessions are found the same way, through ShareSession_.attendeeId and the
                // attendee ToOne on ShareSession.
                @Override
                public List<ShareSession> getToMany(Attendee entity) {
                    return entity.shareSessions;
                }
            }, ShareSession_.attendeeId, new ToOneGetter<ShareSession, Attendee>() {
                @Override
                public ToOne<Attendee> getToOne(ShareSession entity) {
                    return entity.attendee;
                }
            });
    public final static RelationInfo<Attendee, ExemptedApplication> exemptedApplications = new RelationInfo<>(__INSTANCE, ExemptedApplication_.__INSTANCE,
            new ToManyGetter<Attendee, ExemptedApplication>() {
                // Exempted applications link back through ExemptedApplication_.attendeeId in the
                // same pattern, with the attendee ToOne on ExemptedApplication as the owning side.
                @Override
                public List<ExemptedApplication> getToMany(Attendee entity) {
                    return entity.exemptedApplications;
                }
            }, ExemptedApplication_.attendeeId, new ToOneGetter<ExemptedApplication, Attendee>() {
                @Override
                public ToOne<Attendee> getToOne(ExemptedApplication entity) {
                    return entity.attendee;
                }
            });

    @SuppressWarnings("unchecked")
    @Override
    public Property<Attendee>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Attendee> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Attendee> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Attendee> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class AttendeeIdGetter implements IdGetter<Attendee> {
        @Override
        public long getId(Attendee object) {
            return object.getId();
        }
    }

    @Internal
    static final AttendeeIdGetter __ID_GETTER = new AttendeeIdGetter();

    /**
     * Literal kept equal to __ENTITY_ID; change both together.
     */
    @Override
    public int getEntityId() {
        return 2;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<Attendee> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Literal kept equal to __DB_NAME; change both together.
     */
    @Override
    public String getDbName() {
        return "Attendee";
    }


    public static final Class<Attendee> __ENTITY_CLASS = Attendee.class;

    /**
     * Created once during static initialization; getCursorFactory hands out this shared instance.
     */
    public static final CursorFactory<Attendee> __CURSOR_FACTORY = new AttendeeCursor.Factory();

}
