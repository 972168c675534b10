package app.blink

/**
 * Quadrant of a direction around a point, numbered 1 to 4 counter-clockwise from the positive x
 * axis.
 */
enum class LineEnd(val index: Int) {
    First(1), Second(2), Third(3), Fourth(4)
}
