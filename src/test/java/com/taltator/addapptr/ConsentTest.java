/*
 * A Robolectric test of the consent flow over two app starts in one process. The first
 * ApplicationBaseActivity start, with no consent stored, launches ConsentActivity. The test drives
 * that screen, turns on the first choice in its list and saves. It then checks three things: the
 * screen finishes, ConsentHelper reports AATKit.Consent.OBTAINED, and a second start launches
 * nothing while still reading OBTAINED.
 */
package com.taltator.addapptr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.soldavel.android.soccerlivescores.activities.ApplicationBaseActivity;

import lib.sports.live.scores.core.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The ad kit asks for consent at the app's start when none is stored, and remembers the choice. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Test
    public void consentScreenSavesTheChoiceAndIsNotShownAgain() {
        // an unpaid user, nothing stored
        Application app = RuntimeEnvironment.getApplication();
        // Only create() runs. The consent screen is requested during that step and shows up as the
        // next started intent.
        Robolectric.buildActivity(ApplicationBaseActivity.class).create();
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(ConsentActivity.class.getName(), asked.getComponent().getClassName());

        // The screen is built from the very intent the app sent, so any extras it carried reach
        // ConsentActivity unchanged.
        ConsentActivity screen = Robolectric.buildActivity(ConsentActivity.class, asked).setup().get();
        // Runs the work posted to the main thread so the list is filled before it is read.
        ShadowLooper.idleMainLooper();
        ListView list = screen.findViewById(R.id.listView);
        // Makes the ListView create its row views, so getChildAt(0) below is a real row and not
        // null.
        shadowOf(list).populateItems();
        // the kit's "more partners" choice, off at first: the user turns it on and saves
        CheckBox morePartners = (CheckBox) list.getChildAt(0);
        morePartners.performClick();
        screen.findViewById(R.id.saveConsentSettingsButton).performClick();
        assertTrue(screen.isFinishing());
        // Saving with that one choice turned on gives the simple consent OBTAINED.
        assertEquals(AATKit.Consent.OBTAINED, ConsentHelper.getSimpleConsent());

        // the next start reads the stored choice and asks no more
        AppState.getInstance().initialized = false;
        Robolectric.buildActivity(ApplicationBaseActivity.class).create();
        // getNextStartedActivity removes each intent it returns. The ConsentActivity intent was
        // already taken above, so null here means the second start opened nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(AATKit.Consent.OBTAINED, ConsentHelper.getSimpleConsent());
    }
}
