/*
 * Tests the dozen counter by pressing keypad buttons by child index and reading the dozen lines,
 * their background colours and the suggestion text. setUp starts PlayRomanovActivity the way the
 * app does, from the intent MainActivity launches for Play. The alert levels are static fields on
 * MainActivity, so a test can lower them before pressing numbers.
 */
package com.evdevo.roulette.bet.counter.predictor.secret.romanovsky.ai.strategy;

import static com.evdevo.roulette.bet.counter.predictor.secret.romanovsky.ai.strategy.MainActivityTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayRomanovActivityTest {
    PlayRomanovActivity p;
    String[] dozens;

    // as the app starts it: Play on the main screen, once the responsible dialog was accepted
    @Before
    public void setUp() {
        MainActivity.APP_PRO_VERSION = false;
        // With the responsible dialog marked accepted, Play starts the activity at once instead of
        // showing the dialog.
        MainActivity.isResponsibleDialogVoltMar = true;
        MainActivity a = MainActivityTest.start();
        MainActivityTest.click(a, R.id.btPlay);
        p = Robolectric.buildActivity(PlayRomanovActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        dozens = p.getResources().getStringArray(R.array.dozens);
    }

    /**
     * Child index equals the number, as the keypad is built from 0 to 36 in order.
     */
    void press(int... numbers) {
        for (int n : numbers) {
            ((ViewGroup) p.findViewById(R.id.glKeypad)).getChildAt(n).performClick();
        }
    }

    String dozen(int d, String szAgo) {
        return dozens[d] + ": " + szAgo;
    }

    @Test
    public void countsDozensAndSuggestsRomanovskyBet() {
        // After 5 only dozen 0 has come, so dozen 1 still reads never.
        press(5);
        assertEquals(dozen(1, MainActivity.szNever), text(p, R.id.tvDozen2));
        // List 5, 17, 30, 2: dozen 0 last came at 2 (0 ago), dozen 2 at 30 (1 ago), dozen 1 at 17
        // (2 ago); the last number 2 is in dozen 0, so the bet names dozens 1 and 2, then 0.
        press(17, 30, 2);
        assertEquals(dozen(0, "0 " + MainActivity.szNumbersAgo), text(p, R.id.tvDozen1));
        assertEquals(dozen(1, "2 " + MainActivity.szNumbersAgo), text(p, R.id.tvDozen2));
        assertEquals(dozen(2, "1 " + MainActivity.szNumbersAgo), text(p, R.id.tvDozen3));
        assertEquals(p.getString(R.string.szRomanovsky, dozens[1], dozens[2], dozens[0]), text(p, R.id.tvSuggestion));
    }

    @Test
    public void zeroAndAlertsGiveNoSuggestion() {
        // With yellow 2 and red 3: after 0 every dozen is 1 ago, below yellow; after 0, 5 dozens 1
        // and 2 never came and count 2, yellow; after 0, 5, 6 they count 3, red.
        MainActivity.alertYellow = 2;
        MainActivity.alertRed = 3;
        press(0);
        assertEquals(MainActivity.szNoSuggestionNotRecomm, text(p, R.id.tvSuggestion));
        press(5);
        assertEquals(Color.YELLOW, ((ColorDrawable) p.findViewById(R.id.tvDozen2).getBackground()).getColor());
        assertEquals(MainActivity.szNoSuggestionYellow, text(p, R.id.tvSuggestion));
        press(6);
        assertEquals(Color.RED, ((ColorDrawable) p.findViewById(R.id.tvDozen3).getBackground()).getColor());
        assertTrue(text(p, R.id.tvDozen3).endsWith(MainActivity.szNotRecomendedRovid));
        assertEquals(MainActivity.szNoSuggestionRed, text(p, R.id.tvSuggestion));
        assertNotNull(p.findViewById(R.id.tvSuggestion).getAnimation());

        // The animation is cleared and turned off, so a further press must attach none.
        MainActivity.isAnim = false;
        p.findViewById(R.id.tvSuggestion).clearAnimation();
        press(7);
        assertNull(p.findViewById(R.id.tvSuggestion).getAnimation());
    }

    @Test
    public void listScrollsToNewestPastMinItemCount() {
        ListView lvNumbers = p.findViewById(R.id.lvNumbers);
        // Ten numbers do not pass the threshold, so the list stays at its top; the eleventh
        // scrolls it to index 10. Idling the main looper lets the ListView lay out each change.
        press(1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, lvNumbers.getFirstVisiblePosition());
        press(11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, lvNumbers.getLastVisiblePosition());
    }
}
