/*
 * Carries one card read as an immutable value: text fields, image byte arrays, signature,
 * verifying-parameter, hash and raw-data strings, and a result code.
 */
package jp.co.elbelio.ekyc.nfcreader

/**
 * Only resultCode is required; the rest default to empty strings, false or
 * NFCReader.defaultImageData(). The generated equals and hashCode compare the ByteArray fields by
 * reference, not by content.
 */
data class MyNumberCardBean(
    val address: String = "",
    val commonName: String = "",
    val dateOfBirth: String = "",
    val expireDate: String = "",
    val gender: String = "",

    val photo: ByteArray = NFCReader.defaultImageData(),

    val isIncludePreviousName: Boolean = false,
    val previousName: String = "",

    val addressImage: ByteArray = NFCReader.defaultImageData(),
    val commonNameImage: ByteArray = NFCReader.defaultImageData(),

    val myNumberCardSignature: String = "",
    val myNumberCardVerifyingParams: String = "",

    val myNumberCardImagesSignature: String = "",
    val myNumberCardImageVerifyingParams: String = "",

    val myNumberCardHashData: String = "",
    val myNumberCardImageHashData: String = "",

    val myNumberCardRawData: String = "",
    val myNumberCardImageRawData: String = "",

    val resultCode: Int
)
