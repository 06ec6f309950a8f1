/*
 * Empty protobuf lite read interface; it adds nothing to MessageLiteOrBuilder.
 */
package io.ionic.app.store.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AppPackageOrBuilder extends MessageLiteOrBuilder {}
