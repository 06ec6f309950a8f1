package captured

import org.jetbrains.kotlin.builtins.DefaultBuiltIns
import org.jetbrains.kotlin.descriptors.annotations.Annotations
import org.jetbrains.kotlin.descriptors.impl.TypeParameterDescriptorImpl
import org.jetbrains.kotlin.name.Name
import org.jetbrains.kotlin.resolve.calls.inference.CapturedTypeConstructor as CapturedConstructor
import org.jetbrains.kotlin.storage.LockBasedStorageManager
import org.jetbrains.kotlin.types.IndexedParametersSubstitution
import org.jetbrains.kotlin.types.LazyWrappedType
import org.jetbrains.kotlin.types.StarProjectionImpl
import org.jetbrains.kotlin.types.TypeConstructorSubstitution
import org.jetbrains.kotlin.types.TypeProjectionImpl
import org.jetbrains.kotlin.types.Variance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Pins how capture treats each projection: some come back unchanged, some become a plain type, and
 * the rest become captured types.
 */
class CapturedTypesTest {
    private val builtIns = DefaultBuiltIns.Instance
    private val string = builtIns.stringType
    private val inString = TypeProjectionImpl(Variance.IN_VARIANCE, string)
    private val outString = TypeProjectionImpl(Variance.OUT_VARIANCE, string)

    /**
     * Builds a fresh parameter named T plus its index with the default bound; the index must equal
     * its position in a substitution's parameter list.
     */
    private fun param(variance: Variance, index: Int = 0) = TypeParameterDescriptorImpl.createWithDefaultBound(
        builtIns.any, Annotations.EMPTY, false, variance, Name.identifier("T$index"), index, LockBasedStorageManager.NO_LOCKS
    )

    @Test
    fun captureKeepsRepeatsOrCaptures() {
        val outT = param(Variance.OUT_VARIANCE)
        val invariant = TypeProjectionImpl(string)
        // An invariant projection, or one with no parameter to capture against, comes back as the
        // same instance.
        assertSame(invariant, capture(invariant, outT))
        assertSame(inString, capture(inString, null))

        // An out projection on an out parameter adds nothing, so it reduces to the invariant
        // projection of its own type.
        val plain = capture(outString, outT)
        assertEquals(Variance.INVARIANT, plain.projectionKind)
        assertSame(string, plain.type)

        // A star projection gives a lazy type whose bound, Any? here, is only computed on the
        // first unwrap.
        val lazy = capture(StarProjectionImpl(outT), outT).type as LazyWrappedType
        assertFalse(lazy.isComputed())
        assertEquals(builtIns.nullableAnyType, lazy.unwrap())
        assertTrue(lazy.isComputed())

        // An in projection against an out parameter cannot be reduced, so it becomes a captured
        // type that keeps the original projection.
        val captured = capture(inString, outT)
        assertEquals(Variance.INVARIANT, captured.projectionKind)
        assertTrue(captured.type.isCaptured())
        assertSame(inString, (captured.type.constructor as CapturedConstructor).projection)
        assertFalse(string.isCaptured())
    }

    @Test
    fun captureSubstitutionIndexedAndDelegated() {
        val t = param(Variance.OUT_VARIANCE, 0)
        val u = param(Variance.INVARIANT, 1)
        // Arguments pair with parameters by index. The out projection at 0 collapses to String;
        // the in projection at 1 is captured.
        val indexed = IndexedParametersSubstitution(listOf(t, u), listOf(outString, inString))
            .captureSubstitution(false) as IndexedParametersSubstitution
        assertSame(string, indexed.arguments[0].type)
        assertTrue(indexed.arguments[1].type.isCaptured())
        // The false passed to captureSubstitution keeps contravariant approximation off.
        assertFalse(indexed.approximateContravariantCapturedTypes())

        // Capturing a constructor-map substitution wraps it in one that approximates contravariant
        // captured types.
        val delegated = TypeConstructorSubstitution
            .createByConstructorsMap(mapOf(t.typeConstructor to inString, string.constructor to inString))
            .captureSubstitution()
        assertTrue(delegated.approximateContravariantCapturedTypes())
        assertTrue(delegated.get(t.defaultType)!!.type.isCaptured())
        // String has no type parameter behind it, so its projection is returned as is, uncaptured.
        assertSame(inString, delegated.get(string))
        // A type with no mapping gives null.
        assertNull(delegated.get(builtIns.intType))
    }

    @Test
    fun capturedTypeNullabilityRenderingAndSupertypes() {
        val type = createCapturedType(inString) as CapturedType
        // Asking a non-null captured type for non-null returns the same object; the nullable copy
        // keeps the constructor.
        assertSame(type, type.makeNullableAsSpecified(false))
        val nullable = type.makeNullableAsSpecified(true)
        assertTrue(nullable.isMarkedNullable)
        assertSame(type.constructor, nullable.constructor)
        assertEquals("Captured(in String)", type.toString())
        assertEquals("Captured(in String)?", nullable.toString())
        // For an in projection the supertype is Any?; for an out projection it is the projected
        // type.
        assertEquals(listOf(builtIns.nullableAnyType), type.constructor.supertypes)
        assertEquals(listOf(string), createCapturedType(outString).constructor.supertypes)
    }
}
