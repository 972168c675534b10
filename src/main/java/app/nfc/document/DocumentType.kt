package app.nfc.document

/** The kind of card readDocumentType found. */
enum class DocumentType {
    FAILED,
    MYNUMBER,
    DRIVER_LICENSE,
    RESIDENCE_CARD,
    UNKNOWN
}
