/*
 * AttendeeSettings and its Builder share this interface, which declares no getters.
 */
package io.ionic.app.store.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AttendeeSettingsOrBuilder extends
    MessageLiteOrBuilder {
}
