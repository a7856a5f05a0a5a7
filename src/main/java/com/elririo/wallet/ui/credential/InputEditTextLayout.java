/*
 * Keeps the text of an edit field in the form of up to four groups of four letters or digits
 * joined by '-', such as AB12-CD34-EF56-GH78. The view registers itself as its own TextWatcher,
 * and afterTextChanged checks the whole text after each edit. When the text breaks the form, it is
 * rebuilt from its letters and digits, upper-cased.
 */
package com.elririo.wallet.ui.credential;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class InputEditTextLayout extends AppCompatEditText implements TextWatcher {
    public InputEditTextLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        addTextChangedListener(this);
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        boolean isLetterOrDigit;
        // Valid form: groups of four letters or digits separated by '-', at most 19 chars.
        boolean valid = editable.length() <= 19;
        for (int i = 0; i < editable.length(); i++) {
            // Positions 4, 9 and 14 must be '-' and every other position a letter or digit. Typing
            // "abcd1" fails at position 4, so the text is rebuilt as "ABCD-1".
            if (i <= 0 || (i + 1) % 5 != 0) {
                isLetterOrDigit = Character.isLetterOrDigit(editable.charAt(i));
            } else {
                isLetterOrDigit = '-' == editable.charAt(i);
            }
            valid = valid && isLetterOrDigit;
        }
        if (!valid) {
            int length = editable.length();
            char[] chars = new char[16];
            int count = 0;
            // Characters beyond the sixteenth letter or digit are dropped.
            for (int i = 0; i < editable.length() && count < 16; i++) {
                char charAt = editable.charAt(i);
                if (Character.isLetterOrDigit(charAt)) {
                    chars[count] = Character.toUpperCase(charAt);
                    count++;
                }
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                char c = chars[i];
                if (c != 0) {
                    builder.append(c);
                    if (i > 0 && i < 15 && (i + 1) % 4 == 0) {
                        builder.append('-');
                    }
                }
            }
            // The replacement fires afterTextChanged again, but the rebuilt text already fits the
            // form, so the second pass changes nothing.
            editable.replace(0, length, builder.toString());
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
