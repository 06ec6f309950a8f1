/*
 * Describes the GlobalConfig entity to ObjectBox through one shared info object and a static
 * Property for each stored field, which queries and the store use to find columns. The store
 * reaches the entity class, its cursor factory and its id reader through the EntityInfo getters,
 * which return the static fields set up here. Static fields initialize top to bottom, so the
 * declaration order below matters.
 */
package ma.ionic.app.database.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/** Properties for entity "GlobalConfig". Can be used for QueryBuilder and for referencing DB names. */
public final class GlobalConfig_ implements EntityInfo<GlobalConfig> {

  public static final int __ENTITY_ID = 7;
  public static final String __DB_NAME = "GlobalConfig";
  public static final String __ENTITY_NAME = "GlobalConfig";
  public static final Class<GlobalConfig> __ENTITY_CLASS = GlobalConfig.class;
  /**
   * The nested factory of GlobalConfigCursor creates the cursor the store uses to read and write
   * this entity.
   */
  @SuppressWarnings("unchecked")
  public static final CursorFactory<GlobalConfig> __CURSOR_FACTORY = new GlobalConfigCursor.Factory();
  @Internal
  static final GlobalConfigIdGetter __ID_GETTER = new GlobalConfigIdGetter();
  /**
   * __INSTANCE must stay above the properties: each Property below receives it during static
   * initialization, and a later position would hand them null.
   */
  public static final GlobalConfig_ __INSTANCE = new GlobalConfig_();

  /**
   * Arguments are the owning entity, the ordinal (position in __ALL_PROPERTIES), the property id,
   * the Java type and the name, plus, for the id, the id flag and its database name.
   */
  public static final Property<GlobalConfig> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  /**
   * The column holds a String while the entity field has type AttendeeRole, and
   * EDeviceModeConverter translates between the two on each read and write.
   */
  public static final Property<GlobalConfig> deviceMode = new Property<>(__INSTANCE, 1, 2, String.class, "deviceMode", false, "deviceMode", EDeviceModeConverter.class, AttendeeRole.class);

  public static final Property<GlobalConfig> observerToken = new Property<>(__INSTANCE, 2, 4, String.class, "observerToken");

  public static final Property<GlobalConfig> observerEmail = new Property<>(__INSTANCE, 3, 5, String.class, "observerEmail");

  public static final Property<GlobalConfig> observerUUID = new Property<>(__INSTANCE, 4, 9, String.class, "observerUUID");

  public static final Property<GlobalConfig> revenueCatPurchasesHasBeenSynchronized = new Property<>(__INSTANCE, 5, 10, boolean.class, "revenueCatPurchasesHasBeenSynchronized");

  /**
   * Ordinal and id need not match: selectedAttendeeUUID is at ordinal 6 but has property id 3, so
   * code that writes columns must use the id, not the position.
   */
  public static final Property<GlobalConfig> selectedAttendeeUUID = new Property<>(__INSTANCE, 6, 3, String.class, "selectedAttendeeUUID");

  public static final Property<GlobalConfig> appIdentifier = new Property<>(__INSTANCE, 7, 6, String.class, "appIdentifier");

  public static final Property<GlobalConfig> applicationIsInForeground = new Property<>(__INSTANCE, 8, 11, boolean.class, "applicationIsInForeground");

  public static final Property<GlobalConfig> possibleAppPackageInForeground = new Property<>(__INSTANCE, 9, 12, String.class, "possibleAppPackageInForeground");

  public static final Property<GlobalConfig> isFirstInstall = new Property<>(__INSTANCE, 10, 13, boolean.class, "isFirstInstall");

  /**
   * Boxed Boolean, unlike the primitive boolean flags, so this property can hold null as well as
   * true or false; multiWindowOverlayTimestamp and lockedAt use boxed Long in the same way.
   */
  public static final Property<GlobalConfig> userIsOver13 = new Property<>(__INSTANCE, 11, 14, Boolean.class, "userIsOver13");

  public static final Property<GlobalConfig> pipIsToHandle = new Property<>(__INSTANCE, 12, 15, boolean.class, "pipIsToHandle");

  public static final Property<GlobalConfig> multiWindowOverlayTimestamp = new Property<>(__INSTANCE, 13, 16, Long.class, "multiWindowOverlayTimestamp");

  public static final Property<GlobalConfig> createdAt = new Property<>(__INSTANCE, 14, 7, Date.class, "createdAt");

  public static final Property<GlobalConfig> updatedAt = new Property<>(__INSTANCE, 15, 8, Date.class, "updatedAt");

  public static final Property<GlobalConfig> lockedAt = new Property<>(__INSTANCE, 16, 17, Long.class, "lockedAt");

  public static final Property<GlobalConfig> isBlockingEnabled = new Property<>(__INSTANCE, 17, 18, boolean.class, "isBlockingEnabled");

  /**
   * Listed in ordinal order 0 to 17, and it must come after every property declaration, or static
   * initialization would fill it with nulls.
   */
  @SuppressWarnings("unchecked")
  public static final Property<GlobalConfig>[] __ALL_PROPERTIES = new Property[]{
      id,
      deviceMode,
      observerToken,
      observerEmail,
      observerUUID,
      revenueCatPurchasesHasBeenSynchronized,
      selectedAttendeeUUID,
      appIdentifier,
      applicationIsInForeground,
      possibleAppPackageInForeground,
      isFirstInstall,
      userIsOver13,
      pipIsToHandle,
      multiWindowOverlayTimestamp,
      createdAt,
      updatedAt,
      lockedAt,
      isBlockingEnabled
  };

  public static final Property<GlobalConfig> __ID_PROPERTY = id;

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Property<GlobalConfig>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<GlobalConfig> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<GlobalConfig> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<GlobalConfig> getCursorFactory() {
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
  public Class<GlobalConfig> getEntityClass() {
    return __ENTITY_CLASS;
  }

  /**
   * Reads the id from the entity's getId(); the store reaches it through getIdGetter.
   */
  @Internal
  static final class GlobalConfigIdGetter implements IdGetter<GlobalConfig> {

    @Override
    public long getId(GlobalConfig object) {
      return object.getId();
    }
  }

}
