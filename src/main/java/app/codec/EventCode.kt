package app.codec

/** Statistics event carrying an SDK event code. */
class EventCode(code: Int) : BaseConfig(ConfigSource.Holder("event_code"), "code" to code)
