package range

/**
 * Closed time interval from start to end, both inclusive.
 */
data class Interval(val start: Long, val end: Long)
