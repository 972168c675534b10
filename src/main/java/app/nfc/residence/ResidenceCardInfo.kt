package app.nfc.residence

/** Residence card probe result. */
class ResidenceCardInfo(val code: Int)
