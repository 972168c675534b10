/*
 * Declares a callback that carries a coroutine context and receives one completion result.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

public interface Continuation {
    CoroutineContext getContext();
    void resumeWith(Object result);
}
