package app.keys

import com.assaabloy.mobilekeys.api.tsm.Environment

/** The SDK's server environments by stored id; an unknown id falls back to production. */
enum class EnvironmentType(val code: Int) {
    SANDBOX(8),
    PREVIEW(9),
    TEST(10),
    PRODUCTION(11),
    STAGING(12),
    LEGACY(101),
    /**
     * Stands for any unknown id and maps to production.
     */
    FALLBACK(-1);

    val environment: Environment
        get() = when (this) {
            SANDBOX -> KeyEnvironment.SANDBOX
            PREVIEW -> KeyEnvironment.PREVIEW
            TEST -> KeyEnvironment.TEST
            // FALLBACK shares production's environment, so an unknown id still resolves to a
            // working one.
            PRODUCTION, FALLBACK -> KeyEnvironment.PRODUCTION
            STAGING -> KeyEnvironment.STAGING
            LEGACY -> KeyEnvironment.LEGACY
        }

    companion object {
        // Counters that their readers test for even or odd.
        @JvmField
        var counterA = 0

        @JvmField
        var counterB = 0
    }
}
