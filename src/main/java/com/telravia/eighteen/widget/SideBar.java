/*
 * Draws a column of letters in equal-height cells and maps the y of a touch to a cell index.
 * chosenIndex holds the highlighted letter; it is set while the finger moves and reset to -1 on
 * lift or cancel. The listener fires only when that index changes, and the optional TextView
 * mirrors the current letter. setLetters replaces the list with de-duplicated entries and clears
 * the selection.
 */
package com.telravia.eighteen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telravia.eighteen.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * A vertical letter index. Touching or dragging over it picks the letter under the finger, reports
 * it to the listener and shows it in the given TextView until the finger lifts.
 */
public class SideBar extends View {
    /**
     * Defaults to A to Z, used until setLetters replaces the list.
     */
    private ArrayList<String> letters = new ArrayList<>(Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"));
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is highlighted.
     */
    private int chosenIndex = -1;
    private TextView textView;
    private OnLetterChangedListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows each distinct non-empty letter once, in the given order.
     */
    public void setLetters(ArrayList<String> letters) {
        // The LinkedHashSet keeps first-seen order while dropping repeats, so [A, B, A] becomes
        // [A, B].
        LinkedHashSet<String> distinct = new LinkedHashSet<>(letters);
        distinct.remove("");
        this.letters = new ArrayList<>(distinct);
        // Reset because the old index could point past the end of the new list or at a different
        // letter.
        chosenIndex = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) return;
        // Each letter gets an equal share of the height; 520 px for 26 letters gives 20 px cells.
        float cell = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == chosenIndex ? ContextCompat.getColor(getContext(), R.color.theme_color) : Color.DKGRAY);
            // The baseline is moved down by half of ascent plus descent, which centres the glyph
            // vertically in its cell.
            canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) return false;
        // Truncation maps y into a cell: y 105 of 520 px with 26 letters gives 5.25, so index 5,
        // letter F. An index outside 0..size-1 is ignored in the default branch.
        int index = (int) (event.getY() / getHeight() * letters.size());
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosenIndex = -1;
                if (textView != null) textView.setVisibility(View.GONE);
                invalidate();
                break;
            default:
                // Comparing with chosenIndex means that moving within one cell fires the listener
                // only once.
                if (index != chosenIndex && index >= 0 && index < letters.size()) {
                    chosenIndex = index;
                    String letter = letters.get(index);
                    if (listener != null) listener.onLetterChanged(letter);
                    if (textView != null) {
                        textView.setText(letter);
                        textView.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true keeps the rest of the gesture, including ACTION_MOVE, coming to this
        // view.
        return true;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String s);
    }
}
