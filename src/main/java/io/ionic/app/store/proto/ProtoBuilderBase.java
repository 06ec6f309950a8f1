/*
 * Empty abstract class; any subclass inherits only Object's behaviour from it.
 */
package io.ionic.app.store.proto;

public abstract class ProtoBuilderBase {}
