/*
 * Adapts ItemMappers.resolve as a Kotlin one-argument function; the argument is cast to Item, so
 * any other type throws ClassCastException.
 */
package app.function.adapters;

import model.Item;

import kotlin.jvm.functions.Function1;

class ForwardResolveFunction implements Function1 {
    public static final ForwardResolveFunction instance = new ForwardResolveFunction();

    public ForwardResolveFunction() {}

    @Override
    public Object invoke(Object o) {
        return ItemMappers.resolve((Item) o);
    }
}
