package io.ionic.app.store.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class AppSettings extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int ATTENDEESETTINGS_FIELD_NUMBER = 3;
    private static final AppSettings DEFAULT_INSTANCE = new AppSettings();
    public static final int DEVICEMODE_FIELD_NUMBER = 1;
    public static final int OBSERVEREMAIL_FIELD_NUMBER = 5;
    public static final int OBSERVERTOKEN_FIELD_NUMBER = 2;
    private static volatile Parser PARSER = null;
    public static final int SELECTEDATTENDEEUUID_FIELD_NUMBER = 4;
    private Internal.ProtobufList attendeeSettings_ = GeneratedMessageLite.emptyProtobufList();
    private int deviceMode_;
    private String observerEmail_ = "";
    private String observerToken_ = "";
    private String selectedAttendeeUUID_ = "";

    private AppSettings() {
    }

    private void setDeviceMode(DeviceMode deviceMode) {
        this.deviceMode_ = deviceMode.getNumber();
    }

    private void setDeviceModeValue(int value) {
        this.deviceMode_ = value;
    }

    private void clearDeviceMode() {
        this.deviceMode_ = 0;
    }

    private void setObserverToken(String value) {
        value.getClass();
        this.observerToken_ = value;
    }

    private void clearObserverToken() {
        this.observerToken_ = getDefaultInstance().getObserverToken();
    }

    private void setObserverTokenBytes(com.google.protobuf.ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.observerToken_ = byteString.toStringUtf8();
    }

    private void addAttendeeSettings(AttendeeSettings attendeeSettings) {
        attendeeSettings.getClass();
        ensureAttendeeSettingsIsMutable();
        this.attendeeSettings_.add(attendeeSettings);
    }

    private void addAttendeeSettings(int i, AttendeeSettings attendeeSettings) {
        attendeeSettings.getClass();
        ensureAttendeeSettingsIsMutable();
        this.attendeeSettings_.add(i, attendeeSettings);
    }

    private void addAllAttendeeSettings(Iterable<? extends AttendeeSettings> iterable) {
        ensureAttendeeSettingsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(iterable, this.attendeeSettings_);
    }

    private void clearAttendeeSettings() {
        this.attendeeSettings_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeAttendeeSettings(int i) {
        ensureAttendeeSettingsIsMutable();
        this.attendeeSettings_.remove(i);
    }

    private void setAttendeeSettings(int i, AttendeeSettings attendeeSettings) {
        attendeeSettings.getClass();
        ensureAttendeeSettingsIsMutable();
        this.attendeeSettings_.set(i, attendeeSettings);
    }

    private void setSelectedAttendeeUUID(String value) {
        value.getClass();
        this.selectedAttendeeUUID_ = value;
    }

    private void clearSelectedAttendeeUUID() {
        this.selectedAttendeeUUID_ = getDefaultInstance().getSelectedAttendeeUUID();
    }

    private void setSelectedAttendeeUUIDBytes(com.google.protobuf.ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.selectedAttendeeUUID_ = byteString.toStringUtf8();
    }

    private void setObserverEmail(String value) {
        value.getClass();
        this.observerEmail_ = value;
    }

    private void clearObserverEmail() {
        this.observerEmail_ = getDefaultInstance().getObserverEmail();
    }

    private void setObserverEmailBytes(com.google.protobuf.ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.observerEmail_ = byteString.toStringUtf8();
    }

    private void ensureAttendeeSettingsIsMutable() {
        Internal.ProtobufList list = this.attendeeSettings_;
        if (!list.isModifiable()) {
            this.attendeeSettings_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    public DeviceMode getDeviceMode() {
        DeviceMode deviceMode = DeviceMode.forNumber(this.deviceMode_);
        return deviceMode == null ? DeviceMode.UNRECOGNIZED : deviceMode;
    }

    public int getDeviceModeValue() {
        return this.deviceMode_;
    }

    public String getObserverToken() {
        return this.observerToken_;
    }

    public com.google.protobuf.ByteString getObserverTokenBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(this.observerToken_);
    }

    public List<AttendeeSettings> getAttendeeSettingsList() {
        return this.attendeeSettings_;
    }

    public List<? extends AttendeeSettingsOrBuilder> getAttendeeSettingsOrBuilderList() {
        return this.attendeeSettings_;
    }

    public int getAttendeeSettingsCount() {
        return this.attendeeSettings_.size();
    }

    public AttendeeSettings getAttendeeSettings(int i) {
        return (AttendeeSettings) this.attendeeSettings_.get(i);
    }

    public AttendeeSettingsOrBuilder getAttendeeSettingsOrBuilder(int i) {
        return (AttendeeSettingsOrBuilder) this.attendeeSettings_.get(i);
    }

    public String getSelectedAttendeeUUID() {
        return this.selectedAttendeeUUID_;
    }

    public com.google.protobuf.ByteString getSelectedAttendeeUUIDBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(this.selectedAttendeeUUID_);
    }

    public String getObserverEmail() {
        return this.observerEmail_;
    }

    public com.google.protobuf.ByteString getObserverEmailBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(this.observerEmail_);
    }

    public static AppSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Used by the builder's constructor.
    static AppSettings defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static AppSettings parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static AppSettings parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static AppSettings parseFrom(com.google.protobuf.ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static AppSettings parseFrom(com.google.protobuf.ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static AppSettings parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static AppSettings parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static AppSettings parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AppSettings parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static AppSettings parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AppSettings parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static AppSettings parseFrom(CodedInputStream codedInput) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput);
    }

    public static AppSettings parseFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AppSettings appSettings) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(appSettings);
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private Builder() {
            super(AppSettings.defaultInstanceForBuilder());
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object argument1, Object argument2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppSettings();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\f\u0002Ȉ\u0003\u001b\u0004Ȉ\u0005Ȉ", new Object[]{"deviceMode_", "observerToken_", "attendeeSettings_", AttendeeSettings.class, "selectedAttendeeUUID_", "observerEmail_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AppSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(AppSettings.class, DEFAULT_INSTANCE);
    }
}
