package jp.co.elbelio.ekyc.nfcreader

/** Which PIN NFCReader.setPin stores. */
enum class NFCSetPinKey {
    MYNUMBERCARD_CARDPRINTINFO_PIN,
    MYNUMBERCARD_MYNUMBER_PIN,
    DRIVERLICENSE_PIN1,
    DRIVERLICENSE_PIN2
}
