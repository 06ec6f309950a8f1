/*
 * Provides the type constructor for a captured type. It holds the projection, takes its built-ins
 * from the projected type, and reports no descriptor, no parameters and exactly one supertype. It
 * is neither denotable nor final.
 */
package captured

import org.jetbrains.kotlin.builtins.KotlinBuiltIns
import org.jetbrains.kotlin.descriptors.TypeParameterDescriptor
import org.jetbrains.kotlin.resolve.calls.inference.CapturedTypeConstructor as CapturedConstructor
import org.jetbrains.kotlin.types.KotlinType
import org.jetbrains.kotlin.types.TypeProjection
import org.jetbrains.kotlin.types.TypeRefinement
import org.jetbrains.kotlin.types.Variance
import org.jetbrains.kotlin.types.checker.KotlinTypeRefiner

/** Computes the supertypes of a captured type on demand. */
typealias SupertypesProvider = () -> Collection<KotlinType>

public class CapturedTypeConstructor(typeProjection: TypeProjection) : CapturedConstructor {
 override val projection: TypeProjection = typeProjection
 var supertypesProvider: SupertypesProvider? = null
 // The built-ins come from the projected type's own constructor.
 override fun getBuiltIns(): KotlinBuiltIns = projection.type.constructor.builtIns
 override fun getDeclarationDescriptor(): Nothing? = null
 override fun getParameters(): List<TypeParameterDescriptor> = emptyList()
 override fun getSupertypes(): Collection<KotlinType> {
        // An out projection gives its own type as the only supertype: out Number gives [Number].
        // Any other kind falls back to nullable Any: in Int gives [Any?].
        val type = if (projection.projectionKind == Variance.OUT_VARIANCE) {
            projection.type
        } else {
            builtIns.nullableAnyType
        }
        return listOf(type)
    }
 override fun isDenotable(): Boolean = false
 override fun isFinal(): Boolean = false
 init {
  // The projection kind is read but not checked.
  projection.projectionKind
 }
 @TypeRefinement
 override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): CapturedTypeConstructor {
    // Builds a fresh constructor from the refined projection and leaves this one unchanged.
    return CapturedTypeConstructor(projection.refine(kotlinTypeRefiner))
 }
 override fun toString(): String = "CapturedTypeConstructor($projection)"
}
