/*
 * Callback that, on a successful ApiResult, parses the body with Gson into a ValidEventFilter,
 * stores it on the EventStore and saves its events as a string set in the store's preferences. An
 * unsuccessful result leaves the store unchanged.
 */
package app.codec

import com.assaabloy.mobilekeys.api.internal.statistics.ValidEventFilter
import kotlin.jvm.internal.Lambda

/**
 * Extending Lambda with arity 1 and the function type lets this object be passed wherever a
 * one-argument ApiResult callback is expected.
 */
class EventSaveAction(@JvmField val store: EventStore) : Lambda<Unit>(1), (ApiResult) -> Unit {
    override fun invoke(result: ApiResult) = saveEvents(result)

    fun saveEvents(result: ApiResult) {
        if (result.isSuccessful()) {
            val validLogFilter: ValidEventFilter = com.google.gson.Gson().fromJson(result.getBody(), ValidEventFilter::class.java)
            store.validEventFilter = validLogFilter
            store.preferences.edit().apply {
                putStringSet(StringDecoder.decodeThreeKey("",
                        (AlphaKeySource.seed() xor 0xE2AD92F5.toInt()).toChar(),
                        (DeltaKeySource.seed() xor 0x478FADFC).toChar(),
                        (GammaKeySource.seed() xor 0xC160DC9D.toInt()).toChar()), store.validEventFilter.getEvents())
            }.apply()
        }
    }
}
