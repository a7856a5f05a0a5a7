/*
 * Tracks scanned devices by address in an insertion-ordered synchronized map and counts how many
 * entries have an active status. Each scan record goes through addOrUpdate, which creates or
 * updates the entry, tells the monitor about the new state and hands a subclass-merged snapshot to
 * observers. The cleaner is given removeExpired to drop stale entries and keep the count and
 * monitor in step.
 */
package app.codec

import app.strings.StringHelpers
import java.util.Collections
import java.util.LinkedHashMap
import org.slf4j.LoggerFactory

abstract class BeaconCache<T : BeaconEntry>(
    private val config: BleEnvironment,
    executor: GattExecutor,
    private val observers: ObserverList,
    private val monitor: ScanMonitor
) {
    private val logger = LoggerFactory.getLogger(BeaconCache::class.java)!!
    private val entries: MutableMap<String, T> = Collections.synchronizedMap(LinkedHashMap())
    /**
     * Number of entries whose status is active; raised and lowered in addOrUpdate and
     * removeExpired, and reset by clear.
     */
    private var activeCount = 0
    private val cleaner = EntryCleaner(entries, this::removeExpired)
    private val scheduler = ScanScheduler(executor, cleaner, config.scanCleanupInterval())
    private val vendorData = VendorData(config.defaultAdvertisementVendorData())

    abstract fun createEntry(addr: String, vendorInfo: VendorInfo): T

    abstract fun mergeSnapshot(entry: T): T

    open fun start() {
        scheduler.schedule()
    }

    open fun stop() {
        scheduler.schedule()
        stopScheduler()
    }

    fun addOrUpdate(record: ScanRecord): T {
        var first = false
        // Captured before insertion, so onFirstEntry fires only when this call adds to an empty
        // map.
        val wasEmpty = entries.isEmpty()
        val addr = record.address()
        val vendorInfo = vendorData.lookupVendor(record.advertisement())
        var entry = entries[addr]
        if (entry == null) {
            entry = createEntry(addr, vendorInfo)
            if (entry.state().status().isActive) {
                activeCount++
            }
            entries[addr] = entry
            first = true
        }
        if (!first) {
            // Keep the active counter in step when a known entry changes its active state
            val wasActive = entry.state().status().isActive
            // Stored status is read before entry.update overwrites it; stored inactive and
            // incoming active raises the count by one.
            val isActive = vendorInfo.status().isActive
            if (wasActive != isActive) {
                if (isActive) activeCount++ else if (wasActive) activeCount--
            }
        }
        entry.update(record, vendorInfo, config.rssiSensitivity())
        if (wasEmpty) monitor.onFirstEntry()
        if (activeCount > 0) monitor.onActive() else monitor.onIdle()
        val snapshot = mergeSnapshot(entry)
        if (first) {
            observers.notifyAdded(snapshot)
        } else {
            observers.notifyUpdated(snapshot)
        }
        return snapshot
    }

    // Drops every entry not seen within the scan timeout before the given time
    fun removeExpired(timeNow: Long) {
        val wasEmpty = entries.isEmpty()
        // With a timeout of 10000 and timeNow 50000, oldest is 40000: an entry last seen at 39999
        // is removed, one at 40000 is kept.
        val oldest = timeNow - config.scanTimeout()
        entries.entries.removeAll { (_, entry) ->
            var remove = false
            if (oldest > entry.record().lastSeen()) {
                if (entry.state().status().isActive) {
                    activeCount--
                    if (activeCount < 1) {
                        monitor.onIdle()
                    }
                }
                observers.notifyRemoved(mergeSnapshot(entry))
                remove = true
            }
            remove
        }
        // onEmpty fires only when this pass emptied a map that held entries.
        if (entries.isEmpty() && !wasEmpty) {
            monitor.onEmpty()
        }
    }

    open fun clear() {
        entries.clear()
        activeCount = 0
    }

    /**
     * Scans every value with StringHelpers.matches instead of a direct key lookup.
     */
    fun findByAddress(addr: String): T? =
        entries.values.firstOrNull { e -> StringHelpers.matches(e.address(), addr) }

    val sortedEntries: List<T>
        get() = entries.values.sortedByDescending { e -> e.record().rank() }

    private fun stopScheduler() {
        scheduler.cancel()
    }
}
