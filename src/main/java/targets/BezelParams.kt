package targets

/**
 * The BezelParams the ID selfie detection creates is app.blink.BezelParams.
 */
typealias BezelParams = app.blink.BezelParams
