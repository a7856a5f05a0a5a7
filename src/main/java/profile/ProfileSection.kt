package profile

/** A section of a profile file: its type, its contents and whether they are written compressed. */
class ProfileSection(
    @JvmField val type: Int,
    @JvmField val contents: ByteArray,
    @JvmField val needsCompression: Boolean,
)
