package app.nfc.document

import app.nfc.residence.ResidenceCardInfo
import nfc.card.ByteArrayPair

/**
 * Result of readDocumentType: the code, the type found, fields 45 and 46 of a license's data 17,
 * and the residence card info.
 */
class DocumentResult(
    val code: Int,
    val type: DocumentType,
    val licenseData: ByteArrayPair?,
    val residenceCardInfo: ResidenceCardInfo?
)
