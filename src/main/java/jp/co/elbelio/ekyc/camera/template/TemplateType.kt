package jp.co.elbelio.ekyc.camera.template

/** Templates a card target is matched against, by key. */
enum class TemplateType(val key: String) {
    ID_SELFIE_CAR_LICENSE("idSelfieCarLicense"),
    ID_SELFIE_MY_NUMBER("idSelfieMyNumber")
}
