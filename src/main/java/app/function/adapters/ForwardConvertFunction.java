/*
 * Adapts ItemMappers.convert as a Kotlin one-argument function; the argument is cast to Item, so
 * any other type throws ClassCastException.
 */
package app.function.adapters;

import model.Item;

import kotlin.jvm.functions.Function1;

class ForwardConvertFunction implements Function1 {
    public static final ForwardConvertFunction instance = new ForwardConvertFunction();

    public ForwardConvertFunction() {}

    @Override
    public Object invoke(Object o) {
        return ItemMappers.convert((Item) o);
    }
}
