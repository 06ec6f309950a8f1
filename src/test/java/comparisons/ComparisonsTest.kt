package comparisons

import comparisons.compareBy
import comparisons.compareNullable
import comparisons.maxOf
import comparisons.naturalOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ComparisonsTest {
    private data class Person(val name: String?, val age: Int)

    @Test
    fun compareByUsesFirstDifferingSelectorWithNullsFirst() {
        val people = listOf(Person("Bo", 30), Person("Al", 40), Person(null, 50), Person("Al", 20))
        /**
         * Names compare first, with null before any name; age only breaks ties, so the two "Al"
         * entries come out 20 before 40.
         */
        val sorted = people.sortedWith(compareBy<Person>({ it.name }, { it.age }))
        assertEquals(listOf(Person(null, 50), Person("Al", 20), Person("Al", 40), Person("Bo", 30)), sorted)
        /**
         * With no selectors there is nothing to compare by, so construction is rejected.
         */
        assertThrows(IllegalArgumentException::class.java) { compareBy<Person>() }
    }

    @Test
    fun compareNullableOrdersNullsFirstAndRejectsMixedTypes() {
        assertEquals(0, compareNullable(null, null))
        assertEquals(-1, compareNullable(null, "a"))
        assertEquals(1, compareNullable("a", null))
        assertEquals(true, compareNullable("a", "b") < 0)
        // Two non-null values of different types cannot be compared and fail the cast.
        assertThrows(ClassCastException::class.java) { compareNullable("a", 1) }
    }

    @Test
    fun naturalOrderSortsAscending() {
        assertEquals(listOf("a", "b", "c"), listOf("c", "a", "b").sortedWith(naturalOrder()))
    }

    @Test
    fun maxOfKeepsExtremeIntsExact() {
        // Both Int extremes come back exactly, and a single argument is returned as is.
        assertEquals(Int.MAX_VALUE, maxOf(Int.MIN_VALUE, -5, Int.MAX_VALUE))
        assertEquals(Int.MIN_VALUE, maxOf(Int.MIN_VALUE))
    }
}
