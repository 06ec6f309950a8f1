package app.function.adapters;

import model.Item;

import java.util.AbstractMap;
import java.util.Map;

/**
 * Mappers over an Item, used through the Forward*Function adapters.
 */
final class ItemMappers {
    /**
     * Static helpers only; never instantiated.
     */
    private ItemMappers() {}

    /** Resolves an item to its id. */
    static String resolve(Item item) {
        return item.getId();
    }

    /** Extracts an item's value. */
    static String extract(Item item) {
        return item.getValue();
    }

    /** Converts an item to an id-to-value entry. */
    static Map.Entry<String, String> convert(Item item) {
        // Immutable entry: setValue throws UnsupportedOperationException; a null id or value is
        // kept as is.
        return new AbstractMap.SimpleImmutableEntry<>(item.getId(), item.getValue());
    }
}
