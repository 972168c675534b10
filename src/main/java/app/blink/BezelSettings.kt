/*
 * Bundles edge, bezel and geometric parameters into one value, and its string form shows all
 * three.
 */
package app.blink

data class BezelSettings(
    val edgeParam: EdgeParams,
    val bezelParams: BezelParams,
    val geometricSettings: GeometricSettings
) {
    override fun toString(): String =
        "BezelSettings(edgeParam=$edgeParam, bezelParams=$bezelParams, geometricSettings=$geometricSettings)"
}
