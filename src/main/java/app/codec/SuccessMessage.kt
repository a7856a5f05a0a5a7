package app.codec

/** Statistics event of a finished endpoint setup. */
class SuccessMessage : BaseConfig(ConfigSource.Holder("setup_success"))
