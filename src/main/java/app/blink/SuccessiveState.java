/*
 * Pairs a fixed boolean state with a changeable count of frames, compared and hashed on both.
 */
package app.blink;

public final class SuccessiveState {
    /**
     * This field is not final, so the count can change in place; equals and hashCode then use the
     * new value, and an instance already stored as a hash key is no longer found under its old
     * hash.
     */
    public int numberOfFrames;

    public final boolean state;

    public SuccessiveState(int numberOfFrames, boolean state) {
        this.state = state;
        this.numberOfFrames = numberOfFrames;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SuccessiveState) {
                SuccessiveState successiveState = (SuccessiveState) obj;
                return this.state == successiveState.state && this.numberOfFrames == successiveState.numberOfFrames;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (Boolean.hashCode(this.state) * 31) + Integer.hashCode(this.numberOfFrames);
    }

    public String toString() {
        return "SuccessiveState(state=" + this.state + ", numberOfFrames=" + this.numberOfFrames + ")";
    }
}
