/*
 * Immutable record of six integer positions (a left and right tail and four corners), compared
 * field by field, with toString naming each field.
 */
package app.blink;

public final class EyeCoordinateIndex {
    public final int bottomLeftCorner;

    public final int bottomRightCorner;

    public final int leftTail;

    public final int rightTail;

    public final int topLeftCorner;

    public final int topRightCorner;

    /**
     * Parameters go tails first, then top corners, then bottom corners, each left before right;
     * swapping two ints still compiles, so callers must keep this order.
     */
    public EyeCoordinateIndex(int leftTail, int rightTail, int topLeftCorner, int topRightCorner, int bottomLeftCorner, int bottomRightCorner) {
        this.leftTail = leftTail;
        this.rightTail = rightTail;
        this.topLeftCorner = topLeftCorner;
        this.topRightCorner = topRightCorner;
        this.bottomLeftCorner = bottomLeftCorner;
        this.bottomRightCorner = bottomRightCorner;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EyeCoordinateIndex) {
                EyeCoordinateIndex eyeCoordinateIndex = (EyeCoordinateIndex) obj;
                return this.leftTail == eyeCoordinateIndex.leftTail && this.rightTail == eyeCoordinateIndex.rightTail && this.topLeftCorner == eyeCoordinateIndex.topLeftCorner && this.topRightCorner == eyeCoordinateIndex.topRightCorner && this.bottomLeftCorner == eyeCoordinateIndex.bottomLeftCorner && this.bottomRightCorner == eyeCoordinateIndex.bottomRightCorner;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each field is folded in with a factor of 31, so the hash depends on field order:
        // (1,2,0,0,0,0) and (2,1,0,0,0,0) differ, since the first step gives 1*31+2=33 versus
        // 2*31+1=63.
        return (((((((((Integer.hashCode(this.leftTail) * 31) + Integer.hashCode(this.rightTail)) * 31) + Integer.hashCode(this.topLeftCorner)) * 31) + Integer.hashCode(this.topRightCorner)) * 31) + Integer.hashCode(this.bottomLeftCorner)) * 31) + Integer.hashCode(this.bottomRightCorner);
    }

    public String toString() {
        return "EyeCoordinateIndex(leftTail=" + this.leftTail + ", rightTail=" + this.rightTail + ", topLeftCorner=" + this.topLeftCorner + ", topRightCorner=" + this.topRightCorner + ", bottomLeftCorner=" + this.bottomLeftCorner + ", bottomRightCorner=" + this.bottomRightCorner + ")";
    }
}
