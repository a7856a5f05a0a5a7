/*
 * Drives a side sheet's drag through ViewDragHelper for SideSheetBehavior. It decides which view
 * can be captured, limits horizontal movement to the delegate's range, keeps the sheet from moving
 * vertically, moves a coplanar sibling's margin with the sheet, and tells slide callbacks about
 * each move. On release it picks target state 3 or 5 and passes it to behavior.startSettling.
 * Bounds and margins depend on sheetDelegate.variant, where 0 uses one set of edge arithmetic and
 * any other value uses the other.
 */
package app.sidesheet

import android.view.View
import android.view.ViewGroup
import androidx.core.math.MathUtils
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs

class SideSheetDragCallback(val behavior: SideSheetBehavior<*>) : ViewDragHelper.Callback() {
    /**
     * Capture is refused while behavior.state is 1, and only the view held by viewRef can be
     * captured.
     */
    override fun tryCaptureView(child: View, pointerId: Int): Boolean =
        behavior.state != 1 && behavior.viewRef.let { it != null && it.get() === child }

    override fun getViewHorizontalDragRange(view: View): Int = behavior.childWidth + behavior.innerMargin

    override fun onViewDragStateChanged(state: Int) {
        // The move to state 1 happens only when draggable, and while state is 1 tryCaptureView
        // refuses new captures.
        if (state == ViewDragHelper.STATE_DRAGGING && behavior.draggable) {
            behavior.setStateInternal(1)
        }
    }

    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
        // For variant 0 left is clamped between minus the child width and innerMargin, for example
        // -300 to 16 with childWidth 300 and innerMargin 16, and otherwise between the expanded
        // offset and the parent width.
        val sheetLeftOutside = when (behavior.sheetDelegate.variant) {
            0 -> -behavior.sheetDelegate.sheetBehavior.childWidth
            else -> behavior.sheetDelegate.getExpandedOffset()
        }
        val sheetRightOutside = when (behavior.sheetDelegate.variant) {
            0 -> behavior.sheetDelegate.sheetBehavior.innerMargin
            else -> behavior.sheetDelegate.sheetBehavior.parentWidth
        }
        return MathUtils.clamp(left, sheetLeftOutside, sheetRightOutside)
    }

    override fun onViewPositionChanged(child: View, left: Int, top: Int, dx: Int, dy: Int) {
        val sibling = behavior.coplanarSiblingViewRef?.get() as View?
        if (sibling != null) {
            val paddedSibling = sibling.layoutParams as ViewGroup.MarginLayoutParams?
            if (paddedSibling != null) {
                val dragger = behavior.sheetDelegate
                val sheetRightOutside = child.right
                val sheetLeftOutside = child.left

                // Variant 0 sets leftMargin to the sheet's right edge, while other variants set
                // rightMargin to parentWidth minus the sheet's left edge (1080 minus 780 gives
                // 300), and either one applies only while the left edge is within the parent
                // width.
                when (dragger.variant) {
                    0 -> if (sheetLeftOutside <= dragger.sheetBehavior.parentWidth)
                        paddedSibling.leftMargin = sheetRightOutside

                    else -> {
                        val siblingMarginRight = dragger.sheetBehavior.parentWidth - sheetLeftOutside
                        if (sheetLeftOutside <= dragger.sheetBehavior.parentWidth) paddedSibling.rightMargin = siblingMarginRight
                    }
                }

                // Assigning layoutParams again makes the sibling take up the changed margin.
                sibling.layoutParams = paddedSibling
            }
        }

        if (behavior.callbacks.isNotEmpty()) {
            // The slide offset is computed once per move and then passed to every callback.
            val slideOffset = behavior.sheetDelegate.calculateSlideOffset(left)
            val iterator = behavior.callbacks.iterator()
            while (iterator.hasNext()) {
                iterator.next().onSlide(child, slideOffset)
            }
        }
    }

    /**
     * Returning the current top keeps the sheet from moving vertically.
     */
    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = child.top

    override fun onViewReleased(child: View, xvel: Float, yvel: Float) {
        // Checks run in order: shouldExpand gives 3, and shouldHide gives 5 on a hiding swipe or a
        // mostly hidden sheet, otherwise 3. A zero or mostly vertical fling picks the nearer
        // offset, so left 100 with expanded 0 and hidden 400 compares 100 with 300 and gives 3,
        // and a tie gives 5. A remaining horizontal fling gives 5.
        behavior.startSettling(child, when {
            behavior.sheetDelegate.shouldExpand(xvel) -> 3
            behavior.sheetDelegate.shouldHide(child, xvel) -> when {
                behavior.sheetDelegate.isHidingSwipe(xvel, yvel) || behavior.sheetDelegate.isMostlyHidden(child) -> 5
                else -> 3
            }
            xvel == 0f || !(abs(xvel) > abs(yvel)) -> {
                val currentPosLeft = child.left
                val hiddenCenterPos = abs(currentPosLeft - behavior.sheetDelegate.getExpandedOffset())
                val shownCenterPos = abs(currentPosLeft - behavior.sheetDelegate.getHiddenOffset())
                if (hiddenCenterPos < shownCenterPos) 3 else 5
            }
            else -> 5
        }, true)
    }
}
