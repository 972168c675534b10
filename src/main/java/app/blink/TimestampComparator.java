/*
 * Orders detection timestamps in ascending order by their Long value; for 5 and 9, compareTo
 * returns a negative number, so 5 sorts first.
 */
package app.blink;

import java.util.Comparator;

import jp.co.elbelio.ekyc.camera.DetectionClass;

public final class TimestampComparator implements Comparator<DetectionClass.Timestamp> {
    @Override
    public int compare(DetectionClass.Timestamp first, DetectionClass.Timestamp second) {
        Long timestamp = first.getTimestamp();
        Long otherTimestamp = second.getTimestamp();
        // The same instance compares as equal without calling compareTo.
        if (timestamp != otherTimestamp) {
            // If only one timestamp is null, compareTo throws NullPointerException; two nulls pass
            // the reference check above and give 0.
            return timestamp.compareTo(otherTimestamp);
        }
        return 0;
    }
}
