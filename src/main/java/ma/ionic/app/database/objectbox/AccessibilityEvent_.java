/*
 * Describes the AccessibilityEvent entity to ObjectBox: its names, numeric entity ID, ID getter,
 * cursor factory, typed Property handles and the two to-one RelationInfo entries. Each Property
 * takes an ordinal, which is its index in __ALL_PROPERTIES, and a model property ID, which
 * AccessibilityEventCursor reads through .id when writing values. The two numbers differ; for
 * example, isDeviceHomeScreen has ordinal 3 and ID 8. The interface getters only return these
 * static fields, so ObjectBox reaches every piece through the single __INSTANCE.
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

/**
 * Properties for entity "AccessibilityEvent".
 */
public final class AccessibilityEvent_ implements EntityInfo<AccessibilityEvent> {

    public static final String __DB_NAME = "AccessibilityEvent";
    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "AccessibilityEvent";

    public static final Class<AccessibilityEvent> __ENTITY_CLASS = AccessibilityEvent.class;

    public static final CursorFactory<AccessibilityEvent> __CURSOR_FACTORY = new AccessibilityEventCursor.Factory();

    @Internal
    static final AccessibilityEventIdGetter __ID_GETTER = new AccessibilityEventIdGetter();

    /**
     * Static fields initialize in text order, so __INSTANCE must stay above the properties and
     * relations that pass it to their constructors; moved below them, they would receive null.
     */
    public final static AccessibilityEvent_ __INSTANCE = new AccessibilityEvent_();

    public static final Property<AccessibilityEvent> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<AccessibilityEvent> packageName = new Property<>(__INSTANCE, 1, 2, String.class, "packageName");

    public static final Property<AccessibilityEvent> eventType = new Property<>(__INSTANCE, 2, 3, int.class, "eventType");

    public static final Property<AccessibilityEvent> isDeviceHomeScreen = new Property<>(__INSTANCE, 3, 8, boolean.class, "isDeviceHomeScreen");

    public static final Property<AccessibilityEvent> timeStamp = new Property<>(__INSTANCE, 4, 4, long.class, "timeStamp");

    /**
     * A list-of-strings property; the cursor writes it with collectStringList rather than in the
     * scalar collect calls.
     */
    public static final Property<AccessibilityEvent> packageNameList = new Property<>(__INSTANCE, 5, 9, java.util.List.class, "packageNameList");

    public static final Property<AccessibilityEvent> isLockScreenEvent = new Property<>(__INSTANCE, 6, 10, boolean.class, "isLockScreenEvent");

    public static final Property<AccessibilityEvent> createdAt = new Property<>(__INSTANCE, 7, 5, java.util.Date.class, "createdAt");

    /**
     * Holds the target ID of the daySnapshotSession relation; the cursor fills it from the ToOne's
     * getTargetId.
     */
    public static final Property<AccessibilityEvent> daySnapshotSessionId = new Property<>(__INSTANCE, 8, 6, long.class, "daySnapshotSessionId", true);

    public static final Property<AccessibilityEvent> shareSessionId = new Property<>(__INSTANCE, 9, 7, long.class, "shareSessionId", true);

    /**
     * Order must match the ordinal given to each Property, 0 through 9, since the ordinal is the
     * index here.
     */
    @SuppressWarnings("unchecked")
    public static final Property<AccessibilityEvent>[] __ALL_PROPERTIES = new Property[]{
            id,
            packageName,
            eventType,
            isDeviceHomeScreen,
            timeStamp,
            packageNameList,
            isLockScreenEvent,
            createdAt,
            daySnapshotSessionId,
            shareSessionId
    };

    public static final Property<AccessibilityEvent> __ID_PROPERTY = id;

    /**
     * Binds the daySnapshotSession ToOne field to its ID property; the anonymous getter lets
     * ObjectBox read that field from any entity.
     */
    public static final RelationInfo<AccessibilityEvent, DaySnapshotSession> daySnapshotSession = new RelationInfo<>(__INSTANCE, DaySnapshotSession_.__INSTANCE,
            daySnapshotSessionId, new ToOneGetter<AccessibilityEvent, DaySnapshotSession>() {
        @Override
        public ToOne<DaySnapshotSession> getToOne(AccessibilityEvent entity) {
            return entity.daySnapshotSession;
        }
    });

    /**
     * Same binding for shareSession, keyed by the shareSessionId property.
     */
    public static final RelationInfo<AccessibilityEvent, ShareSession> shareSession = new RelationInfo<>(__INSTANCE, ShareSession_.__INSTANCE,
            shareSessionId, new ToOneGetter<AccessibilityEvent, ShareSession>() {
        @Override
        public ToOne<ShareSession> getToOne(AccessibilityEvent entity) {
            return entity.shareSession;
        }
    });
    @Override
    public Property<AccessibilityEvent>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AccessibilityEvent> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<AccessibilityEvent> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<AccessibilityEvent> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<AccessibilityEvent> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Internal
    static final class AccessibilityEventIdGetter implements IdGetter<AccessibilityEvent> {
        @Override
        public long getId(AccessibilityEvent object) {
            return object.getId();
        }
    }
}
