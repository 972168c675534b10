package app.nfc.mynumber

/** The My Number data that readCardFull reads after the second PIN. */
class CardReadResult(
    val myNumber: ByteArray?,
    val myNumberImage: ByteArray?,
    val imageRawData: ByteArray?,
    val imageSignature: ByteArray?,
    val imageVerifyingParams: ByteArray?,
    val rawData: ByteArray?,
    val signature: ByteArray?,
    val verifyingParams: ByteArray?,
    val hashData: ByteArray?
)
