/*
 * Orders several kinds of values, with kind choosing the rule: views by elevation or top, prefetch
 * tasks, Comparable values, constructors, strings and Bluetooth scan results. Each branch casts
 * both arguments to its own type, so a mismatched kind throws ClassCastException. INSTANCE uses
 * kind 6, which falls to the scan-result branch.
 */
package app.sort

import android.bluetooth.le.ScanResult
import android.view.View
import f1.PrefetchTask
import androidx.core.view.ViewCompat
import java.lang.reflect.Constructor
import java.util.Comparator

class ViewOrderComparator(
	kind: Int
) : Comparator<Any?> {

	val kind: Int = kind

	companion object {
		@JvmField
		val INSTANCE = ViewOrderComparator(6)
	}

	fun compareViews(
		view: View,
		view2: View
	): Int = when (kind) {
		0 -> {
			val z: Float = ViewCompat.getZ(view)
			val z2: Float = ViewCompat.getZ(view2)
			// Larger z sorts first, so views are ordered by descending z.
			when {
				z > z2 -> -1
				z < z2 -> 1
				else -> 0
			}
		}

		else -> run {
			val top = view.top
			val top2 = view2.top
			top - top2
		}
	}

	override fun compare(
		first: Any?,
		second: Any?,
	): Int { return when (kind) {
		0 -> compareViews(first as View, second as View)
		1 -> {
			val task = first as PrefetchTask
			val task2 = second as PrefetchTask
			// The first condition is true exactly when just one of the two tasks has a view.
			when {
				// Tasks with a view sort before those without one.
				if (task.view == null) task2.view != null
				else task2.view == null
				->
					if (task.view != null) -1
					else 1

				// Next, immediate tasks sort first, then higher velocity, then a shorter distance.
				task.immediate != task2.immediate ->
					if (task.immediate) -1
					else 1

				else -> {
					(task2.viewVelocity - task.viewVelocity)
						.takeIf { it != 0 }
						?: (task.distanceToItem - task2.distanceToItem)
				}
			}
		}

		2 -> compareViews(first as View, second as View)
		3 -> (first as Comparable<Any?>).compareTo(second as Comparable<*>)

		4 -> {
			// The arguments are swapped, so constructors with more parameters sort first: 3
			// against 1 gives 1.compareTo(3) = -1.
			val constructor = second as Constructor<*>
			val constructor2 = first as Constructor<*>
			val types = constructor.parameterTypes

			types.size.compareTo(constructor2.parameterTypes.size)
		}

		5 -> {
			val s = first as String
			val s2 = second as String
			val length = s.length
			val length2 = s2.length
			val min = minOf(length, length2)
			// The first four characters are skipped. If the rest matches over the shorter length,
			// or either string has fewer than five characters, the shorter string sorts first.
			for (i in 4 until min) {
				val charAt = s[i]
				val charAt2 = s2[i]
				if (charAt != charAt2) return charAt.compareTo(charAt2)
			}
			length.compareTo(length2)
		}

		else -> {
			val scanResult = first as ScanResult
			val scanResult2 = second as ScanResult
			val rssi = scanResult.rssi
			val rssi2 = scanResult2.rssi
			// Sorts by ascending RSSI: -80 against -50 gives -30, so the weaker signal sorts
			// first.
			rssi - rssi2
		}
	}
	}

}
