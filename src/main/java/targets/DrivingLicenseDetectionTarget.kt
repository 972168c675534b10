package targets

/**
 * The DrivingLicenseDetectionTarget the ID selfie detection creates is app.detection.CameraDetector.
 */
typealias DrivingLicenseDetectionTarget = app.detection.CameraDetector
