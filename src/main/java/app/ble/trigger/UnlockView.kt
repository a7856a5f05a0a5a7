package app.ble.trigger

import com.assaabloy.mobilekeys.api.ble.OpeningResult
import com.assaabloy.mobilekeys.api.ble.Reader
import com.selbevia.origo.api.ble.OrigoOpeningStatus
import com.selbevia.origo.api.ble.OrigoOpeningType

/**
 * Shows what happens while a reader is opened: [ReaderConnectionHandler] calls it when an opening starts, fails
 * or ends. A view that shows nothing leaves these as they are.
 */
interface UnlockView {
    /**
     * The defaults are empty, so an implementer overrides only the calls it needs. The opening
     * type and status may be null.
     */
    fun showStatusView(reader: Reader, openingType: OrigoOpeningType?) {}

    fun showStatusView(reader: Reader, openingType: OrigoOpeningType?, openingStatus: OrigoOpeningStatus?) {}

    fun hideStatusView(reader: Reader, openingResult: OpeningResult) {}
}
