/*
 * Keeps a bounded, time-ordered window of detection frames and groups neighbouring frames with the
 * same boolean state into segments, each with a frame count, a time range and one held frame.
 * addResult drops the oldest frame once the window is full. It then sets the new frame's state by
 * comparing its score with the threshold and with the window's best score, stores it in order, and
 * merges it into a segment, opens a new segment or splits one. findMatch feeds each frame through
 * addResult, then looks for consecutive segments that line up with a pattern. Frames held by
 * segments are released when they are replaced, removed or cleared.
 */
package app.blink

import jp.co.elbelio.ekyc.camera.DetectionClass
import jp.co.elbelio.ekyc.camera.DetectionTarget
import range.Interval

class DetectionWindow(
        val ratio: Double, val threshold: Double,
        val capacity: Int
    ) : SortedList<DetectionClass.Sequence>(arrayOf(), TimestampComparator()) {
    /**
     * Running total of the scores in the list: the new score is added on insert and the oldest
     * score is subtracted on eviction.
     */
    var weightSum = 0.0
    val limit = 4000.0
    /**
     * Runs of equal state kept in time order; each segment owns its lastFrame.
     */
    val segments: ArrayList<Segment> = arrayListOf()

    /**
     * Counts the index positions from the search result for the start to the one for the end, both
     * included: if start is at index 2 and end at index 5, the count is 4.
     */
    fun spanLength(h: Interval): Int {
        return (binarySearch(DetectionClass.Sequence(h.start, 0.0, true))..binarySearch(
            DetectionClass.Sequence(
                h.end, 0.0, true
            )
        )).count()
    }

    fun findMatch(
        result: DetectionTarget.DetectionSettings, pattern: BlinkPattern
    ): BlinkResult {
        var j: Int

        addResult(result)
        val seq = result.detectionOptions!!
        // Only the segment that holds the new frame's timestamp can anchor a match, so no such
        // segment means no match.
        val segmentIndex: Int = (findSegment(seq.timestamp))
        if (segmentIndex == -1) return BlinkResult()
        var i = 0
        // try every pattern position that could line up with the segment of the new frame
        while (i < pattern.stateList.size) {
            if (segments[segmentIndex].successiveState.state == pattern.stateList[i].state) {
                if (segmentIndex < i) {
                    i++
                    continue
                }
                // j is the segment aligned with pattern entry 0 when entry i sits on segmentIndex:
                // segmentIndex 5 and i 2 give j 3.
                j = segmentIndex - i
                // Keeps j + k inside segments for every pattern entry: 6 segments and 3 entries
                // allow j up to 3.
                if (j > segments.size - pattern.stateList.size) {
                    i++
                    continue
                }
                var k = 0
                // a segment of the same state that is shorter than the pattern requires ends the match
                while (k < pattern.stateList.size) {
                    // A segment whose state differs from the pattern entry ends the match as well.
                    if (
                                pattern.stateList[k].state != segments[j + k].successiveState.state ||
                                        pattern.stateList[k].numberOfFrames > segments[j + k].successiveState.numberOfFrames
                    ) break
                    k++
                }
                if (k == pattern.stateList.size) {
                    // Returns a copy, so the segment keeps its own frame.
                    return BlinkResult(true, segments[j + 1].lastFrame.copy())
                }
            }
            i++
        }
        return BlinkResult()
    }

    fun clear() {
        // Segments own their frames, so each is released before the list is dropped.
        segments.forEach { s -> s.lastFrame.release() }
        segments.clear()

        weightSum = 0.0
        list.clear()
    }

    /**
     * Opens a one-frame segment whose range is the frame's single timestamp, and the segment takes
     * ownership of result.
     */
    fun insertAt(i: Int, result: DetectionTarget.DetectionSettings) {
        val seq = result.detectionOptions!!
        val s = SuccessiveState(1, seq.state)
        segments.add(
            i, Segment(
                    s,
                    Interval(seq.timestamp, seq.timestamp),
                    result
                )
        )
    }

    fun addResult(result: DetectionTarget.DetectionSettings): Boolean {
        val seq = result.detectionOptions!!
        if (list.size >= capacity) {
            val oldestSeq = list[0]
            val oldestIndex = findSegment(oldestSeq.timestamp)
            if (oldestIndex != -1) {
                // The oldest frame counts toward its segment; a segment whose count reaches 0 is
                // removed and its frame released.
                segments[oldestIndex].successiveState.numberOfFrames--
                if (segments[oldestIndex].successiveState.numberOfFrames < 1) {
                    segments[oldestIndex].lastFrame.release()
                    segments.removeAt(oldestIndex)
                }
            }
            weightSum -= oldestSeq.score
            val r = binarySearch(oldestSeq)
            if (r >= 0) list.removeAt(r)
        }
        // The maximum is taken after eviction and before insertion, and an empty list gives 0.
        // With threshold 0.5, ratio 0.8 and a maximum of 0.9, a score of 0.75 is true because 0.75
        // > 0.72.
        seq.state = (seq.score > threshold && seq.score > (list.maxByOrNull { it.score }?.score ?: 0.0) * ratio)
        weightSum += seq.score
        var k: Int = binarySearch(seq)
        // A miss returns -(insertion point) - 1, which this turns back into the insertion point.
        if (k < 0) k = -k - 1
        list.add(k, seq)
        val seq2 = result.detectionOptions!!
        if (segments.isEmpty()) {
            insertAt(0, result)
            return seq.state
        }
        // last segment ending no later than the new frame, or -1
        var k2 = segments.size - 1
        // Steps back over segments that end after the new timestamp.
        while (k2 > -1 && seq2.timestamp < segments[k2].timeRange.end) k2--
        when {
            // The frame is at or after the end of the last segment, so it either extends that
            // segment or starts a new one after it.
            k2 == segments.size - 1 -> when {
                seq2.state == segments[k2].successiveState.state -> mergeInto(k2, result)
                else -> insertAt(k2 + 1, result)
            }
            k2 != -1 -> when {
                //in range
                seq2.timestamp > segments[k2 + 1].timeRange.start -> when {
                    //overlap segments
                    seq2.state == segments[k2 + 1].successiveState.state -> mergeInto(k2 + 1, result)
                    seq2.state == segments[k2 + 1].successiveState.state -> {}
                    seq2.timestamp <= segments[k2 + 1].timeRange.start -> {}
                    seq2.timestamp < segments[k2 + 1].timeRange.end -> {
                        //split segments[k+1] into three stages
                        val t: Segment = segments[k2 + 1]
                        val m = binarySearch(seq2)
                        val oldRange = t.timeRange

                        // The head of the split keeps the times up to the frame just before the
                        // new one. Then c (the tail) goes in at k2 + 2, and the new one-frame
                        // segment goes in before c.
                        t.timeRange = Interval(oldRange.start, list[m - 1].timestamp)
                        t.successiveState.numberOfFrames = spanLength(t.timeRange)


                        val c: Segment = Segment(
                            SuccessiveState(
                                spanLength(
                                    Interval(
                                        list[m + 1].timestamp, oldRange.end
                                    )
                                ), list[m + 1].state
                            ), Interval(
                                list[m + 1].timestamp, oldRange.end
                            ), t.lastFrame.copy()
                        )


                        segments.add(k2 + 2, c)
                        insertAt(k2 + 2, result)
                    }
                    else -> {}
                }
                seq2.state == segments[k2].successiveState.state -> {// if equal states
                    mergeInto(k2, result)
                }
                else -> mergeInto(k2 + 1, result)
            }
            else -> when {

                // k2 is -1, so the frame comes before the end of every segment and is joined with
                // the first segment or placed ahead of it.
                seq2.state == segments[k2 + 1].successiveState.state -> mergeInto(k2 + 1, result)
                else -> insertAt(k2 + 1, result)
            }
        }
        return seq.state
    }


    /**
     * Linear scan with both bounds included, and the first segment that matches wins.
     */
    fun findSegment(l: Long): Int {
        for (i in segments.indices) {
            if (l <= segments[i].timeRange.end && segments[i].timeRange.start <= l) return i
        }
        return -1
    }


    /**
     * Does nothing when the states differ. Otherwise it adds one frame, widens the range, and
     * keeps c as lastFrame only when c is the newest frame; an older c is released.
     */
    fun mergeInto(i: Int, c: DetectionTarget.DetectionSettings) {
        val seq = c.detectionOptions!!
        if (seq.state != segments[i].successiveState.state) return
        segments[i].successiveState.numberOfFrames++
        segments[i].timeRange = Interval(
            minOf(segments[i].timeRange.start, seq.timestamp), maxOf(segments[i].timeRange.end, seq.timestamp)
        )
        if (segments[i].timeRange.end != seq.timestamp) {
            c.release()
            return
        }
        segments[i].lastFrame.release()
        segments[i].lastFrame = c
    }


}
