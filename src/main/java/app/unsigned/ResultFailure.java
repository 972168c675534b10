package app.unsigned;

import java.io.Serializable;

/**
 * A failed result: wraps the exception, which Result.exceptionOrNull hands back.
 */
public final class ResultFailure implements Serializable {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }

}
