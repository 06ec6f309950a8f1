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

public final class AppPackageList extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int LIST_FIELD_NUMBER = 1;
    private static final AppPackageList DEFAULT_INSTANCE = new AppPackageList();
    private static volatile Parser PARSER;
    private Internal.ProtobufList list_ = GeneratedMessageLite.emptyProtobufList();

    private AppPackageList() {
    }

    private void addList(AppPackage appPackage) {
        appPackage.getClass();
        ensureListIsMutable();
        this.list_.add(appPackage);
    }

    private void addList(int i, AppPackage appPackage) {
        appPackage.getClass();
        ensureListIsMutable();
        this.list_.add(i, appPackage);
    }

    private void addAllList(Iterable<? extends AppPackage> iterable) {
        ensureListIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(iterable, this.list_);
    }

    private void clearList() {
        this.list_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeList(int i) {
        ensureListIsMutable();
        this.list_.remove(i);
    }

    private void setList(int i, AppPackage appPackage) {
        appPackage.getClass();
        ensureListIsMutable();
        this.list_.set(i, appPackage);
    }

    private void ensureListIsMutable() {
        Internal.ProtobufList list = this.list_;
        if (!list.isModifiable()) {
            this.list_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    public AppPackage getList(int i) {
        return (AppPackage) this.list_.get(i);
    }

    public int getListCount() {
        return this.list_.size();
    }

    public List<AppPackage> getListList() {
        return this.list_;
    }

    public AppPackageOrBuilder getListOrBuilder(int i) {
        return (AppPackageOrBuilder) this.list_.get(i);
    }

    public List<? extends AppPackageOrBuilder> getListOrBuilderList() {
        return this.list_;
    }

    public static AppPackageList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Used by the builder's constructor.
    static AppPackageList defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static AppPackageList parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static AppPackageList parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static AppPackageList parseFrom(com.google.protobuf.ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static AppPackageList parseFrom(com.google.protobuf.ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static AppPackageList parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static AppPackageList parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static AppPackageList parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AppPackageList parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static AppPackageList parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AppPackageList parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static AppPackageList parseFrom(CodedInputStream codedInput) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput);
    }

    public static AppPackageList parseFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AppPackageList appPackageList) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(appPackageList);
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private Builder() {
            super(AppPackageList.defaultInstanceForBuilder());
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object argument1, Object argument2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppPackageList();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"list_", AppPackage.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AppPackageList.class) {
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
        GeneratedMessageLite.registerDefaultInstance(AppPackageList.class, DEFAULT_INSTANCE);
    }
}
