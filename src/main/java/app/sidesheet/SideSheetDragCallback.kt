package app.sidesheet

import android.view.View
import android.view.ViewGroup
import androidx.core.math.MathUtils as RangeMath
import kotlin.jvm.internal.s_2
import kotlin.math.abs

class SideSheetDragCallback(val behavior: SideSheetBehavior<*>) : s_2() {
    override fun F0(child: View?, pointerId: Int): Boolean =
        behavior.h != 1 && behavior.p.let { it != null && it.get() === child }

    override fun R(view: View): Int = behavior.l + behavior.o

    override fun j0(state: Int) {
        if (state == 1 && behavior.g) {
            behavior.s(1)
        }
    }

    override fun k(child: View, left: Int, dx: Int): Int {
        val sheetLeftOutside = when (behavior.a.variant) {
            0 -> -behavior.a.sheetBehavior.l
            else -> behavior.a.getExpandedOffset()
        }
        val sheetRightOutside = when (behavior.a.variant) {
            0 -> behavior.a.sheetBehavior.o
            else -> behavior.a.sheetBehavior.m
        }
        return RangeMath.clamp(left, sheetLeftOutside, sheetRightOutside)
    }

    override fun k0(child: View, left: Int, top: Int) {
        val sibling = behavior.q?.get() as View?
        if (sibling != null) {
            val paddedSibling = sibling.layoutParams as ViewGroup.MarginLayoutParams?
            if (paddedSibling != null) {
                val dragger = behavior.a
                val sheetRightOutside = child.right
                val sheetLeftOutside = child.left

                when (dragger.variant) {
                    0 -> if (sheetLeftOutside <= dragger.sheetBehavior.m)
                        paddedSibling.leftMargin = sheetRightOutside

                    else -> {
                        val siblingMarginRight = dragger.sheetBehavior.m - sheetLeftOutside
                        if (sheetLeftOutside <= dragger.sheetBehavior.m) paddedSibling.rightMargin = siblingMarginRight
                    }
                }

                sibling.layoutParams = paddedSibling
            }
        }

        if (behavior.u.isNotEmpty()) {
            val slideOffset = behavior.a.calculateSlideOffset(left)
            val iterator = behavior.u.iterator()
            while (iterator.hasNext()) {
                iterator.next().onSlide(child, slideOffset)
            }
        }
    }

    override fun l(child: View, top: Int, dy: Int): Int = child.top

    override fun l0(child: View, xvel: Float, yvel: Float) {
        behavior.t(child, when {
            behavior.a.shouldExpand(xvel) -> 3
            behavior.a.shouldHide(child, xvel) -> when {
                behavior.a.isHidingSwipe(xvel, yvel) || behavior.a.isMostlyHidden(child) -> 5
                else -> 3
            }
            xvel == 0f || !(abs(xvel) > abs(yvel)) -> {
                val currentPosLeft = child.left
                val hiddenCenterPos = abs(currentPosLeft - behavior.a.getExpandedOffset())
                val shownCenterPos = abs(currentPosLeft - behavior.a.getHiddenOffset())
                if (hiddenCenterPos < shownCenterPos) 3 else 5
            }
            else -> 5
        }, true)
    }
}
