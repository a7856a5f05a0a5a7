package app.sidesheet

import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.material.sidesheet.SideSheetCallback
import java.lang.ref.WeakReference

/**
 * The side sheet state that SideSheetDragCallback reads and drives (material's SideSheetBehavior keeps it private):
 * the state (3 expanded, 5 hidden, 1 dragging), the sheet view, its width, its inner margin, the parent's width,
 * whether it can be dragged, the delegate for its edge, the coplanar sibling view and the registered slide callbacks.
 */
class SideSheetBehavior<V : View>(edge: Int) {
    /**
     * Starts hidden (5).
     */
    @JvmField var state = 5
    @JvmField var viewRef: WeakReference<V>? = null
    @JvmField var childWidth = 0
    @JvmField var innerMargin = 0
    @JvmField var parentWidth = 0
    @JvmField var draggable = true
    /**
     * Reads its offsets back from this behavior; edge picks the left (0) or right (1) variant.
     */
    @JvmField val sheetDelegate = SheetDelegate(edge, this)
    @JvmField var coplanarSiblingViewRef: WeakReference<View>? = null
    /**
     * Keeps registration order and holds each callback once.
     */
    @JvmField val callbacks: MutableSet<SideSheetCallback> = LinkedHashSet()

    /** Sets the state. */
    fun setStateInternal(state: Int) {
        this.state = state
    }

    /** Moves the sheet to the offset of the given state (3 expanded, otherwise hidden) and takes that state. */
    fun startSettling(child: View, state: Int, animate: Boolean) {
        // Any state other than 3, including 1, settles to the hidden offset.
        val target = if (state == 3) sheetDelegate.getExpandedOffset() else sheetDelegate.getHiddenOffset()
        // Shifts by the difference, so the child ends exactly at target; animate is not used.
        ViewCompat.offsetLeftAndRight(child, target - child.left)
        // The state changes only after the view has moved.
        setStateInternal(state)
    }
}

/**
 * The edge-dependent part of a side sheet: variant 0 is a sheet on the left edge, 1 one on the right edge.
 */
class SheetDelegate(@JvmField val variant: Int, @JvmField val sheetBehavior: SideSheetBehavior<*>) {
    /**
     * Example: parent 1000, child 300, margin 16 gives 16 on the left edge and 684 on the right.
     */
    fun getExpandedOffset(): Int =
        if (variant == 0) sheetBehavior.innerMargin else sheetBehavior.parentWidth - sheetBehavior.childWidth - sheetBehavior.innerMargin

    /**
     * Just out of view: -childWidth on the left edge, parentWidth on the right.
     */
    fun getHiddenOffset(): Int = if (variant == 0) -sheetBehavior.childWidth else sheetBehavior.parentWidth

    /** How far the sheet is out, from 0 (hidden) to 1 (expanded), when its left edge is at [left]. */
    fun calculateSlideOffset(left: Int): Float {
        val hidden = getHiddenOffset()
        val range = getExpandedOffset() - hidden
        // A range of 0, when childWidth plus innerMargin is 0, returns 0 instead of dividing by
        // zero. Example: right edge, parent 1000, child 300, margin 0, left 850 gives (850 - 1000)
        // / (700 - 1000) = 0.5.
        return if (range == 0) 0f else (left - hidden).toFloat() / range
    }

    /** A fling away from the sheet's edge. */
    fun shouldExpand(xvel: Float): Boolean = if (variant == 0) xvel > 0 else xvel < 0

    /** Whether the sheet, carried on by the fling, ends nearer its hidden offset than its expanded one. */
    fun shouldHide(child: View, xvel: Float): Boolean {
        // Carries on by a tenth of the velocity; e.g. left 100 with xvel -2000 projects to -100.
        val projected = child.left + xvel * HIDE_FRICTION
        return Math.abs(projected - getHiddenOffset()) < Math.abs(projected - getExpandedOffset())
    }

    /** A fast, mostly horizontal fling towards the sheet's edge. */
    fun isHidingSwipe(xvel: Float, yvel: Float): Boolean =
        Math.abs(xvel) > Math.abs(yvel) && Math.abs(xvel) > SIGNIFICANT_VELOCITY && !shouldExpand(xvel)

    /** Less than half of the sheet is in view. */
    fun isMostlyHidden(child: View): Boolean {
        val visible = if (variant == 0) child.right else sheetBehavior.parentWidth - child.left
        // Integer halving: a width of 301 sets the limit at 150.
        return visible < sheetBehavior.childWidth / 2
    }

    private companion object {
        const val HIDE_FRICTION = 0.1f
        const val SIGNIFICANT_VELOCITY = 500f
    }
}
