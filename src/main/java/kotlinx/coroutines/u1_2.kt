/*
 * Declares an empty context element whose companion object is its own key, so context[u1_2] finds
 * it.
 */
package kotlinx.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

public class u1_2 : AbstractCoroutineContextElement(u1_2) {
    public companion object a_2 : CoroutineContext.Key<u1_2>
}
