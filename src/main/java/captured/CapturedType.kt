package captured

import checker.KotlinTypeRefiner
import error.ErrorScopes
import error.ScopeKind
import model.CapturedTypeMarker
import scopes.MemberScope
import types.SimpleType
import types.TypeAttributes
import types.TypeProjection

/**
 * A captured type has no type arguments and only an error member scope. Every copy keeps the same
 * projection and constructor.
 */
public class CapturedType(
    private val typeProjection: TypeProjection,
    override val constructor: CapturedConstructor = CapturedTypeConstructor(typeProjection),
    override val isNullable: Boolean = false,
    override val attributes: TypeAttributes = TypeAttributes.Empty
) : SimpleType(), CapturedTypeMarker {
 override val arguments: List<TypeProjection>
    get() = emptyList()
 override val memberScope: MemberScope
    get() = ErrorScopes.createErrorScope(ScopeKind.CAPTURED_TYPE_SCOPE, true)
 override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): CapturedType {
  val refinedTypeProjection = typeProjection.refine(kotlinTypeRefiner)
  return CapturedType(refinedTypeProjection, constructor, isNullable, attributes)
 }
 override fun replaceAttributes(newAttributes: TypeAttributes): SimpleType = CapturedType(typeProjection, constructor, isNullable, newAttributes)
 override fun makeNullableAsSpecified(newNullability: Boolean): CapturedType {
  // Returns this same instance when the nullability already matches, so no new object is built.
  return if (newNullability == isNullable) this else CapturedType(typeProjection, constructor, newNullability, attributes)
 }
 /**
  * Renders as Captured(projection), with ? appended when nullable.
  */
 override fun toString(): String = "Captured(" + typeProjection + ')' + (if (isNullable) "?" else "")
}
