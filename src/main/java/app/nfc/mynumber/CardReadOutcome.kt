package app.nfc.mynumber

/** Result of readCardFull: the code, and both parts only when the code is 0. */
class CardReadOutcome(
    val code: Int,
    val details: CardDetails?,
    val result: CardReadResult?
)
