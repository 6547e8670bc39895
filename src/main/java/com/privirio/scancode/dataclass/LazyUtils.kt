/*
 * Gives Java callers Kotlin's lazy, with its default thread-safe initialization.
 */
package com.privirio.scancode.dataclass

object LazyUtils {
    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)
}
