/*
 * Holds a segment as its two endpoints and derives from them a direction angle in degrees, a slope
 * and a y-intercept. slope() is the tangent of angle(), and yIntercept() builds on slope().
 * LineEquation, built from a segment, sorts points to either side of its line for the rectangle
 * and bisector tests. Intersections treat both segments as unbounded lines, and the midpoint
 * offsets from that crossing feed bisectorAngle.
 */
package app.blink

import org.opencv.core.Point
import org.opencv.core.Rect
import app.vision.LineDetector
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

class LineSegment(startPoint: Point, endPoint: Point) {

    val angles = LineDetector(1)
    val points: Array<Point>

    companion object {
        @JvmStatic
        fun distance(d1: Point, d2: Point): Double {
            return sqrt(d2.y.minus(d1.y).pow(2.0) + (d2.x.minus(d1.x).pow(2.0)))
        }
    }

    init {
        this.points = arrayOf(startPoint, endPoint)
    }

    /**
     * Result lies between -180 and 180 degrees; when both endpoints are equally far from the
     * origin, points[0] is the start.
     */
    fun angle(): Double {
        val d = this.points
        // The point nearer to the origin is taken as the start of the direction
        val magnitude = sqrt((d[0].x * d[0].x) + (d[0].y * d[0].y))
        val magnitude2 = sqrt((d[1].x * d[1].x) + (d[1].y * d[1].y))
        val origin = if (magnitude <= magnitude2) d[0] else d[1]
        val target = if (d[0] == origin) d[1] else d[0]
        return atan2(target.y.minus(origin.y), target.x.minus(origin.x)) * 57.29577951308232
    }

    fun angleTo(other: LineSegment): Double {
        val angle = abs(this.angle() - other.angle())
        // Folds the raw difference into 0..180; for example 170 and -170 differ by 340, which is
        // reported as 20.
        return if (angle > 180.0) 360.0 - angle else angle
    }

    fun pointAlong(d: Double, point: Point, axis: Axis): Point {
        val referenceLine = LineSegment(Point(0.0, 0.0), when (axis) {
            Axis.X -> Point(10.0, 0.0)
            Axis.Y -> Point(0.0, 10.0)
        })
        val degAngle = angleTo(referenceLine)
        val radAngle = degAngle * Math.PI / 180
        // Uses the unsigned angle to the chosen axis, so a horizontal segment with Axis.X gives
        // angle 0 and moves point by (0, d).
        return Point(point.x + (d * if (axis == Axis.Y) Math.cos(radAngle) else sin(radAngle)), point.y + (d * if (axis == Axis.X) Math.cos(radAngle) else sin(radAngle)))
    }

    /**
     * True when the rectangle's top-left corner and line's first endpoint get the same side value
     * from this segment's line; no other corner is checked.
     */
    fun crossesRect(line: LineSegment, newRect: Rect): Boolean {
        val corner1 = Point(newRect.x.toDouble(), newRect.y.toDouble())
        val equation = LineEquation(this)
        val side1 = equation.sideOf(corner1)
        val side2 = equation.sideOf(line.points[0])
        return side1 == side2
    }

    fun intersectsRect(newRect: Rect): Boolean {
        val x = newRect.x.toDouble()
        val y = newRect.y.toDouble()
        val right = (newRect.x + newRect.width).toDouble()
        val bottom = (newRect.y + newRect.height).toDouble()
        val tl = Point(x, y)
        val bl = Point(x, bottom)
        val tr = Point(right, y)
        val br = Point(right, bottom)
        val lines = arrayOf(
            LineSegment(tl, bl),
            LineSegment(tl, tr),
            LineSegment(bl, br),
            LineSegment(tr, br)
        )
        lines.forEach {
            val eq = LineEquation(this)
            // A product of zero or less means the edge straddles or touches this segment's
            // unbounded line.
            if (eq.sideOf(it.points[0]) * eq.sideOf(it.points[1]) <= 0) {
                return true
            }
        }
        return false
    }

    fun yIntercept(): Double {
        return this.points[0].y - (slope() * this.points[0].x)
    }

    fun distanceTo(other: LineSegment): Double {
        val isVertical = angle().absoluteValue == 90.0
        val m1 = slope()
        val b1 = yIntercept()
        val isVertical2 = other.angle().absoluteValue == 90.0
        val m2 = other.slope()
        // For a vertical segment the result is the x gap between the first endpoints.
        return if (isVertical || isVertical2) (this.points[0].x - other.points[0].x).absoluteValue
        else {
            val d2 = LineSegment(Point(0.0, 0.0), Point(0.0, 10.0))
            val d3 = (b1 - other.yIntercept()).absoluteValue
            val deg = angleTo(d2)
            // Treats the lines as parallel: the intercept gap times the sine of the angle to the y
            // axis gives their perpendicular distance, so y=2 and y=5 give 1 × 3 = 3.
            sin(deg * Math.PI / 180) * d3
        }
    }

    fun intersection(other: LineSegment): Point? {
        val d1 = this.points[0]
        val d2 = this.points[1]
        val d3 = other.points[0]
        val d4 = other.points[1]
        val dx = d4.x - d3.x
        val dy = d4.y - d3.y
        // Ratio of signed triangle areas gives the position along this segment
        val area1 = (((d1.y - d3.y) * dx) - ((d1.x - d3.x) * dy)) / 2
        val area2 = ((dx * (d3.y - d2.y)) - (dy * (d3.x - d2.x))) / 2 + area1
        // Zero means the segments are parallel or collinear, so there is no single crossing.
        if (area2 == 0.0) {
            return null
        }
        // The point may lie beyond either segment: (0,0)-(2,0) against (1,-1)-(1,1) gives area1 1,
        // area2 2 and point (1,0).
        return Point((d2.x - d1.x) * area1 / area2 + d1.x, (d2.y - d1.y) * area1 / area2 + d1.y)
    }

    fun slope(): Double {
        val angle = angle()
        // At exactly ±90° this tangent is large but finite, so verticality is tested on the angle
        // instead.
        return tan(0.017453292519943295 * angle)
    }

    fun bisectorAngle(other: LineSegment): LineEnd? {
        val thisEquation = LineEquation(this)
        val otherSplit = thisEquation.sideOf(other.points[0]) * thisEquation.sideOf(other.points[1]) < 0
        val otherEquation = LineEquation(other)
        val thisSplit = otherEquation.sideOf(this.points[0]) * otherEquation.sideOf(this.points[1]) < 0
        // If either segment's endpoints lie strictly on opposite sides of the other's line, there
        // is no result.
        if (otherSplit) return null
        if (thisSplit) return null
        val offset1 = midpointOffsetFrom(other)
        val offset2 = other.midpointOffsetFrom(this)
        if (offset1 == null || offset2 == null) return null
        // The summed offsets from the crossing point give a direction between the segments, and
        // its angle in degrees goes to LineDetector.quadrantOf.
        val addedOffsets = Point(offset1.x + offset2.x, offset1.y + offset2.y)
        val angle = atan2(addedOffsets.y, addedOffsets.x) * 57.29577951308232
        return LineDetector.quadrantOf(angle)
    }

    fun midpointOffsetFrom(other: LineSegment): Point? {
        var offset = intersection(other)
        if (offset == null) return null
        var midpoint = Point((points[0].x + points[1].x) / 2, (points[0].y + points[1].y) / 2)
        // This is the vector from the lines' intersection to this segment's midpoint, and it is
        // null when the lines are parallel.
        offset = Point(midpoint.x - offset.x, midpoint.y - offset.y)
        return offset
    }
}
