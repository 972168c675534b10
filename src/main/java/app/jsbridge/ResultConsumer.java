/*
 * One-method result callback, used for fail handlers and callJsMethod completions.
 */
package app.jsbridge;

public interface ResultConsumer {
    void complete(Object o);
}
