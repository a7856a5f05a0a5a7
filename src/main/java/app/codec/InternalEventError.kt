/*
 * Builds BaseConfig error records for internal events. Each constructor derives an ErrorType from
 * the error index through resolveIndex. It pairs the error value under indexKey with a second
 * entry under valueKey, holding either 0 or the InternalErrorCode name. The key names and maxIndex
 * live in the companion, which is initialized on first access, before either constructor's super
 * call reads them.
 */
package app.codec

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode

/**
 * 内部事件错误配置，用于构造特定错误索引的事件源。
 *
 * 继承自 [BaseConfig]，错误描述由 [resolveIndex] 根据错误索引生成，
 * 第二个键的值为 0 或内部错误码名称。
 */
class InternalEventError : BaseConfig {

    /**
     * 构造方法，第二个键的值固定为 0。
     *
     * @param errorValue 错误值
     * @param errorIndex 错误索引，若大于最大索引则使用越界描述
     */
    constructor(errorValue: Int, errorIndex: Int) : super(
            resolveIndex(errorIndex),
            arrayOf(
                    Pair(indexKey, errorValue),
                    Pair(valueKey, 0)
            )
    )

    /**
     * 构造方法，第二个键的值为内部错误码名称。
     *
     * @param errorValue 错误值
     * @param errorIndex 错误索引
     * @param code       内部错误码
     */
    constructor(errorValue: Int, errorIndex: Int, code: InternalErrorCode) : super(
            resolveIndex(errorIndex),
            arrayOf(
                    Pair(indexKey, errorValue),
                    Pair(valueKey, code.name)
            )
    )

    /**
     * 静态伴生对象，用于持有索引字段名和最大索引值。
     */
    companion object {
        /**
         * 配置中表示错误索引的键名。
         */
        private var indexKey = StringDecoder.decodeThreeKey("",
                (AlphaKeySource.seed() xor 0xE2AD9229.toInt()).toChar(),
                (AlphaKeySource.seed() xor 0xE2AD9253.toInt()).toChar(),
                (GammaKeySource.seed() xor 0xC160DC99.toInt()).toChar())

        /**
         * 配置中表示错误值的键名。
         */
        private var valueKey = StringDecoder.decodeThreeKey("",
                (AlphaKeySource.seed() xor 0xE2AD92FB.toInt()).toChar(),
                (GammaKeySource.seed() xor 0xC160DCBD.toInt()).toChar(),
                (DeltaKeySource.seed() xor 0x478FAD1C).toChar())

        /**
         * 支持的最大错误索引。
         */
        private var maxIndex = 2

        // Runs after the property initializers above, so indexKey and valueKey end up holding the
        // decodeTwoKey results, and those are the names both constructors use. maxIndex stays 2.
        init {
            indexKey = StringDecoder.decodeTwoKey("",
                    (GammaKeySource.seed() xor 0xC160DC79.toInt()).toChar(),
                    (AlphaKeySource.seed() xor 0xE2AD92D3.toInt()).toChar())
            valueKey = StringDecoder.decodeTwoKey("",
                    (DeltaKeySource.seed() xor 0x478FAD8D).toChar(),
                    (AlphaKeySource.seed() xor 0xE2AD92D3.toInt()).toChar())
            maxIndex = 2
        }

        /**
         * 根据错误索引返回对应的错误类型。
         *
         * 若索引大于 [maxIndex]，则返回越界描述；否则根据索引生成消息。
         *
         * @param index 错误索引
         * @return 对应消息的 [EventSource.ErrorType]
         */
        private fun resolveIndex(index: Int): EventSource.ErrorType = when {
            // Only indices above maxIndex (2) are out of range. For example, 3 gives outOfRange,
            // while 2 gives fromMessage of the decoded prefix followed by "2". Negative indices
            // also take the else branch, so -1 appends "-1".
            index > maxIndex -> EventSource.ErrorType.outOfRange
            else -> EventSource.ErrorType.fromMessage(
                    StringDecoder.decodeTwoKey("",
                            (AlphaKeySource.seed() xor 0xE2AD9228.toInt()).toChar(),
                            (GammaKeySource.seed() xor 0xC160DC9C.toInt()).toChar()) + index
            )
        }
    }
}
