package app.exceptions;

/**
 * Thrown when points do not give the line or shape the caller needs (Quadrilateral's diagonals,
 * a preview size that cannot be matched).
 */
public final class DegenerateLineException extends IllegalStateException {
    public DegenerateLineException() {
        super();
    }
}
