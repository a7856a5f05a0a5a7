/*
 * Wraps an SDK error code as a BaseConfig with the fixed sdkError type and a single entry mapping
 * codeKey to the given code. The companion supplies that key when the super call builds the entry,
 * and getCodeKey exposes the same name to callers.
 */
package app.codec

/**
 * SDK 内部错误码，继承自 [BaseConfig]，
 * 错误描述为固定基础消息，错误值为传入的 [code].
 *
 * @param code 具体的内部错误码值
 */
class SdkErrorCode(code: Int) : BaseConfig(
        EventSource.ErrorType.sdkError,
        arrayOf(Pair(codeKey, code))
) {
    /**
     * 静态伴生对象，用于持有错误码字段名的可读获取器。
     */
    companion object {
        /**
         * 错误码在 [Pair] 中的键名。
         */
        private var codeKey = StringDecoder.decodeTwoKey("",
                (AlphaKeySource.seed() xor 0xE2AD92B4.toInt()).toChar(),
                (BetaKeySource.seed() xor 0xB6197161.toInt()).toChar())

        /**
         * Replaces the value from the initializer above, so both the constructor's entry and
         * getCodeKey() use the decodeThreeKey result.
         */
        init {
            codeKey = StringDecoder.decodeThreeKey("",
                    (GammaKeySource.seed() xor 0xC160DC04.toInt()).toChar(),
                    (GammaKeySource.seed() xor 0xC160DCA6.toInt()).toChar(),
                    (BetaKeySource.seed() xor 0xB6197160.toInt()).toChar())
        }

        /**
         * 读取错误码字段名。
         *
         * @return 错误码键名
         */
        fun getCodeKey(): String = codeKey
    }
}
