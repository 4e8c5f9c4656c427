/*
 * Marks a blank in the practice text with its expected word, the text it replaced and its order.
 * Mode 1 draws the blank bold, in a colour resource, without underline. Any other mode leaves the
 * paint untouched, since the superclass styling is not called. Taps do nothing.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Интерактивный span для слов в тексте.
 */
public final class WordSpan extends ClickableSpan {

    public String original;
    public Context context;
    public int index;
    public int mode;
    public String word;

    public WordSpan() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        switch (mode) {
            case 1:
                ds.setColor(ContextCompat.getColor(context, 2131034248));
                ds.setTypeface(Typeface.DEFAULT_BOLD);
                ds.setUnderlineText(false);
                break;
        }
    }
}
