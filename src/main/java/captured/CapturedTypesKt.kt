/*
 * Decides when a type argument has to become a captured type, and applies that decision to whole
 * substitutions. captureIfNeeded does the work. capture exposes it directly, and
 * captureSubstitution runs it on every argument and parameter pair, or on each lookup of a
 * delegated substitution.
 */
package captured

import org.jetbrains.kotlin.descriptors.TypeParameterDescriptor
import org.jetbrains.kotlin.resolve.calls.inference.CapturedTypeConstructor as CapturedConstructor
import org.jetbrains.kotlin.storage.LockBasedStorageManager
import org.jetbrains.kotlin.types.DelegatedTypeSubstitution
import org.jetbrains.kotlin.types.IndexedParametersSubstitution
import org.jetbrains.kotlin.types.KotlinType
import org.jetbrains.kotlin.types.LazyWrappedType
import org.jetbrains.kotlin.types.TypeProjection
import org.jetbrains.kotlin.types.TypeProjectionImpl
import org.jetbrains.kotlin.types.TypeSubstitution
import org.jetbrains.kotlin.types.Variance

fun capture(typeProjection: TypeProjection, typeParameter: TypeParameterDescriptor?): TypeProjection {
    return captureIfNeeded(typeProjection, typeParameter)
}

private fun captureIfNeeded(typeProjection: TypeProjection, typeParameter: TypeParameterDescriptor?): TypeProjection {
    // With no parameter, or with an invariant argument, the projection is returned exactly as
    // given.
    if (typeParameter == null || typeProjection.projectionKind == Variance.INVARIANT) {
        return typeProjection
    }

    // When the variances match, for example parameter out T with argument out String, the argument
    // becomes a plain projection of its type.
    if (typeParameter.variance == typeProjection.projectionKind) {
        // Star projections keep their type, computed lazily
        if (typeProjection.isStarProjection) {
            val typeProjectionFactory = { typeProjection.getType() }
            // NO_LOCKS means the wrapped type is computed on first use, with no synchronization.
            return TypeProjectionImpl(LazyWrappedType(LockBasedStorageManager.NO_LOCKS, typeProjectionFactory))
        }

        return TypeProjectionImpl(typeProjection.getType())
    }

    // Any mismatch becomes a captured type, for example invariant T with out String, or in T with
    // out String.
    return TypeProjectionImpl(createCapturedType(typeProjection))
}

fun createCapturedType(typeProjection: TypeProjection): KotlinType = CapturedType(typeProjection)

fun KotlinType.isCaptured(): Boolean = constructor is CapturedConstructor

fun TypeSubstitution.captureSubstitution(approximateCapturedTypes: Boolean = true): TypeSubstitution {
    return when (this) {
        is IndexedParametersSubstitution -> {
            // zip stops at the shorter list, so any extra arguments or parameters are dropped.
            val typeProjections = arguments.zip(parameters)
                .map { (argument, parameter) -> captureIfNeeded(argument, parameter) }
                .toTypedArray()
            IndexedParametersSubstitution(parameters, typeProjections, approximateCapturedTypes)
        }
        else -> {
            return object : DelegatedTypeSubstitution(this@captureSubstitution) {
                override fun approximateContravariantCapturedTypes(): Boolean = approximateCapturedTypes

                override operator fun get(key: KotlinType): TypeProjection? =
                    super.get(key)?.let {
                        // When a key's constructor is not a type parameter, this gives null, and
                        // capture returns the projection unchanged.
                        val typeParameter = key.constructor.declarationDescriptor as? TypeParameterDescriptor
                        capture(it, typeParameter)
                    }
            }
        }
    }
}
