/*
 * Writes a GlobalConfig object into the ObjectBox store in three native collect calls, with no
 * relation targets to save first. The first call opens the record (flag 1) with four strings. The
 * second (flag 0) adds three strings, longs for timestamps and ints for boolean flags. The last
 * (flag 2) finishes the record under entity.getId() with four long slots and returns the stored
 * id, which put writes back into the entity. Nullable fields get property id 0 so their slot stays
 * empty; the Factory creates this cursor for a transaction.
 */
package ma.ionic.app.database.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class GlobalConfigCursor extends Cursor<GlobalConfig> {
    /**
     * Converts the AttendeeRole device mode into the String kept in the deviceMode column.
     */
    private final EDeviceModeConverter deviceModeConverter = new EDeviceModeConverter();

    @Override
    public long getId(GlobalConfig entity) {
        return ID_GETTER.getId(entity);
    }

    private static final GlobalConfig_.GlobalConfigIdGetter ID_GETTER = GlobalConfig_.__ID_GETTER;

    private static final int __ID_deviceMode = GlobalConfig_.deviceMode.id;
    private static final int __ID_observerToken = GlobalConfig_.observerToken.id;
    private static final int __ID_observerEmail = GlobalConfig_.observerEmail.id;
    private static final int __ID_observerUUID = GlobalConfig_.observerUUID.id;
    private static final int __ID_revenueCatPurchasesHasBeenSynchronized = GlobalConfig_.revenueCatPurchasesHasBeenSynchronized.id;
    private static final int __ID_selectedAttendeeUUID = GlobalConfig_.selectedAttendeeUUID.id;
    private static final int __ID_appIdentifier = GlobalConfig_.appIdentifier.id;
    private static final int __ID_applicationIsInForeground = GlobalConfig_.applicationIsInForeground.id;
    private static final int __ID_possibleAppPackageInForeground = GlobalConfig_.possibleAppPackageInForeground.id;
    private static final int __ID_isFirstInstall = GlobalConfig_.isFirstInstall.id;
    private static final int __ID_userIsOver13 = GlobalConfig_.userIsOver13.id;
    private static final int __ID_pipIsToHandle = GlobalConfig_.pipIsToHandle.id;
    private static final int __ID_multiWindowOverlayTimestamp = GlobalConfig_.multiWindowOverlayTimestamp.id;
    private static final int __ID_createdAt = GlobalConfig_.createdAt.id;
    private static final int __ID_updatedAt = GlobalConfig_.updatedAt.id;
    private static final int __ID_lockedAt = GlobalConfig_.lockedAt.id;
    private static final int __ID_isBlockingEnabled = GlobalConfig_.isBlockingEnabled.id;

    @Override
    public long put(GlobalConfig entity) {
        AttendeeRole deviceMode = entity.getDeviceMode();
        // A null deviceMode leaves both the id and the value empty, so the converter is never
        // called with null.
        int deviceModeId = deviceMode != null ? __ID_deviceMode : 0;
        String deviceModeConverted = deviceMode != null ? deviceModeConverter.convertToDatabaseValue(deviceMode) : null;

        String observerToken = entity.getObserverToken();
        int __id = observerToken != null ? __ID_observerToken : 0;

        String observerEmail = entity.getObserverEmail();
        int __id2 = observerEmail != null ? __ID_observerEmail : 0;

        String observerUUID = entity.getObserverUUID();
        int __id3 = observerUUID != null ? __ID_observerUUID : 0;

        // Opening call: key 0 and flag 1, followed by four string slots.
        collect400000(this.cursor, 0, 1,
                deviceModeId, deviceModeConverted,
                __id, observerToken,
                __id2, observerEmail,
                __id3, observerUUID);

        String selectedAttendeeUUID = entity.getSelectedAttendeeUUID();
        int __id4 = selectedAttendeeUUID != null ? __ID_selectedAttendeeUUID : 0;

        String appIdentifier = entity.getAppIdentifier();
        int __id5 = appIdentifier != null ? __ID_appIdentifier : 0;

        String possibleAppPackageInForeground = entity.getPossibleAppPackageInForeground();
        int __id6 = possibleAppPackageInForeground != null ? __ID_possibleAppPackageInForeground : 0;

        // Boxed Long: a null timestamp maps to id 0 with a placeholder value, and longValue is
        // only reached when the id is set.
        Long multiWindowOverlayTimestamp = entity.getMultiWindowOverlayTimestamp();
        int __id9 = multiWindowOverlayTimestamp != null ? __ID_multiWindowOverlayTimestamp : 0;

        Date createdAt = entity.getCreatedAt();
        int __id10 = createdAt != null ? __ID_createdAt : 0;

        Date updatedAt = entity.getUpdatedAt();
        int __id11 = updatedAt != null ? __ID_updatedAt : 0;

        // Flag 0 keeps the record open. Slots are three strings, one unused byte array, three
        // longs and three ints, then an unused float and double. The longs are the overlay
        // timestamp and the two dates as epoch milliseconds; the ints are the primitive flags as 1
        // or 0.
        collect313311(this.cursor, 0, 0,
                __id4, selectedAttendeeUUID,
                __id5, appIdentifier,
                __id6, possibleAppPackageInForeground,
                0, null,
                __id9, __id9 != 0 ? multiWindowOverlayTimestamp.longValue() : 0,
                __id10, __id10 != 0 ? createdAt.getTime() : 0,
                __id11, __id11 != 0 ? updatedAt.getTime() : 0,
                __ID_revenueCatPurchasesHasBeenSynchronized, entity.isRevenueCatPurchasesHasBeenSynchronized() ? 1 : 0,
                __ID_applicationIsInForeground, entity.isApplicationIsInForeground() ? 1 : 0,
                __ID_isFirstInstall, entity.isFirstInstall() ? 1 : 0,
                0, 0,
                0, 0);

        // userIsOver13 is a nullable Boolean, so unlike the primitive flags it may be left out of
        // the record entirely.
        Boolean userIsOver13 = entity.getUserIsOver13();
        int __id7 = userIsOver13 != null ? __ID_userIsOver13 : 0;
        Long lockedAt = entity.getLockedAt();
        int __id12 = lockedAt != null ? __ID_lockedAt : 0;

        // Closing call with flag 2 and the entity's key. userIsOver13 is unboxed only after the id
        // check: null gives id 0 and value 0, false gives its id with 0, and true gives its id
        // with 1. lockedAt follows the same null rule as the overlay timestamp.
        long id = collect004000(this.cursor, entity.getId(),
                2, __id7, __id7 != 0 && userIsOver13 ? 1 : 0,
                __ID_pipIsToHandle, entity.isPipIsToHandle() ? 1 : 0,
                __id12, __id12 != 0 ? lockedAt.longValue() : 0,
                __ID_isBlockingEnabled, entity.isBlockingEnabled() ? 1 : 0);

        // The returned id is written back so the object matches the key the store used.
        entity.setId(id);
        return id;
    }

    public GlobalConfigCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GlobalConfig_.__INSTANCE, boxStore);
    }

    @Internal
    static final class Factory implements CursorFactory<GlobalConfig> {
        @Override
        public Cursor<GlobalConfig> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GlobalConfigCursor(tx, cursor, boxStore);
        }
    }
}
