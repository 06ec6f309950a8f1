/*
 * Models a captured type as a simple type that wraps one type projection. It has no arguments and
 * answers member lookups with an error scope. Each copying method builds a new instance that keeps
 * the projection and changes only one property.
 */
package captured

import org.jetbrains.kotlin.resolve.calls.inference.CapturedTypeConstructor as CapturedConstructor
import org.jetbrains.kotlin.resolve.scopes.MemberScope
import org.jetbrains.kotlin.types.SimpleType
import org.jetbrains.kotlin.types.TypeAttributes
import org.jetbrains.kotlin.types.TypeProjection
import org.jetbrains.kotlin.types.TypeRefinement
import org.jetbrains.kotlin.types.checker.KotlinTypeRefiner
import org.jetbrains.kotlin.types.error.ErrorScopeKind
import org.jetbrains.kotlin.types.error.ErrorUtils
import org.jetbrains.kotlin.types.model.CapturedTypeMarker

/**
 * Unless one is given, each instance creates its own new constructor for the same projection.
 */
public class CapturedType(
    private val typeProjection: TypeProjection,
    override val constructor: CapturedConstructor = CapturedTypeConstructor(typeProjection),
    override val isMarkedNullable: Boolean = false,
    override val attributes: TypeAttributes = TypeAttributes.Empty
) : SimpleType(), CapturedTypeMarker {
 override val arguments: List<TypeProjection>
    get() = emptyList()
 override val memberScope: MemberScope
    get() = ErrorUtils.createErrorScope(ErrorScopeKind.CAPTURED_TYPE_SCOPE, true)
 @TypeRefinement
 override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): CapturedType {
  // Only the projection is refined; the existing constructor is reused unchanged.
  val refinedTypeProjection = typeProjection.refine(kotlinTypeRefiner)
  return CapturedType(refinedTypeProjection, constructor, isMarkedNullable, attributes)
 }
 override fun replaceAttributes(newAttributes: TypeAttributes): SimpleType = CapturedType(typeProjection, constructor, isMarkedNullable, newAttributes)
 override fun makeNullableAsSpecified(newNullability: Boolean): CapturedType {
  // Returns the same instance when the nullability already matches, so no copy is made.
  return if (newNullability == isMarkedNullable) this else CapturedType(typeProjection, constructor, newNullability, attributes)
 }
 /**
  * Writes "Captured(" and the projection, then ")", adding "?" when the type is nullable.
  */
 override fun toString(): String = "Captured(" + typeProjection + ')' + (if (isMarkedNullable) "?" else "")
}
