package app.coroutines;

import kotlin.coroutines.g_2;

public final class EmptyContext implements g_2 {
    /**
     * One shared instance that callers reference through this field.
     */
    public static final EmptyContext instance = new EmptyContext();
}
