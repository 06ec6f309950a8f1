/*
 * Adapts ItemMappers.extract as a Kotlin one-argument function; the argument is cast to Item, so
 * any other type throws ClassCastException.
 */
package app.function.adapters;

import model.Item;

import kotlin.jvm.functions.Function1;

class ForwardExtractFunction implements Function1 {
    public static final ForwardExtractFunction instance = new ForwardExtractFunction();

    public ForwardExtractFunction() {}

    @Override
    public Object invoke(Object o) {
        return ItemMappers.extract((Item) o);
    }
}
