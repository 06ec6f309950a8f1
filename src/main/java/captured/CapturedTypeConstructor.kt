package captured

import builtins.KotlinBuiltIns
import checker.KotlinTypeRefiner
import checker.SupertypesProvider
import descriptors.TypeParameterDescriptor
import types.KotlinType
import types.TypeProjection
import types.Variance

public class CapturedTypeConstructor(typeProjection: TypeProjection) : CapturedConstructor {
 override val projection: TypeProjection = typeProjection
 var supertypesProvider: SupertypesProvider? = null
 /**
  * The builtIns come from the constructor of the projected type.
  */
 override val builtIns: KotlinBuiltIns
    get() = projection.type.constructor.builtIns
 override val declarationDescriptor: Nothing?
    get() = null
 override fun getParameters(): List<TypeParameterDescriptor> = emptyList()
 /**
  * Only an out projection gives its own type as the supertype; every other kind falls back to
  * nullable Any. For example, out String gives [String] and in String gives [Any?].
  */
 override val supertypes: Collection<KotlinType>
    get() {
        val type = if (projection.projectionKind == Variance.OUT_VARIANCE) {
            projection.type
        } else {
            builtIns.nullableAnyType
        }
        return listOf(type)
    }
 override val isDenotable: Boolean
    get() = false
 init {
  // The projection kind is read but not checked.
  projection.projectionKind
  val invariant = Variance.INVARIANT
 }
 /**
  * Refinement builds a fresh constructor, so supertypesProvider starts as null again.
  */
 override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): CapturedTypeConstructor {
    return CapturedTypeConstructor(projection.refine(kotlinTypeRefiner))
 }
 override fun toString(): String = "CapturedTypeConstructor($projection)"
}
