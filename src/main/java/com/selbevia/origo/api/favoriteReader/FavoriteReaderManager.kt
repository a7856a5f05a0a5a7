/*
 * Stores and loads a list of favorite readers as JSON under a single preference key. The key and
 * the fallback value are built at runtime from encoded characters. decode rebuilds a string
 * through pair-wise lookups in a 6x6 table and then XORs every character. loadFavorites also uses
 * a shift, rotate and reverse step before it reads PreferenceStore and parses the value with Gson.
 * The companion holds a lazily created singleton and a ReaderScanner taken from LorvoTorManager.
 * Counters here, in PreferenceStore and in StringCipher are updated modulo 128 as calls proceed,
 * so these methods share mutable static state.
 */
package com.selbevia.origo.api.favoriteReader

import android.graphics.Color
import android.media.AudioTrack
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.activity.h_2

import cipher.DigraphState
import cipher.ShiftState

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.StringReader

import app.log.AndroidLoggerFactory

import org.slf4j.ILoggerFactory
import org.slf4j.Logger

import app.lorvotor.ReaderScanner
import app.lorvotor.LorvoTorManager

import store.PreferenceStore
import store.StringCipher

class FavoriteReaderManager {
    @JvmField
    val logger: Logger

    /**
     * When AudioTrack.getMinVolume() returns 0.0 the key is 30, and Color.green(0) is 0, so the
     * length is 17. That is the same pair saveFavorites passes to decode.
     */
    init {
        val factory: ILoggerFactory = AndroidLoggerFactory.getInstance()
        val simpleName = FavoriteReaderManager::class.java.simpleName
        logger = factory.getLogger(simpleName)
        val minVolume = AudioTrack.getMinVolume()
        val key = ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 30).toByte()
        val length = 17 - Color.green(0)
        val out = arrayOfNulls<Any>(1)
        decode(length, key, out)
        (out[0] as String).intern()
    }

    companion object {
        @JvmField
        var instance: FavoriteReaderManager? = null

        @JvmField
        var client: ReaderScanner? = null

        // control-flow counters
        @JvmField
        var flowState: Int = 0

        @JvmField
        var flowKey: Int = 1

        // 6x6 lookup table used by decode
        @JvmField
        val decodeTable: CharArray = charArrayOf()

        // decodes an obfuscated string through the digraph table and stores it in out[0]
        @JvmStatic
        fun decode(length: Int, key: Byte, out: Array<Any?>) {
            val source = "".toCharArray()
            // Holds DigraphState.lock for the whole decode, because the loop index and the current
            // pair live in static fields of DigraphState that concurrent callers would overwrite.
            val decoded = synchronized(DigraphState.lock) {
                val table = decodeTable
                val result = CharArray(length)
                val pairEnd: Int
                // An odd length leaves the last character without a partner, so that character is
                // only shifted down by key. For example, length 17 sets pairEnd to 16, decodes
                // indices 0 to 15 in pairs and handles index 16 here.
                if (length % 2 != 0) {
                    pairEnd = length - 1
                    result[pairEnd] = (source[pairEnd].code - key).toChar()
                } else {
                    pairEnd = length
                }
                if (pairEnd > 1) {
                    DigraphState.index = 0
                    while (true) {
                        val index = DigraphState.index
                        if (index >= pairEnd) {
                            break
                        }
                        DigraphState.first = source[index]
                        DigraphState.second = source[DigraphState.index + 1]
                        // Two equal characters skip the table and are each shifted down by key.
                        if (DigraphState.first == DigraphState.second) {
                            result[DigraphState.index] = (DigraphState.first.code - key).toChar()
                            result[DigraphState.index + 1] = (DigraphState.second.code - key).toChar()
                        } else {
                            // Each code is split into a row and a column of the 6-wide table: code
                            // 14 gives row 2, column 2, and code 20 gives row 3, column 2.
                            DigraphState.firstRow = DigraphState.first.code / 6
                            DigraphState.firstColumn = DigraphState.first.code % 6
                            DigraphState.secondRow = DigraphState.second.code / 6
                            DigraphState.secondColumn = DigraphState.second.code % 6
                            // Codes 14 and 20 share column 2, so this branch applies; each new row
                            // from h_2.s is recombined as row * 6 + column to index decodeTable.
                            if (DigraphState.firstColumn == DigraphState.secondColumn) {
                                // same column: move both rows
                                DigraphState.firstRow = h_2.s(DigraphState.firstRow, 6, 1, 6)
                                DigraphState.secondRow = h_2.s(DigraphState.secondRow, 6, 1, 6)
                                val firstIndex = DigraphState.firstRow * 6 + DigraphState.firstColumn
                                val secondIndex = DigraphState.secondRow * 6 + DigraphState.secondColumn
                                val position = DigraphState.index
                                result[position] = table[firstIndex]
                                result[position + 1] = table[secondIndex]
                            } else if (DigraphState.firstRow == DigraphState.secondRow) {
                                // same row: move both columns
                                DigraphState.firstColumn = h_2.s(DigraphState.firstColumn, 6, 1, 6)
                                DigraphState.secondColumn = h_2.s(DigraphState.secondColumn, 6, 1, 6)
                                val firstIndex = DigraphState.firstRow * 6 + DigraphState.firstColumn
                                val secondIndex = DigraphState.secondRow * 6 + DigraphState.secondColumn
                                val position = DigraphState.index
                                result[position] = table[firstIndex]
                                result[position + 1] = table[secondIndex]
                            } else {
                                // otherwise swap the columns
                                val firstIndex = DigraphState.firstRow * 6 + DigraphState.secondColumn
                                val secondIndex = DigraphState.secondRow * 6 + DigraphState.firstColumn
                                val position = DigraphState.index
                                result[position] = table[firstIndex]
                                result[position + 1] = table[secondIndex]
                            }
                        }
                        DigraphState.index += 2
                    }
                }
                // Runs over every position after the pair pass, including an odd last one.
                for (index in 0 until length) {
                    result[index] = (result[index].code xor 0x359a).toChar()
                }
                String(result)
            }
            // Returned through out[0] rather than as a return value, so callers cast it to String.
            out[0] = decoded
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun loadFavorites(): List<Any?>? {
            // MeasureSpec.makeMeasureSpec(0, 0) is 0, so keyByte is 30. With a positive
            // zoom-controls timeout, keyLength is 17. These match the arguments saveFavorites
            // gives decode, so reading and writing use the same preference key.
            val keyByte = (View.MeasureSpec.makeMeasureSpec(0, 0) + 30).toByte()
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val keyLength =
                (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 16
            val keyOut = arrayOfNulls<Any>(1)
            decode(keyLength, keyByte, keyOut)
            val key = (keyOut[0] as String).intern()
            // getDefaultSize(0, 0) returns 0, so rotation is 1. edgeSlop shifted right by 16 is 0
            // for any slop below 65536, so offset is 280. Color.red(0) is 0, so length is 2.
            val rotation = View.getDefaultSize(0, 0) + 1
            val offset = (ViewConfiguration.getEdgeSlop() shr 16) + 280
            val length = 2 - Color.red(0)
            val source = "".toCharArray()
            // Locks ShiftState because index, current and rotation are static fields of
            // ShiftState.
            val shiftDecoded = synchronized(ShiftState.lock) {
                val shifted = CharArray(length)
                ShiftState.index = 0
                while (true) {
                    val index = ShiftState.index
                    if (index >= length) {
                        break
                    }
                    ShiftState.current = source[index]
                    // Adding an offset of 280 and then subtracting 188 shifts each code up by 92.
                    shifted[ShiftState.index] = (ShiftState.current.code + offset).toChar()
                    val position = ShiftState.index
                    shifted[position] = (shifted[position].code - 188).toChar()
                    ShiftState.index = position + 1
                }
                // Rotates left by rotation places: the first count characters move to the end and
                // the rest move to the front. With length 2 and rotation 1, [a, b] becomes [b, a].
                if (rotation > 0) {
                    ShiftState.rotation = rotation
                    val copy = CharArray(length)
                    System.arraycopy(shifted, 0, copy, 0, length)
                    val count = ShiftState.rotation
                    System.arraycopy(copy, 0, shifted, length - count, count)
                    val count1 = ShiftState.rotation
                    System.arraycopy(copy, count1, shifted, 0, length - count1)
                }
                // Reverses the rotated array; continuing the example, [b, a] becomes [a, b]. For
                // length 2 and rotation 1 the rotation and the reversal cancel, and only the
                // per-character shift remains.
                val reversed = CharArray(length)
                ShiftState.index = 0
                while (true) {
                    var index = ShiftState.index
                    if (index >= length) {
                        break
                    }
                    reversed[index] = shifted[length - index - 1]
                    index++
                    ShiftState.index = index
                }
                String(reversed)
            }
            val defaultValue = shiftDecoded.intern()
            // Each PreferenceStore access sets one of its counters from the other plus a step
            // constant, modulo 128.
            val storeStep = PreferenceStore.flowKey + 99
            PreferenceStore.flowState = storeStep % 128
            val store = PreferenceStore.getInstance()
            val storeLogger = PreferenceStore.getLogger()
            val builder = StringBuilder()
            val prefixKey = (10 - KeyEvent.normalizeMetaState(0)).toByte()
            val prefixLength = 5 - Color.red(0)
            val prefixOut = arrayOfNulls<Any>(1)
            StringCipher.decodeWithKey(prefixLength, prefixKey, "", prefixOut)
            // The debug line is a decoded prefix, then the preference key, then a decoded suffix,
            // and it is logged before the lookup.
            val message = builder.append((prefixOut[0] as String).intern()).append(key)
            val suffixLength = 20 - ExpandableListView.getPackedPositionChild(0L)
            val suffixOut = arrayOfNulls<Any>(1)
            StringCipher.decodeString(
                "",
                suffixLength, suffixOut
            )
            storeLogger.debug(message.append((suffixOut[0] as String).intern()).toString())
            val loggedStep = PreferenceStore.flowKey + 35
            PreferenceStore.flowState = loggedStep % 128
            val preferences = store.getPreferences()
            val preferencesStep = PreferenceStore.flowKey + 11
            PreferenceStore.flowState = preferencesStep % 128
            // Falls back to the shift-built defaultValue when nothing is stored under key.
            val string = preferences.getString(key, defaultValue)
            val cipherStep = StringCipher.flowKey + 75
            StringCipher.flowState = cipherStep % 128
            val readStep = PreferenceStore.flowState + 1
            PreferenceStore.flowKey = readStep % 128
            if ((if (readStep % 2 == 0) 0 else 1) != 1) {
                val failure = 17 / 0
            }
            val gson = Gson()
            val token = TypeToken.get(FavoriteReaderListType().type)
            // A null string yields a null list without calling Gson; Gson also returns null for
            // empty JSON input.
            val list = (if (string == null) null else gson.fromJson(StringReader(string), token)) as List<Any?>?
            val resultStep = flowKey + 115
            flowState = resultStep % 128
            if (resultStep % 2 != 0) {
                throw NullPointerException()
            }
            return list
        }

        @JvmStatic
        fun saveFavorites(favorites: List<*>) {
            val keyOut = arrayOfNulls<Any>(1)
            decode(17, 30, keyOut)
            val key = (keyOut[0] as String).intern()
            // Writes the whole list as JSON under the key decoded from (17, 30), replacing any
            // earlier value; apply() commits to disk asynchronously.
            PreferenceStore.getInstance().getPreferences().edit().putString(key, Gson().toJson(favorites)).apply()
        }

        @JvmStatic
        fun getInstance(): FavoriteReaderManager? {
            // The first call creates the instance and stores the ReaderScanner from
            // LorvoTorManager, and later calls reuse both. Example of the counter update: a
            // flowState of 100 gives a createStep of 157 and a flowKey of 29.
            if (instance == null) {
                instance = FavoriteReaderManager()
                client = LorvoTorManager.getInstance().getReaderScanner()
                val createStep = flowState + 57
                flowKey = createStep % 128
            }
            val current = instance
            val step = flowKey + 57
            flowState = step % 128
            if ((if (step % 2 != 0) 0 else 1) != 0) {
                return current
            }
            val failure = 97 / 0
            return current
        }

        @JvmStatic
        fun verifyNotEmpty(list: List<*>) {
            val step = flowKey + 23
            flowState = step % 128
            if ((if (step % 2 != 0) 68 else 62) == 68) {
                list.iterator()
                throw NullPointerException()
            }
            // Returns at once for an empty list. Otherwise only the first element is read and
            // passed to h_2.ignore, so one item and many items are handled alike.
            val iterator = list.iterator()
            if (!iterator.hasNext()) {
                val emptyStep = flowKey + 117
                flowState = emptyStep % 128
                return
            }
            val itemStep = flowKey + 7
            flowState = itemStep % 128
            val parity = itemStep % 2
            val item = iterator.next()
            if (parity != 0) {
                h_2.ignore(item)
                throw NullPointerException()
            }
            h_2.ignore(item)
        }

        // counters that TwistAndGoTrigger steps; they guard nothing
        @JvmField
        var stateSeed: Int = 0

        @JvmField
        var stateIndex: Int = 0
    }
}
