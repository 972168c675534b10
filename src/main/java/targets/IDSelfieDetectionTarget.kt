package targets

/**
 * The IDSelfieDetectionTarget the ID selfie detection creates is app.detection.IdSelfieTarget.
 */
typealias IDSelfieDetectionTarget = app.detection.IdSelfieTarget
