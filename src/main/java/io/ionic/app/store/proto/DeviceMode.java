package io.ionic.app.store.proto;

/**
 * Protobuf enum {@code DeviceMode}; the modes follow AttendeeRole (OBSERVER is the zero default).
 */
public enum DeviceMode
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>OBSERVER = 0;</code>
   */
  OBSERVER(0),
  /**
   * <code>ATTENDEE = 1;</code>
   */
  ATTENDEE(1),
  /**
   * <code>SHARED = 2;</code>
   */
  SHARED(2),
  UNRECOGNIZED(-1),
  ;

  @java.lang.Override
  public final int getNumber() {
    // UNRECOGNIZED stands for a wire number not listed here and has no number of its own.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value, or null if unknown.
   */
  public static DeviceMode forNumber(int value) {
    switch (value) {
      case 0: return OBSERVER;
      case 1: return ATTENDEE;
      case 2: return SHARED;
      // Unknown numbers give null here, not UNRECOGNIZED, so callers must handle null.
      default: return null;
    }
  }

  private final int value;

  private DeviceMode(int value) {
    this.value = value;
  }
}
