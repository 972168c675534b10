/*
 * One-method result callback, used for success handlers and callJsMethod result listeners.
 */
package app.jsbridge;

public interface ResultListener  {
    void complete(Object o);
}
