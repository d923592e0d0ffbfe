/*
 * Builds a prompt, four buttons and a forgot-password link once in init. Each is wired to a click
 * handler that reads the shared actionListener field at tap time. setOnActionListener stores the
 * listener and recomputes which controls are shown. shownFor decides this by reflection, checking
 * whether the listener's class, rather than the interface, declares any of the control's
 * callbacks. Taps made before a listener is set do nothing.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "not signed in" block of the drawer and of the More menus: a prompt and one button per way
 * in. Screens name the actions differently, so LoginActionListener carries each screen's set of
 * callbacks, all of them empty by default; a screen overrides the set it uses and the view shows
 * only the buttons whose callbacks the listener overrides (all of them while no listener is set).
 * A button calls every callback of its action, e.g. the e-mail login button calls onLoginClick,
 * onLoginSelected and onEmailLogin. The drawer shows the block in place of the profile row when no
 * user is signed in, so it offers no log-out (onLogoutClick is never called from it).
 */
public class UserLoginMenuItemView extends LinearLayout {

    /**
     * The login actions under the names each screen uses: the drawer (onLoginClick, onSignUpClick,
     * onForgotClick, onLogoutClick), the More screen (onFacebookLogin, onGoogleLogin, onEmailLogin,
     * onRegister) and the esports menu (onLoginSelected, onRegisterSelected,
     * onFacebookLoginSelected, onGoogleLoginSelected).
     */
    public interface LoginActionListener {
        /**
         * Each default is empty, so calling a callback that a screen does not use has no effect.
         * That is what lets one button call all of its names.
         */
        default void onLoginClick() {
        }

        default void onSignUpClick() {
        }

        default void onForgotClick() {
        }

        default void onLogoutClick() {
        }

        default void onFacebookLogin() {
        }

        default void onGoogleLogin() {
        }

        default void onEmailLogin() {
        }

        default void onRegister() {
        }

        default void onLoginSelected() {
        }

        default void onRegisterSelected() {
        }

        default void onFacebookLoginSelected() {
        }

        default void onGoogleLoginSelected() {
        }
    }

    /**
     * This is null until setOnActionListener runs, and every click handler checks it, so taps
     * before then are ignored.
     */
    private LoginActionListener actionListener;
    private Button loginButton;
    private Button registerButton;
    private Button facebookButton;
    private Button googleButton;
    private TextView forgotButton;

    public UserLoginMenuItemView(Context context) {
        super(context);
        init(context);
    }

    public UserLoginMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(16 * density);
        setPadding(padding, padding, padding, padding);

        TextView prompt = new TextView(context);
        prompt.setText("Sign in to follow teams, predict matches and chat");
        prompt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        prompt.setTypeface(Typeface.DEFAULT_BOLD);
        addView(prompt, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Each handler calls the same action under all of its screen names in a fixed order. A
        // listener that overrides more than one of those names gets every one of the calls.
        loginButton = addButton(context, "Log in", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onLoginClick();
                    actionListener.onLoginSelected();
                    actionListener.onEmailLogin();
                }
            }
        });
        registerButton = addButton(context, "Create account", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onSignUpClick();
                    actionListener.onRegisterSelected();
                    actionListener.onRegister();
                }
            }
        });
        facebookButton = addButton(context, "Continue with Facebook", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onFacebookLogin();
                    actionListener.onFacebookLoginSelected();
                }
            }
        });
        googleButton = addButton(context, "Continue with Google", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onGoogleLogin();
                    actionListener.onGoogleLoginSelected();
                }
            }
        });

        LinearLayout links = new LinearLayout(context);
        links.setOrientation(HORIZONTAL);
        links.setGravity(Gravity.CENTER_VERTICAL);
        addView(links, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The forgot-password link is a plain text view in its own row, not a button.
        forgotButton = addLink(context, links, "Forgot password?", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onForgotClick();
                }
            }
        });
    }

    private Button addButton(Context context, String label, OnClickListener listener) {
        Button button = new Button(context);
        button.setText(label);
        button.setAllCaps(false);
        button.setOnClickListener(listener);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // There is an 8dp gap above each button, e.g. 16px at density 2.
        params.topMargin = Math.round(8 * getResources().getDisplayMetrics().density);
        addView(button, params);
        return button;
    }

    private TextView addLink(Context context, LinearLayout row, String label, OnClickListener listener) {
        TextView link = new TextView(context);
        link.setText(label);
        link.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        link.setTextColor(Color.GRAY);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        // The link has 8dp above and below for a larger tap area, 16dp at the end and none at the
        // start.
        link.setPadding(0, padding, padding * 2, padding);
        link.setClickable(true);
        link.setOnClickListener(listener);
        row.addView(link, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return link;
    }

    /**
     * Calling this again with another listener recomputes every control, and passing null shows
     * them all.
     */
    public void setOnActionListener(LoginActionListener listener) {
        this.actionListener = listener;
        // The callbacks are looked up by their names as strings. These must match the interface's
        // method names exactly, so renaming a callback needs the same change here.
        loginButton.setVisibility(shownFor(listener, "onLoginClick", "onLoginSelected", "onEmailLogin"));
        registerButton.setVisibility(shownFor(listener, "onSignUpClick", "onRegisterSelected", "onRegister"));
        facebookButton.setVisibility(shownFor(listener, "onFacebookLogin", "onFacebookLoginSelected"));
        googleButton.setVisibility(shownFor(listener, "onGoogleLogin", "onGoogleLoginSelected"));
        forgotButton.setVisibility(shownFor(listener, "onForgotClick"));
    }

    /** VISIBLE when there is no listener yet or the listener overrides one of the callbacks. */
    private static int shownFor(LoginActionListener listener, String... callbacks) {
        if (listener == null) {
            return VISIBLE;
        }
        for (String callback : callbacks) {
            try {
                // getMethod finds the public method, whether it is the default or an override. Its
                // declaring class is the interface only when nothing overrides it. For example, a
                // listener that overrides only onEmailLogin makes the login button VISIBLE and
                // leaves the others GONE.
                if (listener.getClass().getMethod(callback).getDeclaringClass() != LoginActionListener.class) {
                    return VISIBLE;
                }
            } catch (NoSuchMethodException e) {
                // Every callback is declared by the interface, so this does not happen.
            }
        }
        // None of the control's callbacks is overridden, so the control is removed from the
        // layout.
        return GONE;
    }
}
