/*
 * An immutable record of card details; each text field defaults to empty, so only resultCode is
 * required.
 */
package jp.co.elbelio.ekyc.nfcreader

data class CardTypeInfoBean(
    val cardType: String = "",
    val version: String = "",
    val issueDate: String = "",
    val expireDate: String = "",
    val manufacturerID: String = "",
    val encryptionID: String = "",
    val resultCode: Int
)
