/*
 * Casts the shared reference's element to f_2 and calls e; any other element throws.
 */
package com.ixvinix.myair.map.layer

import f.b.h.a.i.k.f_2
import kotlin.jvm.internal.Ref

class ClearRoutes(private val ref: Ref.ObjectRef<*>) {
    internal suspend fun clear() {
        (ref.element as f_2).e()
    }
}
