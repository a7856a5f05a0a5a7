/*
 * Stand-in for the card-slider library's page indicator (com.github.islamkhsh), which no registry serves: a plain
 * row under the cards.
 */
package com.github.islamkhsh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CardSliderIndicator extends LinearLayout {
    /**
     * Draws no dots and follows no pager, unlike the library's indicator.
     */
    public CardSliderIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
