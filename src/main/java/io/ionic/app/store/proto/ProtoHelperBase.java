/*
 * Abstract and member-free, so it cannot be instantiated and supplies nothing.
 */
package io.ionic.app.store.proto;

public abstract class ProtoHelperBase {}
