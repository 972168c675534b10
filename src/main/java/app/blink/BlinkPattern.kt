/*
 * Holds a mutable list of successive states and a private integer setting that defaults to 1.
 */
package app.blink

data class BlinkPattern(
        private val stateToTakeFrame: Int = 1,
        val stateList: MutableList<SuccessiveState>) {

}
