package app.reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

/**
 * Returns the Java class of this [KClass]. For primitive types and void the boxed
 * wrapper class is returned instead, e.g. `Integer` for `int`.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Any> KClass<T>.toJavaClass(): Class<T> {
    // Holds for KClass instances made by Reflection. For Int::class this gives the primitive int
    // class, which is why the boxing step follows.
    val c: Class<T> = (this as ClassBasedDeclarationContainer).jClass as Class<T>
    if (!c.isPrimitive) return c
    // Covers all eight primitives plus void by name, so the else branch keeps any other primitive
    // unchanged.
    val javaClass = when (c.name) {
        "int" -> Int::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "boolean" -> Boolean::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "double" -> Double::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "short" -> Short::class.javaObjectType
        "void" -> Void::class.java
        else -> c
    }
    return javaClass as Class<T>
}


/**
 * Returns the [KClass] for this Java class.
 */
public fun <T : Any> Class<T>.toKotlinClass(): KClass<T> = Reflection.getOrCreateKotlinClass(this) as KClass<T>
