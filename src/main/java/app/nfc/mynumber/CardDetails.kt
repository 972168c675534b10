package app.nfc.mynumber

/**
 * The card print data of a My Number card as readCardBasic and readCardFull return it. Every field
 * but code and hasPreviousName is null when code is not 0. Texts are UTF-8 bytes.
 */
class CardDetails(
    val code: Int,
    val commonName: ByteArray?,
    val previousName: ByteArray?,
    val address: ByteArray?,
    val dateOfBirth: ByteArray?,
    val gender: ByteArray?,
    val expireDate: ByteArray?,
    val commonNameImage: ByteArray?,
    val addressImage: ByteArray?,
    val photo: ByteArray?,
    val hasPreviousName: Boolean,
    val imageRawData: ByteArray?,
    val imageSignature: ByteArray?,
    val imageVerifyingParams: ByteArray?,
    val rawData: ByteArray?,
    val signature: ByteArray?,
    val verifyingParams: ByteArray?,
    val hashData: ByteArray?
) {
    /** SHA-256 of the three image key groups of data 5498 (CardUtil's sha256Digest). */
    var imageHashData: ByteArray? = null
}
