/*
 * Turns a segment into slope-intercept form and reports which side of that line a point lies on.
 * When the segment's angle is exactly ±90 degrees, it compares x values instead.
 */
package app.blink

import org.opencv.core.Point
import kotlin.math.absoluteValue

class LineEquation {

    val slope: Double
    val intercept: Double

    var vertical: Boolean = false

    var verticalX: Double = 0.0

    constructor() {
        this.slope = 65.0 / 120.0
        this.intercept = 26.0
    }

    constructor(line: LineSegment) {
        if (line.angle().absoluteValue == 90.0) {
            vertical = true
            verticalX = line.points[0].x
            slope = line.slope()
            intercept = line.yIntercept()
        } else {
            slope = line.slope()
            intercept = line.yIntercept()
        }
    }

    constructor(point1: Point, point2: Point) : this(LineSegment(point1, point2))

    fun sideOf(point: Point): Int {
        // With slope 1 and intercept 0, point (2,5) gives delta 3 and side 1; gaps under 0.0001
        // count as on the line.
        val delta: Double = if (!vertical) point.y - ((point.x * slope) + intercept) else point.x - verticalX
        return when {
            delta.absoluteValue < 0.0001 -> 0
            delta > 0 -> 1
            else -> -1
        }
    }
}
