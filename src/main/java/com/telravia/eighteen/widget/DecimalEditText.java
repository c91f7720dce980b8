/*
 * Limits typing to non-negative decimals with at most two decimal places, by checking what each
 * edit would produce against a pattern.
 */
package com.telravia.eighteen.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * An EditText for non-negative decimal numbers with at most two decimals: its text is always empty
 * or parses as a number (e.g. "12", "12.", "12.5").
 */
public class DecimalEditText extends EditText {
    private static final Pattern DECIMAL = Pattern.compile("(\\d+(\\.\\d{0,2})?)?");

    public DecimalEditText(Context context) {
        this(context, null);
    }

    public DecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would read after the edit: the kept prefix, then the
                // inserted slice, then the kept suffix.
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                // Returning null accepts the edit, and returning the replaced span keeps the old
                // text. E.g. typing "5" after "12.34" is refused, as is deleting "12" from "12.5",
                // which would leave ".5".
                return DECIMAL.matcher(result).matches() ? null : dest.subSequence(dstart, dend);
            }
        }});
    }
}
