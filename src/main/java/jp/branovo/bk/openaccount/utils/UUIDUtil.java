package jp.branovo.bk.openaccount.utils;

import java.util.UUID;

/**
 * Request ids for the page's requestApi calls.
 */
public final class UUIDUtil {

    private UUIDUtil() {
    }

    /**
     * Returns a new random UUID string on every call.
     */
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}
