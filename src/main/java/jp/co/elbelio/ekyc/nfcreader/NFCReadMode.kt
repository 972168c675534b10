package jp.co.elbelio.ekyc.nfcreader

/**
 * What an NFCReader reads: the driver's license, the My Number card's print data, or the print
 * data together with the My Number.
 */
enum class NFCReadMode {
    DRIVERLICENSE,
    MYNUMBERCARD,
    CARDPRINTINFOANDMYNUMBERINFO
}
