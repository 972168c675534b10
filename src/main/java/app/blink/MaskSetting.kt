/*
 * Holds a lower and an upper RGB channel bound as one value.
 */
package app.blink

data class MaskSetting(
    val minRGB: RGBChannel, val maxRGB: RGBChannel
)
