/*
 * Static helpers that treat a ResultFailure value as a failure and return its stored exception;
 * any other value counts as a success, with a null exception.
 */
package app.unsigned;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public abstract class Result implements java.io.Serializable {
	@NotNull
	public static final ResultCompanion Companion = new ResultCompanion(null);

	public static final Throwable exceptionOrNull(Object value) {
		return value instanceof ResultFailure ? ((ResultFailure) value).exception : null;
	}

	public static final boolean isFailure(Serializable value) {
		return value instanceof ResultFailure;
	}
}
