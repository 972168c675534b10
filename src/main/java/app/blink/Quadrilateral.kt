/*
 * Builds line equations for the edges A→B, B→C, C→D and D→A. It accepts only corners where A and C
 * share an x value and B and D share a y value.
 */
package app.blink

import app.exceptions.DegenerateLineException
import org.opencv.core.Point
import kotlin.math.absoluteValue

class Quadrilateral(
    val pointA: Point,
    val pointB: Point,
    pointC: Point,
    val pointD: Point) {

    val lineAB: LineEquation
    val lineBC: LineEquation
    val lineCD: LineEquation
    val lineDA: LineEquation

    init {
        // Gaps up to 1e-09 are tolerated; anything larger throws DegenerateLineException.
        if ((pointA.x - pointC.x).absoluteValue > 1e-09) {
            throw DegenerateLineException()
        }
        if ((pointB.y - pointD.y).absoluteValue > 1e-09) {
            throw DegenerateLineException()
        }
        lineAB = LineEquation(pointA, pointB)
        lineBC = LineEquation(pointB, pointC)
        lineCD = LineEquation(pointC, pointD)
        lineDA = LineEquation(pointD, pointA)
    }
}
