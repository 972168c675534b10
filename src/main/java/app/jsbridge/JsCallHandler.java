/*
 * Receives each page call with its params JSON text and two result handlers.
 */
package app.jsbridge;

public interface JsCallHandler {
    void handleJSCall(String functionName, Object p1, ResultListener successListener, ResultConsumer failureListener);
}
