package app.blink;

import java.util.Comparator;

import jp.co.elbelio.ekyc.camera.DetectionClass;

public final class TimestampComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        // Any other element type throws ClassCastException. A single null timestamp throws
        // NullPointerException; two nulls compare as equal.
        Long timestamp = ((DetectionClass.BackClickListener) first).getTimestamp();
        Long otherTimestamp = ((DetectionClass.BackClickListener) second).getTimestamp();
        // The same instance compares as equal without calling compareTo.
        if (timestamp != otherTimestamp) {
            return timestamp.compareTo(otherTimestamp);
        }
        return 0;
    }
}
