package app.codec

import com.assaabloy.mobilekeys.api.MobileKeys

/** The SDK's own key service ([MobileKeys]), which also holds the statistics reporter. */
interface ApiLorvoTor : MobileKeys {
    /**
     * By default errorReporter returns this same object, so when this is null there is no error
     * reporter either.
     */
    val eventReporter: EventReporter?

    val errorReporter: ErrorReporter?
        get() = eventReporter
}
