package profile

import java.util.TreeMap

/** The profile of one dex file: its classes and its methods with their flags. */
class DexProfile(
    @JvmField val apkName: String,
    @JvmField val dexName: String,
    @JvmField val dexChecksum: Long,
    @JvmField var classSetSize: Int,
    @JvmField val hotMethodRegionSize: Int,
    @JvmField val numMethodIds: Int,
    @JvmField var classIds: IntArray,
    @JvmField val methods: TreeMap<Int, Int>,
) {
    /**
     * Not a constructor parameter; it starts at 0 and is set after construction.
     */
    @JvmField
    var typeIdCount: Long = 0
}
