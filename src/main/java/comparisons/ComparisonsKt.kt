/*
 * Builds comparators that try their selectors in order and treat null as smaller than any value.
 * It also exposes the standard natural order.
 */
package comparisons

public fun <T> compareBy(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
    // An empty selector list throws IllegalArgumentException.
    require(selectors.size > 0)
    return Comparator { a, b -> compareWithSelectors(selectors, a, b) }
}

private fun <T> compareWithSelectors(selectors: Array<out (T) -> Comparable<*>?>, a: T, b: T): Int {
    return compareWithSelectorList(a, b, selectors)
}

public fun compareNullable(a: Comparable<*>?, b: Comparable<*>?): Int {
    // The identity check comes first, so two nulls, or the same object twice, compare equal.
    if (a === b) {
        return 0
    } else if (a == null) {
        return -1
    } else if (b == null) {
        return 1
    } else {
        @Suppress("UNCHECKED_CAST")
        return (a as Comparable<Any>).compareTo(b)
    }
}

// The first selector whose values differ decides the order.
private fun <T> compareWithSelectorList(a: T, b: T, selectors: Array<out (T) -> Comparable<*>?>): Int {
    // Example: with selectors x then y on (1,2) and (1,3), x gives 0 and y gives -1, so the result
    // is -1.
    for (selector in selectors) {
        val result = compareNullable(selector(a), selector(b))
        if (result != 0) {
            return result
        }
    }
    return 0
}

public fun <T : Comparable<T>> naturalOrder(): Comparator<T> {
    // The stdlib's file-private NaturalOrderComparator, reached through its public accessor.
    return kotlin.comparisons.naturalOrder<T>()
}
