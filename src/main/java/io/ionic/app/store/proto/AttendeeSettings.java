package io.ionic.app.store.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class AttendeeSettings extends GeneratedMessageLite<
    AttendeeSettings, AttendeeSettings.Builder> implements
    AttendeeSettingsOrBuilder {
  private AttendeeSettings() {
    name_ = "";
    email_ = "";
    uuid_ = "";
    token_ = "";
    shareUUID_ = "";
    sessionUUID_ = "";
    dateOfTheDay_ = "";
    timeZone_ = "";
  }
  public static final int NAME_FIELD_NUMBER = 1;
  private String name_;
  /**
   * <code>string name = 1;</code>
   * @return The name.
   */
  public java.lang.String getName() {
    return name_;
  }
  /**
   * <code>string name = 1;</code>
   * @return The bytes for name.
   */
  public com.google.protobuf.ByteString
      getNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  /**
   * <code>string name = 1;</code>
   * @param value The name to set.
   */
  private void setName(
      String value) {
    value.getClass();

    name_ = value;
  }
  /**
   * <code>string name = 1;</code>
   */
  private void clearName() {

    name_ = getDefaultInstance().getName();
  }
  /**
   * <code>string name = 1;</code>
   * @param value The bytes for name to set.
   */
  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
  }

  public static final int EMAIL_FIELD_NUMBER = 2;
  private String email_;
  /**
   * <code>string email = 2;</code>
   * @return The email.
   */
  public java.lang.String getEmail() {
    return email_;
  }
  /**
   * <code>string email = 2;</code>
   * @return The bytes for email.
   */
  public com.google.protobuf.ByteString
      getEmailBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(email_);
  }
  /**
   * <code>string email = 2;</code>
   * @param value The email to set.
   */
  private void setEmail(
      String value) {
    value.getClass();

    email_ = value;
  }
  /**
   * <code>string email = 2;</code>
   */
  private void clearEmail() {

    email_ = getDefaultInstance().getEmail();
  }
  /**
   * <code>string email = 2;</code>
   * @param value The bytes for email to set.
   */
  private void setEmailBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    email_ = value.toStringUtf8();
  }

  public static final int UUID_FIELD_NUMBER = 3;
  private String uuid_;
  /**
   * <code>string uuid = 3;</code>
   * @return The uuid.
   */
  public java.lang.String getUuid() {
    return uuid_;
  }
  /**
   * <code>string uuid = 3;</code>
   * @return The bytes for uuid.
   */
  public com.google.protobuf.ByteString
      getUuidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(uuid_);
  }
  /**
   * <code>string uuid = 3;</code>
   * @param value The uuid to set.
   */
  private void setUuid(
      String value) {
    value.getClass();

    uuid_ = value;
  }
  /**
   * <code>string uuid = 3;</code>
   */
  private void clearUuid() {

    uuid_ = getDefaultInstance().getUuid();
  }
  /**
   * <code>string uuid = 3;</code>
   * @param value The bytes for uuid to set.
   */
  private void setUuidBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    uuid_ = value.toStringUtf8();
  }

  public static final int TOKEN_FIELD_NUMBER = 4;
  private String token_;
  /**
   * <code>string token = 4;</code>
   * @return The token.
   */
  public java.lang.String getToken() {
    return token_;
  }
  /**
   * <code>string token = 4;</code>
   * @return The bytes for token.
   */
  public com.google.protobuf.ByteString
      getTokenBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(token_);
  }
  /**
   * <code>string token = 4;</code>
   * @param value The token to set.
   */
  private void setToken(
      String value) {
    value.getClass();

    token_ = value;
  }
  /**
   * <code>string token = 4;</code>
   */
  private void clearToken() {

    token_ = getDefaultInstance().getToken();
  }
  /**
   * <code>string token = 4;</code>
   * @param value The bytes for token to set.
   */
  private void setTokenBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    token_ = value.toStringUtf8();
  }

  public static final int SHAREUUID_FIELD_NUMBER = 5;
  private String shareUUID_;
  /**
   * <code>string shareUUID = 5;</code>
   * @return The shareUUID.
   */
  public java.lang.String getShareUUID() {
    return shareUUID_;
  }
  /**
   * <code>string shareUUID = 5;</code>
   * @return The bytes for shareUUID.
   */
  public com.google.protobuf.ByteString
      getShareUUIDBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(shareUUID_);
  }
  /**
   * <code>string shareUUID = 5;</code>
   * @param value The shareUUID to set.
   */
  private void setShareUUID(
      String value) {
    value.getClass();

    shareUUID_ = value;
  }
  /**
   * <code>string shareUUID = 5;</code>
   */
  private void clearShareUUID() {

    shareUUID_ = getDefaultInstance().getShareUUID();
  }
  /**
   * <code>string shareUUID = 5;</code>
   * @param value The bytes for shareUUID to set.
   */
  private void setShareUUIDBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    shareUUID_ = value.toStringUtf8();
  }

  public static final int SHARESTARTEDATTIMESTAMP_FIELD_NUMBER = 6;
  private long shareStartedAtTimeStamp_;
  /**
   * <code>int64 shareStartedAtTimeStamp = 6;</code>
   * @return The shareStartedAtTimeStamp.
   */
  public long getShareStartedAtTimeStamp() {
    return shareStartedAtTimeStamp_;
  }
  /**
   * <code>int64 shareStartedAtTimeStamp = 6;</code>
   * @param value The shareStartedAtTimeStamp to set.
   */
  private void setShareStartedAtTimeStamp(long value) {

    shareStartedAtTimeStamp_ = value;
  }
  /**
   * <code>int64 shareStartedAtTimeStamp = 6;</code>
   */
  private void clearShareStartedAtTimeStamp() {

    shareStartedAtTimeStamp_ = 0L;
  }

  public static final int SHAREENTERTAINMENTSECONDSPENT_FIELD_NUMBER = 7;
  private int shareEntertainmentSecondSpent_;
  /**
   * <code>int32 shareEntertainmentSecondSpent = 7;</code>
   * @return The shareEntertainmentSecondSpent.
   */
  public int getShareEntertainmentSecondSpent() {
    return shareEntertainmentSecondSpent_;
  }
  /**
   * <code>int32 shareEntertainmentSecondSpent = 7;</code>
   * @param value The shareEntertainmentSecondSpent to set.
   */
  private void setShareEntertainmentSecondSpent(int value) {

    shareEntertainmentSecondSpent_ = value;
  }
  /**
   * <code>int32 shareEntertainmentSecondSpent = 7;</code>
   */
  private void clearShareEntertainmentSecondSpent() {

    shareEntertainmentSecondSpent_ = 0;
  }

  public static final int SHAREEDUCATIONALSECONDSPENT_FIELD_NUMBER = 8;
  private int shareEducationalSecondSpent_;
  /**
   * <code>int32 shareEducationalSecondSpent = 8;</code>
   * @return The shareEducationalSecondSpent.
   */
  public int getShareEducationalSecondSpent() {
    return shareEducationalSecondSpent_;
  }
  /**
   * <code>int32 shareEducationalSecondSpent = 8;</code>
   * @param value The shareEducationalSecondSpent to set.
   */
  private void setShareEducationalSecondSpent(int value) {

    shareEducationalSecondSpent_ = value;
  }
  /**
   * <code>int32 shareEducationalSecondSpent = 8;</code>
   */
  private void clearShareEducationalSecondSpent() {

    shareEducationalSecondSpent_ = 0;
  }

  public static final int SHARENEUTRALSECONDSPENT_FIELD_NUMBER = 9;
  private int shareNeutralSecondSpent_;
  /**
   * <code>int32 shareNeutralSecondSpent = 9;</code>
   * @return The shareNeutralSecondSpent.
   */
  public int getShareNeutralSecondSpent() {
    return shareNeutralSecondSpent_;
  }
  /**
   * <code>int32 shareNeutralSecondSpent = 9;</code>
   * @param value The shareNeutralSecondSpent to set.
   */
  private void setShareNeutralSecondSpent(int value) {

    shareNeutralSecondSpent_ = value;
  }
  /**
   * <code>int32 shareNeutralSecondSpent = 9;</code>
   */
  private void clearShareNeutralSecondSpent() {

    shareNeutralSecondSpent_ = 0;
  }

  public static final int SHAREENTERTAINMENTSECONDALLOWED_FIELD_NUMBER = 10;
  private int shareEntertainmentSecondAllowed_;
  /**
   * <code>int32 shareEntertainmentSecondAllowed = 10;</code>
   * @return The shareEntertainmentSecondAllowed.
   */
  public int getShareEntertainmentSecondAllowed() {
    return shareEntertainmentSecondAllowed_;
  }
  /**
   * <code>int32 shareEntertainmentSecondAllowed = 10;</code>
   * @param value The shareEntertainmentSecondAllowed to set.
   */
  private void setShareEntertainmentSecondAllowed(int value) {

    shareEntertainmentSecondAllowed_ = value;
  }
  /**
   * <code>int32 shareEntertainmentSecondAllowed = 10;</code>
   */
  private void clearShareEntertainmentSecondAllowed() {

    shareEntertainmentSecondAllowed_ = 0;
  }

  public static final int SHAREEDUCATIONALSECONDALLOWED_FIELD_NUMBER = 11;
  private int shareEducationalSecondAllowed_;
  /**
   * <code>int32 shareEducationalSecondAllowed = 11;</code>
   * @return The shareEducationalSecondAllowed.
   */
  public int getShareEducationalSecondAllowed() {
    return shareEducationalSecondAllowed_;
  }
  /**
   * <code>int32 shareEducationalSecondAllowed = 11;</code>
   * @param value The shareEducationalSecondAllowed to set.
   */
  private void setShareEducationalSecondAllowed(int value) {

    shareEducationalSecondAllowed_ = value;
  }
  /**
   * <code>int32 shareEducationalSecondAllowed = 11;</code>
   */
  private void clearShareEducationalSecondAllowed() {

    shareEducationalSecondAllowed_ = 0;
  }

  public static final int ENTERTAINMENTLOCALSECONDSPENT_FIELD_NUMBER = 12;
  private int entertainmentLocalSecondSpent_;
  /**
   * <code>int32 entertainmentLocalSecondSpent = 12;</code>
   * @return The entertainmentLocalSecondSpent.
   */
  public int getEntertainmentLocalSecondSpent() {
    return entertainmentLocalSecondSpent_;
  }
  /**
   * <code>int32 entertainmentLocalSecondSpent = 12;</code>
   * @param value The entertainmentLocalSecondSpent to set.
   */
  private void setEntertainmentLocalSecondSpent(int value) {

    entertainmentLocalSecondSpent_ = value;
  }
  /**
   * <code>int32 entertainmentLocalSecondSpent = 12;</code>
   */
  private void clearEntertainmentLocalSecondSpent() {

    entertainmentLocalSecondSpent_ = 0;
  }

  public static final int EDUCATIONALLOCALSECONDSPENT_FIELD_NUMBER = 13;
  private int educationalLocalSecondSpent_;
  /**
   * <code>int32 educationalLocalSecondSpent = 13;</code>
   * @return The educationalLocalSecondSpent.
   */
  public int getEducationalLocalSecondSpent() {
    return educationalLocalSecondSpent_;
  }
  /**
   * <code>int32 educationalLocalSecondSpent = 13;</code>
   * @param value The educationalLocalSecondSpent to set.
   */
  private void setEducationalLocalSecondSpent(int value) {

    educationalLocalSecondSpent_ = value;
  }
  /**
   * <code>int32 educationalLocalSecondSpent = 13;</code>
   */
  private void clearEducationalLocalSecondSpent() {

    educationalLocalSecondSpent_ = 0;
  }

  public static final int NEUTRALLOCALSECONDSPENT_FIELD_NUMBER = 14;
  private int neutralLocalSecondSpent_;
  /**
   * <code>int32 neutralLocalSecondSpent = 14;</code>
   * @return The neutralLocalSecondSpent.
   */
  public int getNeutralLocalSecondSpent() {
    return neutralLocalSecondSpent_;
  }
  /**
   * <code>int32 neutralLocalSecondSpent = 14;</code>
   * @param value The neutralLocalSecondSpent to set.
   */
  private void setNeutralLocalSecondSpent(int value) {

    neutralLocalSecondSpent_ = value;
  }
  /**
   * <code>int32 neutralLocalSecondSpent = 14;</code>
   */
  private void clearNeutralLocalSecondSpent() {

    neutralLocalSecondSpent_ = 0;
  }

  public static final int ENTERTAINMENTGLOBALSECONDSPENT_FIELD_NUMBER = 15;
  private int entertainmentGlobalSecondSpent_;
  /**
   * <code>int32 entertainmentGlobalSecondSpent = 15;</code>
   * @return The entertainmentGlobalSecondSpent.
   */
  public int getEntertainmentGlobalSecondSpent() {
    return entertainmentGlobalSecondSpent_;
  }
  /**
   * <code>int32 entertainmentGlobalSecondSpent = 15;</code>
   * @param value The entertainmentGlobalSecondSpent to set.
   */
  private void setEntertainmentGlobalSecondSpent(int value) {

    entertainmentGlobalSecondSpent_ = value;
  }
  /**
   * <code>int32 entertainmentGlobalSecondSpent = 15;</code>
   */
  private void clearEntertainmentGlobalSecondSpent() {

    entertainmentGlobalSecondSpent_ = 0;
  }

  public static final int EDUCATIONALGLOBALSECONDSPENT_FIELD_NUMBER = 16;
  private int educationalGlobalSecondSpent_;
  /**
   * <code>int32 educationalGlobalSecondSpent = 16;</code>
   * @return The educationalGlobalSecondSpent.
   */
  public int getEducationalGlobalSecondSpent() {
    return educationalGlobalSecondSpent_;
  }
  /**
   * <code>int32 educationalGlobalSecondSpent = 16;</code>
   * @param value The educationalGlobalSecondSpent to set.
   */
  private void setEducationalGlobalSecondSpent(int value) {

    educationalGlobalSecondSpent_ = value;
  }
  /**
   * <code>int32 educationalGlobalSecondSpent = 16;</code>
   */
  private void clearEducationalGlobalSecondSpent() {

    educationalGlobalSecondSpent_ = 0;
  }

  public static final int NEUTRALGLOBALSECONDSPENT_FIELD_NUMBER = 17;
  private int neutralGlobalSecondSpent_;
  /**
   * <code>int32 neutralGlobalSecondSpent = 17;</code>
   * @return The neutralGlobalSecondSpent.
   */
  public int getNeutralGlobalSecondSpent() {
    return neutralGlobalSecondSpent_;
  }
  /**
   * <code>int32 neutralGlobalSecondSpent = 17;</code>
   * @param value The neutralGlobalSecondSpent to set.
   */
  private void setNeutralGlobalSecondSpent(int value) {

    neutralGlobalSecondSpent_ = value;
  }
  /**
   * <code>int32 neutralGlobalSecondSpent = 17;</code>
   */
  private void clearNeutralGlobalSecondSpent() {

    neutralGlobalSecondSpent_ = 0;
  }

  public static final int SESSIONUUID_FIELD_NUMBER = 18;
  private String sessionUUID_;
  /**
   * <code>string sessionUUID = 18;</code>
   * @return The sessionUUID.
   */

  public java.lang.String getSessionUUID() {
    return sessionUUID_;
  }
  /**
   * <code>string sessionUUID = 18;</code>
   * @return The bytes for sessionUUID.
   */
  public com.google.protobuf.ByteString
      getSessionUUIDBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(sessionUUID_);
  }
  /**
   * <code>string sessionUUID = 18;</code>
   * @param value The sessionUUID to set.
   */
  private void setSessionUUID(
      String value) {
    value.getClass();

    sessionUUID_ = value;
  }
  /**
   * <code>string sessionUUID = 18;</code>
   */
  private void clearSessionUUID() {

    sessionUUID_ = getDefaultInstance().getSessionUUID();
  }
  /**
   * <code>string sessionUUID = 18;</code>
   * @param value The bytes for sessionUUID to set.
   */
  private void setSessionUUIDBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    sessionUUID_ = value.toStringUtf8();
  }

  public static final int SESSIONTIMESTAMP_FIELD_NUMBER = 19;
  private long sessionTimestamp_;
  /**
   * <code>int64 sessionTimestamp = 19;</code>
   * @return The sessionTimestamp.
   */
  public long getSessionTimestamp() {
    return sessionTimestamp_;
  }
  /**
   * <code>int64 sessionTimestamp = 19;</code>
   * @param value The sessionTimestamp to set.
   */
  private void setSessionTimestamp(long value) {

    sessionTimestamp_ = value;
  }
  /**
   * <code>int64 sessionTimestamp = 19;</code>
   */
  private void clearSessionTimestamp() {

    sessionTimestamp_ = 0L;
  }

  public static final int DATEOFTHEDAY_FIELD_NUMBER = 20;
  private String dateOfTheDay_;
  /**
   * <code>string dateOfTheDay = 20;</code>
   * @return The dateOfTheDay.
   */

  public java.lang.String getDateOfTheDay() {
    return dateOfTheDay_;
  }
  /**
   * <code>string dateOfTheDay = 20;</code>
   * @return The bytes for dateOfTheDay.
   */
  public com.google.protobuf.ByteString
      getDateOfTheDayBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(dateOfTheDay_);
  }
  /**
   * <code>string dateOfTheDay = 20;</code>
   * @param value The dateOfTheDay to set.
   */
  private void setDateOfTheDay(
      String value) {
    value.getClass();

    dateOfTheDay_ = value;
  }
  /**
   * <code>string dateOfTheDay = 20;</code>
   */
  private void clearDateOfTheDay() {

    dateOfTheDay_ = getDefaultInstance().getDateOfTheDay();
  }
  /**
   * <code>string dateOfTheDay = 20;</code>
   * @param value The bytes for dateOfTheDay to set.
   */
  private void setDateOfTheDayBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    dateOfTheDay_ = value.toStringUtf8();
  }

  public static final int TIMEZONE_FIELD_NUMBER = 21;
  private String timeZone_;
  /**
   * <code>string timeZone = 21;</code>
   * @return The timeZone.
   */
  public java.lang.String getTimeZone() {
    return timeZone_;
  }
  /**
   * <code>string timeZone = 21;</code>
   * @return The bytes for timeZone.
   */
  public com.google.protobuf.ByteString
      getTimeZoneBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(timeZone_);
  }
  /**
   * <code>string timeZone = 21;</code>
   * @param value The timeZone to set.
   */
  private void setTimeZone(
      String value) {
    value.getClass();

    timeZone_ = value;
  }
  /**
   * <code>string timeZone = 21;</code>
   */
  private void clearTimeZone() {

    timeZone_ = getDefaultInstance().getTimeZone();
  }
  /**
   * <code>string timeZone = 21;</code>
   * @param value The bytes for timeZone to set.
   */
  private void setTimeZoneBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    timeZone_ = value.toStringUtf8();
  }

  public static AttendeeSettings parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AttendeeSettings parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AttendeeSettings parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AttendeeSettings parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AttendeeSettings parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AttendeeSettings parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AttendeeSettings parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AttendeeSettings parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AttendeeSettings parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AttendeeSettings parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AttendeeSettings parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AttendeeSettings parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(AttendeeSettings prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        AttendeeSettings, Builder> implements
      AttendeeSettingsOrBuilder {
    // Construct using AttendeeSettings.newBuilder()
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
        return new AttendeeSettings();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "name_",
            "email_",
            "uuid_",
            "token_",
            "shareUUID_",
            "shareStartedAtTimeStamp_",
            "shareEntertainmentSecondSpent_",
            "shareEducationalSecondSpent_",
            "shareNeutralSecondSpent_",
            "shareEntertainmentSecondAllowed_",
            "shareEducationalSecondAllowed_",
            "entertainmentLocalSecondSpent_",
            "educationalLocalSecondSpent_",
            "neutralLocalSecondSpent_",
            "entertainmentGlobalSecondSpent_",
            "educationalGlobalSecondSpent_",
            "neutralGlobalSecondSpent_",
            "sessionUUID_",
            "sessionTimestamp_",
            "dateOfTheDay_",
            "timeZone_",
          };
          String info =
              "\u0000\u0015\u0000\u0000\u0001\u0015\u0015\u0000\u0000\u0000" +
              "\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0002" +
              "\u0007\u0004\b\u0004\t\u0004\n\u0004\u000b\u0004\f\u0004\r\u0004\u000e" +
              "\u0004\u000f\u0004\u0010\u0004\u0011\u0004\u0012\u0208\u0013\u0002\u0014" +
              "\u0208\u0015\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<AttendeeSettings> parser = PARSER;
        if (parser == null) {
          synchronized (AttendeeSettings.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<AttendeeSettings>(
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


  private static final AttendeeSettings DEFAULT_INSTANCE;
  static {
    AttendeeSettings defaultInstance = new AttendeeSettings();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      AttendeeSettings.class, defaultInstance);
  }

  public static AttendeeSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<AttendeeSettings> PARSER;

  public static com.google.protobuf.Parser<AttendeeSettings> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
