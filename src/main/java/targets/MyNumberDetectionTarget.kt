package targets

/**
 * The MyNumberDetectionTarget the ID selfie detection creates is app.detection.CardImageProcessor.
 */
typealias MyNumberDetectionTarget = app.detection.CardImageProcessor
