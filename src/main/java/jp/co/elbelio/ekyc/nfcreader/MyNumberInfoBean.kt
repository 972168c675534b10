/*
 * Groups one result: a number, image bytes and, for the number, the image and all together, a
 * signature, verifying parameters, hash data and raw data, plus a required result code.
 */
package jp.co.elbelio.ekyc.nfcreader

/**
 * Generated equals compares myNumberImage by array reference, not content, so two beans with equal
 * image bytes in separate arrays are unequal.
 */
@Suppress("ArrayInDataClass")
data class MyNumberInfoBean(
        val myNumber: String = "",
        val myNumberImage: ByteArray = NFCReader.defaultImage(),
        val myNumberSignature: String = "",
        val myNumberVerifyingParams: String = "",
        val myNumberHashData: String = "",
        val myNumberRawData: String = "",
        val myNumberImageSignature: String = "",
        val myNumberImageVerifyingParams: String = "",
        val myNumberImageHashData: String = "",
        val myNumberImageRawData: String = "",
        val myNumberAllSignature: String = "",
        val myNumberAllVerifyingParams: String = "",
        val myNumberAllHashData: String = "",
        val myNumberAllRawData: String = "",
        val resultCode: Int
)
