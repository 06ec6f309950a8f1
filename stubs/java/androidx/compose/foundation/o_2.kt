// Stands in for Compose foundation's ScrollState (androidx.compose.foundation.o_2 in the minified Intercom SDK).
package androidx.compose.foundation

class o_2(val initial: Int)
