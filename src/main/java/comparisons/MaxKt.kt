/*
 * Returns the largest of one or more Ints, compared as Doubles, which hold every Int exactly.
 */
package comparisons

public fun maxOf(first: Int, vararg rest: Int): Int {
    var max = first.toDouble()
    for (element in rest) {
        max = Math.max(max, element.toDouble())
    }
    return max.toInt()
}
