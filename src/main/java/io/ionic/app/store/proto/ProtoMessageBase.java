/*
 * Member-free abstract type; subclasses get no fields or methods from it.
 */
package io.ionic.app.store.proto;

public abstract class ProtoMessageBase {}
