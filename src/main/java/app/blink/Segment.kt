/*
 * Ties one fixed successive state to a time interval and a detection frame, both reassignable.
 */
package app.blink

import range.Interval
import jp.co.elbelio.ekyc.camera.DetectionTarget.DetectionSettings

data class Segment(
        val successiveState: SuccessiveState,
        var timeRange: Interval,
        var lastFrame: DetectionSettings
)
