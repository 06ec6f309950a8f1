/*
 * Describes the AppPackage entity to ObjectBox: its names, entity ID, ID getter, cursor factory
 * and one typed Property per stored field, all reached by the interface getters through
 * __INSTANCE. Each Property carries its ordinal in __ALL_PROPERTIES and a separate model ID that
 * AppPackageCursor reads via .id. For instance, serverId has ordinal 1 but ID 12. AppPackage has
 * no relations, so there is no RelationInfo.
 */
package ma.ionic.app.database.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AppPackage".
 */
public final class AppPackage_ implements EntityInfo<AppPackage> {

    public static final String __DB_NAME = "AppPackage";
    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "AppPackage";

    public static final Class<AppPackage> __ENTITY_CLASS = AppPackage.class;

    public static final CursorFactory<AppPackage> __CURSOR_FACTORY = new AppPackageCursor.Factory();

    @Internal
    static final AppPackageIdGetter __ID_GETTER = new AppPackageIdGetter();

    /**
     * Static fields initialize in text order; the properties below pass __INSTANCE, so it must be
     * created first.
     */
    public final static AppPackage_ __INSTANCE = new AppPackage_();

    public static final Property<AppPackage> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Boxed Long so the server ID can be absent; the cursor writes it only when it is non-null.
     */
    public static final Property<AppPackage> serverId = new Property<>(__INSTANCE, 1, 12, Long.class, "serverId");

    public static final Property<AppPackage> name = new Property<>(__INSTANCE, 2, 2, String.class, "name");

    public static final Property<AppPackage> packageName = new Property<>(__INSTANCE, 3, 3, String.class, "packageName");

    /**
     * Stored as a String but exposed as SessionType. EAppCategoryConverter maps between the two,
     * and AppPackageCursor uses its own instance of the same converter class when writing.
     */
    public static final Property<AppPackage> category = new Property<>(__INSTANCE, 4, 4, String.class, "category", false,
            "category", EAppCategoryConverter.class, SessionType.class);

    public static final Property<AppPackage> iconFilePath = new Property<>(__INSTANCE, 5, 5, String.class, "iconFilePath");

    public static final Property<AppPackage> containsExplicitContent = new Property<>(__INSTANCE, 6, 6, boolean.class, "containsExplicitContent");

    public static final Property<AppPackage> containsAdultContent = new Property<>(__INSTANCE, 7, 7, boolean.class, "containsAdultContent");

    public static final Property<AppPackage> fromAllowedAge = new Property<>(__INSTANCE, 8, 8, int.class, "fromAllowedAge");

    public static final Property<AppPackage> isWebBrowserApp = new Property<>(__INSTANCE, 9, 11, boolean.class, "isWebBrowserApp");

    public static final Property<AppPackage> createdAt = new Property<>(__INSTANCE, 10, 9, java.util.Date.class, "createdAt");

    public static final Property<AppPackage> updatedAt = new Property<>(__INSTANCE, 11, 10, java.util.Date.class, "updatedAt");

    /**
     * Order must match each Property's ordinal, 0 through 11, since the ordinal is the index here.
     */
    @SuppressWarnings("unchecked")
    public static final Property<AppPackage>[] __ALL_PROPERTIES = new Property[]{
            id,
            serverId,
            name,
            packageName,
            category,
            iconFilePath,
            containsExplicitContent,
            containsAdultContent,
            fromAllowedAge,
            isWebBrowserApp,
            createdAt,
            updatedAt
    };

    public static final Property<AppPackage> __ID_PROPERTY = id;
    @Override
    public Property<AppPackage>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AppPackage> getIdProperty() {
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
    public CursorFactory<AppPackage> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<AppPackage> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<AppPackage> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Internal
    static final class AppPackageIdGetter implements IdGetter<AppPackage> {
        @Override
        public long getId(AppPackage object) {
            return object.getId();
        }
    }
}
