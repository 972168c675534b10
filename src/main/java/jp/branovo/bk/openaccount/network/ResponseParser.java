package jp.branovo.bk.openaccount.network;

/**
 * レスポンス解析用IF
 *
 * @param <T> 解析結果の型
 */
public interface ResponseParser<T> {

    /**
     * Implementations here can return null, so callers must check the result.
     */
    T parse(String responseBody);
}
