/*
 * Abstract placeholder type without members; extending it adds no state.
 */
package io.ionic.app.store.proto;

public abstract class ProtoRecordBase {}
