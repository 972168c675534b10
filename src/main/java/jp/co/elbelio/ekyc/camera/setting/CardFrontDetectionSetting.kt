/*
 * Reads card-front settings by passing the "cardFront" prefix to the inherited loadSettings during
 * construction. It declares no fields of its own.
 */
package jp.co.elbelio.ekyc.camera.setting

import android.content.Context
import java.util.Properties

/**
 * カード表検出の設定パラメータ
 */
open class CardFrontDetectionSetting(properties: Properties, context: Context) : CommonSetting(properties, context) {

    /**
     * コンストラクタ
     * 設定ファイル記載の"cardFront"プレフィクスの項目を読み込む
     */
    init {
        loadSettings("cardFront")
    }

    companion object
}
