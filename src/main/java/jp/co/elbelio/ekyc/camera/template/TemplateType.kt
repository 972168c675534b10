package jp.co.elbelio.ekyc.camera.template

/** Templates a card target is matched against; key is the target's mode (setMode). */
enum class TemplateType(val key: Int) {
    ID_SELFIE_CAR_LICENSE(1),
    ID_SELFIE_MY_NUMBER(1)
}
