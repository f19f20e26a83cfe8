/*
 * Robolectric tests that drive MainActivity through its buttons, menu and dialog and check its
 * views, the activities it starts, toasts and the static settings on MainActivity. Those settings
 * and the stub billing store are static and outlive each activity, so setUp puts them back before
 * every test, and startPro places an owned product in the stub store before the activity is built
 * so that it comes up as the paid version. The helpers for reading text, clicking, reading the
 * next started activity and checking the alert level display are reused by
 * PlayRomanovActivityTest.
 */
package com.evdevo.roulette.bet.counter.predictor.secret.romanovsky.ai.strategy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Plus and minus buttons for the two alert levels; hidden in the free version and shown in the
     * paid one.
     */
    static final int[] PLUS_MINUS = {R.id.btYellowMinus, R.id.btYellowPlus, R.id.btRedMinus, R.id.btRedPlus};
    /**
     * Class name compared with the component of the next started intent.
     */
    static final String PLAY = PlayRomanovActivity.class.getName();

    @Before
    public void setUp() {
        MainActivity.APP_PRO_VERSION = false;
        MainActivity.isResponsibleDialogVoltMar = false;
        MainActivity.alertYellow = 15;
        MainActivity.alertRed = 25;
        BillingClient.setTestPurchase(null);
    }

    static MainActivity start() {
        // setup runs the activity through create, start, resume and visible; the stub billing
        // client answers at once, so the purchase state is settled when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static MainActivity startPro() {
        // Put into the stub store before the activity is built, so the activity starts as the paid
        // version, as ownedPurchaseMakesProAndIsAcknowledged checks.
        BillingClient.setTestPurchase("roulette_romanovsky_full");
        return start();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String started(Activity a) {
        // Takes the next started intent off the queue; it throws a NullPointerException when
        // nothing was started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static String menuTitle(MainActivity a) {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.GetPro).getTitle().toString();
    }

    static void assertLevels(MainActivity a, int yellow, int red) {
        assertEquals("" + yellow, text(a, R.id.tvYellow));
        assertEquals("" + red, text(a, R.id.tvRed));
        // The info lines are compared through the same format strings, so the test does not depend
        // on their wording.
        assertEquals(a.getString(R.string.szAlertYellowInfo, yellow), text(a, R.id.tvYellowInfo));
        assertEquals(a.getString(R.string.szAlertRedInfo, red), text(a, R.id.tvRedInfo));
    }

    @Test
    public void startsAsFreeVersion() {
        MainActivity a = start();
        assertEquals(a.getString(R.string.szTitleMain), a.getSupportActionBar().getTitle());
        assertEquals(Html.fromHtml(a.getString(R.string.szAlertLevelsLabelLight), Html.FROM_HTML_MODE_LEGACY).toString(),
                text(a, R.id.tvAlertLevelsHeader));
        for (int id : PLUS_MINUS) {
            assertEquals(View.INVISIBLE, a.findViewById(id).getVisibility());
        }
        LinearLayout adContainer = a.findViewById(R.id.ad_container);
        assertEquals(View.VISIBLE, adContainer.getVisibility());
        assertTrue(adContainer.getChildAt(0) instanceof AdView);
        assertLevels(a, 15, 25);
        // Has no assertion: the test only needs this call not to throw in the free version.
        a.consentRevocationforUMP();
    }

    @Test
    public void optionsPersist() {
        // The controller is kept so this activity can be paused before a second one is started;
        // the second must show the changed options, so they have to be stored by onPause or
        // earlier.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.cBVibrate);
        click(controller.get(), R.id.cBAnim);
        MainActivity.alertYellow = 20;
        MainActivity.alertRed = 40;
        controller.pause();
        // setUp sets the static levels back to 15 and 25, so 20 and 40 in the new activity can
        // only come from the stored settings.
        setUp();

        MainActivity a = start();
        assertFalse(((CompoundButton) a.findViewById(R.id.cBVibrate)).isChecked());
        assertFalse(((CompoundButton) a.findViewById(R.id.cBAnim)).isChecked());
        assertLevels(a, 20, 40);
    }

    @Test
    public void resetAlertLevels() {
        MainActivity a = start();
        // Changed without the activity knowing; the reset menu item must then bring back and
        // display 15 and 25.
        MainActivity.alertYellow = 20;
        MainActivity.alertRed = 40;
        shadowOf(a).clickMenuItem(R.id.ResetAlertLevels);
        assertLevels(a, 15, 25);
    }

    @Test
    public void helpOpensHelpActivity() {
        MainActivity a = start();
        shadowOf(a).clickMenuItem(R.id.help);
        // Robolectric does not start activities itself, so the recorded intent is built into a
        // HelpActivity here.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals(help.getString(R.string.szHelp), text(help, R.id.tvHelp));
    }

    @Test
    public void rateAndOtherAppsOpenTheStoreOrToast() {
        MainActivity a = start();
        shadowOf(a).clickMenuItem(R.id.RateApp);
        assertEquals(Uri.parse(a.rateLinkMarket), shadowOf(a).getNextStartedActivity().getData());

        // With checkActivities on, startActivity fails for an intent that no installed activity
        // resolves, so the other-apps item ends in the error toast instead of a started activity.
        shadowOf(a.getApplication()).checkActivities(true);
        shadowOf(a).clickMenuItem(R.id.OtherAppsByMe);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(a.getString(R.string.er024), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upFinishes() {
        MainActivity a = start();
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }

    @Test
    public void playInFreeVersionAsksResponsibleDialogOnce() {
        MainActivity a = start();
        click(a, R.id.btPlay);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back closes the dialog without starting anything.
        dialog.findViewById(R.id.btBack).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());

        click(a, R.id.btPlay);
        dialog = ShadowDialog.getLatestDialog();
        View btAccept = dialog.findViewById(R.id.btAccept);
        // Accept is checked before each switch is turned on, so it must stay disabled with none,
        // one, two and three switches on.
        for (int id : new int[]{R.id.switch1, R.id.switch2, R.id.switch3, R.id.switch4}) {
            assertFalse(btAccept.isEnabled());
            ((CompoundButton) dialog.findViewById(id)).setChecked(true);
        }
        btAccept.performClick();
        assertEquals(PLAY, started(a));

        // Once accepted, a second Play opens no new dialog: the latest dialog is still the same
        // object and the activity starts at once.
        click(a, R.id.btPlay);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(PLAY, started(a));
    }

    @Test
    public void vibratesOnlyWithVibrationOn() {
        MainActivity a = start();
        Vibrator vibrator = a.getSystemService(Vibrator.class);
        // Choosing a wheel type vibrates while vibration is on; idling one second lets that
        // vibration end before the next check.
        click(a, R.id.radioEuropean);
        assertTrue(shadowOf(vibrator).isVibrating());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // cBVibrate starts checked, so this click turns vibration off.
        click(a, R.id.cBVibrate);
        click(a, R.id.radioEuropean);
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void getProInFreeVersionStaysUnpaid() {
        MainActivity a = start();
        // The stub store owns nothing, so the billing flow ends cancelled: no toast, the flag
        // stays false and the menu title stays the same.
        shadowOf(a).clickMenuItem(R.id.GetPro);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(MainActivity.APP_PRO_VERSION);
        assertEquals(a.getString(R.string.szGetPro), menuTitle(a));
    }

    @Test
    public void ownedPurchaseMakesProAndIsAcknowledged() {
        MainActivity a = startPro();
        assertEquals(View.GONE, a.findViewById(R.id.ad_container).getVisibility());
        assertEquals(a.getString(R.string.szAlertLevelsLabel), text(a, R.id.tvAlertLevelsHeader));
        for (int id : PLUS_MINUS) {
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        }
        assertEquals(a.getString(R.string.szGetProVan), menuTitle(a));
        // The stub answers synchronously, so the assertion in the callback runs before the test
        // ends; the single purchase is the one startPro put in, and starting the activity must
        // have acknowledged it.
        a.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build(),
                (result, list) -> assertTrue(list.get(0).isAcknowledged()));
    }

    @Test
    public void proAlertLevelsWrapAndStayApart() {
        MainActivity a = startPro();
        // yellow 15 down to 10, then wraps to 40, which reaches red 25: reset below red and the toast
        for (int i = 0; i < 6; i++) {
            // Five clicks take yellow from 15 to 10, the sixth wraps it to 40, which reaches red
            // 25, so yellow is set to 24, one below red, and the toast is shown.
            click(a, R.id.btYellowMinus);
        }
        assertEquals(24, MainActivity.alertYellow);
        assertEquals(a.getString(R.string.szRedAlertMustBeGreater), ShadowToast.getTextOfLatestToast());
        // 24 plus one would reach red 25, so yellow is set back to 24.
        click(a, R.id.btYellowPlus);
        assertEquals(24, MainActivity.alertYellow);

        // Red 80 plus one ends at 30 and yellow 40 plus one ends at 10, each wrapping from its top
        // to its bottom while staying apart.
        MainActivity.alertRed = 80;
        click(a, R.id.btRedPlus);
        MainActivity.alertYellow = 40;
        click(a, R.id.btYellowPlus);
        assertLevels(a, 10, 30);

        // red 31 down to 30 would reach yellow 30: reset to 50
        MainActivity.alertYellow = 30;
        MainActivity.alertRed = 31;
        click(a, R.id.btRedMinus);
        assertEquals(50, MainActivity.alertRed);
    }

    @Test
    public void playInProOpensPlayWithoutDialog() {
        MainActivity a = startPro();
        click(a, R.id.btPlay);
        // The paid version skips the responsible dialog even though setUp left its accepted flag
        // false.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(PLAY, started(a));
    }
}
