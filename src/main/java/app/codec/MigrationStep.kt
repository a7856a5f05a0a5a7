package app.codec

import com.assaabloy.mobilekeys.api.MobileKeysCallback

/** One step of the key migration ([KeyMigrator]). */
interface MigrationStep {
    /**
     * A step hands on either a CallbackResult, so the migration continues with the caller's
     * callback, or a SimpleResult, which ends the migration with that outcome. The step's outcome
     * can also be reported through the success and failure events.
     */
    fun execute(): MigrationResult
}

/** What a migration step hands on. */
interface MigrationResult

/** The migration goes on with the caller's callback. */
class CallbackResult(val callback: MobileKeysCallback) : MigrationResult

/** The migration ends with the given outcome. */
class SimpleResult(val success: Boolean) : MigrationResult

/** Statistics event: the keys that were migrated. */
class MigrationSuccessEvent(keys: List<String>) :
    BaseConfig(ConfigSource.Holder("migration_success"), "keys" to keys)

/** Statistics event: the keys migrated before a key failed, and that key. */
class MigrationFailureEvent(keys: List<String>, failedKey: String) :
    BaseConfig(ConfigSource.Holder("migration_failure"), "keys" to keys, "failed_key" to failedKey)
