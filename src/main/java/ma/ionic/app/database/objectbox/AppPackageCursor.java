/*
 * Writes AppPackage entities into ObjectBox storage. put sends the four string values in a first
 * collect call, with category turned into its database form by EAppCategoryConverter. A second
 * call carries the server ID, the two dates and the age number. A last call, flagged
 * PUT_FLAG_COMPLETE, carries the three flags and returns the stored ID. A property ID of zero
 * marks a null value, which the collect call skips. AppPackage has no relations, so, unlike the
 * event cursors, nothing else is put or attached.
 */
package ma.ionic.app.database.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class AppPackageCursor extends Cursor<AppPackage> {
    private static final AppPackage_.AppPackageIdGetter ID_GETTER = AppPackage_.__ID_GETTER;

    private static final int __ID_serverId = AppPackage_.serverId.id;

    private static final int __ID_name = AppPackage_.name.id;

    private static final int __ID_packageName = AppPackage_.packageName.id;

    private static final int __ID_category = AppPackage_.category.id;

    private static final int __ID_iconFilePath = AppPackage_.iconFilePath.id;

    private static final int __ID_containsExplicitContent = AppPackage_.containsExplicitContent.id;

    private static final int __ID_containsAdultContent = AppPackage_.containsAdultContent.id;

    private static final int __ID_fromAllowedAge = AppPackage_.fromAllowedAge.id;

    private static final int __ID_isWebBrowserApp = AppPackage_.isWebBrowserApp.id;

    private static final int __ID_createdAt = AppPackage_.createdAt.id;

    private static final int __ID_updatedAt = AppPackage_.updatedAt.id;

    /**
     * One converter per cursor; it is only called for a non-null category, since the value slot
     * gets null otherwise.
     */
    private final EAppCategoryConverter categoryConverter = new EAppCategoryConverter();
    @Override
    public long getId(AppPackage entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the entity put.
     */
    @Override
    public long put(AppPackage entity) {


        String name = entity.getName();
        int __id6 = name != null ? __ID_name : 0;

        String packageName = entity.getPackageName();
        int __id3 = packageName != null ? __ID_packageName : 0;

        SessionType category = entity.getCategory();
        int __id8 = category != null ? __ID_category : 0;

        String iconFilePath = entity.getIconFilePath();
        int __id7 = iconFilePath != null ? __ID_iconFilePath : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id6, name, __id3, packageName, __id8, __id8 != 0 ? categoryConverter.convertToDatabaseValue(category) : null, __id7, iconFilePath);


        // serverId is a boxed Long; it is unboxed only when its property ID is non-zero, so a null
        // never reaches the unboxing.
        Long serverId = entity.getServerId();
        int __id1 = serverId != null ? __ID_serverId : 0;

        java.util.Date createdAt = entity.getCreatedAt();
        int __id11 = createdAt != null ? __ID_createdAt : 0;

        java.util.Date updatedAt = entity.getUpdatedAt();
        int __id12 = updatedAt != null ? __ID_updatedAt : 0;


        // Middle call with flags 0, neither first nor completing; the entity ID is passed only to
        // the completing call below.
        collect004000(cursor, 0, 0,
                __id1, __id1 != 0 ? serverId : 0, __id11, __id11 != 0 ? createdAt.getTime() : 0, __id12, __id12 != 0 ? updatedAt.getTime() : 0,
                __ID_fromAllowedAge, entity.getFromAllowedAge());

        // Booleans go in as 1 or 0; passing the current entity ID ends the put and yields the ID
        // the store used, which is set back on the entity.
        long id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_containsExplicitContent, entity.getContainsExplicitContent() ? 1 : 0,
                __ID_containsAdultContent, entity.getContainsAdultContent() ? 1 : 0,
                __ID_isWebBrowserApp, entity.isWebBrowserApp() ? 1 : 0,
                0, 0);

        entity.setId(id);
        return id;
    }

    public AppPackageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AppPackage_.__INSTANCE, boxStore);
    }

    @Internal
    static final class Factory implements CursorFactory<AppPackage> {
        @Override
        public Cursor<AppPackage> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AppPackageCursor(tx, cursor, boxStore);
        }
    }
}
