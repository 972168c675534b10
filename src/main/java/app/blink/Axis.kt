package app.blink

/**
 * Image axis along which a line is offset.
 */
enum class Axis {
    X, Y
}
