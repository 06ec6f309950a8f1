/*
 * Holds the ObjectBox model for ExemptedApplication: its names, entity id 5, nine Property
 * descriptors, the primary key, the id getter and two to-one relations. ExemptedApplicationCursor
 * reads each Property's model id from here to place values in a record. The store reaches the same
 * descriptors through __ALL_PROPERTIES. toCategory is stored as a String and read back as a
 * SessionType through EAppCategoryConverter. initialApplicationId and attendeeId hold the target
 * ids of the AppPackage and Attendee links.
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

public final class ExemptedApplication_ implements EntityInfo<ExemptedApplication> {

    public static final String __DB_NAME = "ExemptedApplication";

    /**
     * Must equal the literal returned by getEntityId.
     */
    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "ExemptedApplication";

    public static final Class<ExemptedApplication> __ENTITY_CLASS = ExemptedApplication.class;

    public static final CursorFactory<ExemptedApplication> __CURSOR_FACTORY = new ExemptedApplicationCursor.Factory();

    @Internal
    static final ExemptedApplicationIdGetter __ID_GETTER = new ExemptedApplicationIdGetter();

    /**
     * Static fields initialize top to bottom, so this instance exists before the Property objects
     * that take it as owner.
     */
    public static final ExemptedApplication_ __INSTANCE = new ExemptedApplication_();

    public static final Property<ExemptedApplication> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal 1 but model id 9: the cursor writes packageName under 9, so the two numbers are not
     * interchangeable.
     */
    public static final Property<ExemptedApplication> packageName = new Property<>(__INSTANCE, 1, 9, String.class, "packageName");

    /**
     * Declared as boolean; the cursor writes it into an int slot holding 1 or 0.
     */
    public static final Property<ExemptedApplication> blocked = new Property<>(__INSTANCE, 2, 2, boolean.class, "blocked");

    public static final Property<ExemptedApplication> toCategory =
            new Property<>(__INSTANCE, 3, 3, String.class, "toCategory", false, "toCategory", EAppCategoryConverter.class, SessionType.class);

    public static final Property<ExemptedApplication> isAlwaysAccessible = new Property<>(__INSTANCE, 4, 4, boolean.class, "isAlwaysAccessible");

    public static final Property<ExemptedApplication> createdAt = new Property<>(__INSTANCE, 5, 5, Date.class, "createdAt");

    public static final Property<ExemptedApplication> updatedAt = new Property<>(__INSTANCE, 6, 6, Date.class, "updatedAt");

    /**
     * Carries the AppPackage id used by the initialApplication relation; the cursor writes it
     * after saving an unsaved target.
     */
    public static final Property<ExemptedApplication> initialApplicationId =
            new Property<>(__INSTANCE, 7, 7, long.class, "initialApplicationId", true);

    public static final Property<ExemptedApplication> attendeeId = new Property<>(__INSTANCE, 8, 8, long.class, "attendeeId", true);

    /**
     * Indices must equal the ordinals 0 through 8 given above.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ExemptedApplication>[] __ALL_PROPERTIES = new Property[]{
            id,
            packageName,
            blocked,
            toCategory,
            isAlwaysAccessible,
            createdAt,
            updatedAt,
            initialApplicationId,
            attendeeId
    };

    public static final Property<ExemptedApplication> __ID_PROPERTY = id; // primary key


    /**
     * The getter returns the entity's ToOne so the store can resolve and set the AppPackage whose
     * id sits in initialApplicationId.
     */
    public static final RelationInfo<ExemptedApplication, AppPackage> initialApplication = new RelationInfo<>(__INSTANCE, AppPackage_.__INSTANCE,
            initialApplicationId, new ToOneGetter<ExemptedApplication, AppPackage>() {
        @Override
        public ToOne<AppPackage> getToOne(ExemptedApplication entity) {
            return entity.initialApplication;
        }
    });

    /**
     * Same to-one shape for the Attendee link, keyed by attendeeId.
     */
    public static final RelationInfo<ExemptedApplication, Attendee> attendee = new RelationInfo<>(__INSTANCE, Attendee_.__INSTANCE,
            attendeeId, new ToOneGetter<ExemptedApplication, Attendee>() {
        @Override
        public ToOne<Attendee> getToOne(ExemptedApplication entity) {
            return entity.attendee;
        }
    });

    @Override
    public Property<ExemptedApplication>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<ExemptedApplication> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "ExemptedApplication";
    }

    @Override
    public Class<ExemptedApplication> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "ExemptedApplication";
    }


    /**
     * Shared through __ID_GETTER; ExemptedApplicationCursor.getId delegates here.
     */
    @Internal
    static final class ExemptedApplicationIdGetter implements IdGetter<ExemptedApplication> {
        @Override
        public long getId(ExemptedApplication object) {
            return object.getId();
        }
    }

    @Override
    public int getEntityId() {
        return 5;
    }

    @Override
    public IdGetter<ExemptedApplication> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<ExemptedApplication> getIdProperty() {
        return __ID_PROPERTY;
    }

}
