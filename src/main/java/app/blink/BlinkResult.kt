/*
 * Defaults to an unmatched result with no detection settings attached.
 */
package app.blink

import jp.co.elbelio.ekyc.camera.DetectionTarget.DetectionSettings

data class BlinkResult(
        val isMatched: Boolean = false,
        val result: DetectionSettings? = null
)
