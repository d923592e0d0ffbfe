/*
 * Button with a fixed Google sign-in look: both constructors call init, which clears any text
 * transformation so the label shows as written, then sets the label, a 14 sp size, a gray color
 * and an outlined background.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.soldavel.android.soccerlivescores.R;

public class GoogleSignInButton extends AppCompatButton {
    public GoogleSignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GoogleSignInButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setTransformationMethod(null);
        applyText();
        applyTextSize();
        applyTextColor();
        applyBackground();
    }

    /**
     * label has no initializer and is null during construction, so init always sets the string
     * resource text.
     */
    private void applyText() {
        if (this.label == null || this.label.isEmpty()) {
            this.label = getContext().getString(R.string.login_with_google);
        }
        setText(this.label);
    }

    private void applyTextSize() {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    private void applyTextColor() {
        setTextColor(ContextCompat.getColor(getContext(), R.color.gray_primary_30));
    }

    private void applyBackground() {
        setBackgroundResource(R.drawable.btn_outline_google);
    }

    private String label;
}
