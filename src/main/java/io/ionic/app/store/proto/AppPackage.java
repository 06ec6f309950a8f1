package io.ionic.app.store.proto;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code AppPackage}: one entry of AppPackageList, named by its package name.
 */
public final class AppPackage extends GeneratedMessageLite<
    AppPackage, AppPackage.Builder> implements
    AppPackageOrBuilder {
  private AppPackage() {
    packageName_ = "";
  }
  public static final int PACKAGENAME_FIELD_NUMBER = 1;
  private String packageName_;
  /**
   * <code>string packageName = 1;</code>
   * @return The packageName.
   */
  public java.lang.String getPackageName() {
    return packageName_;
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        AppPackage, Builder> implements
      AppPackageOrBuilder {
    // Construct using AppPackage.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AppPackage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "packageName_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<AppPackage> parser = PARSER;
        if (parser == null) {
          synchronized (AppPackage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<AppPackage>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final AppPackage DEFAULT_INSTANCE;
  static {
    AppPackage defaultInstance = new AppPackage();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      AppPackage.class, defaultInstance);
  }

  private static volatile com.google.protobuf.Parser<AppPackage> PARSER;
}
