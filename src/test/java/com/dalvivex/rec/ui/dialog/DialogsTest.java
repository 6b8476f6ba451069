/*
 * Robolectric tests that drive RecActivity's dialogs. Each test launches the activity, either
 * plainly or with an intent built by RecActivity, or posts events on the activity's private Otto
 * bus through reflection. It then finds dialog fragments by tag, presses their buttons and checks
 * what was started. Host.idle follows every action so that queued work, such as the fragment
 * transaction that shows a dialog, runs before the asserts. The paid flag is put back to false
 * after each test, so a pro test cannot leak into the next one.
 */
package com.dalvivex.rec.ui.dialog;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.android.vending.billing.util.BillingService;
import com.dalvivex.rec.Host;
import com.dalvivex.rec.R;
import com.dalvivex.rec.data.store.ENOENTErrorEvent;
import com.dalvivex.rec.data.store.SuEvent;
import com.dalvivex.rec.ui.RecActivity;
import com.squareup.otto.Bus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private RecActivity activity;
    /**
     * Kept so that a test can hand the live activity a new intent, as it would get while on top.
     */
    private ActivityController<RecActivity> controller;

    @After
    public void unpaid() {
        BillingService.setPaidForTest(false);
    }

    /** Launches the main screen with the intent (null: as the launcher does). */
    private void launch(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume, so its dialogs and bus
        // subscription exist when this returns.
        controller = Robolectric.buildActivity(RecActivity.class, intent).setup();
        activity = controller.get();
        Host.runStartedIntentServices();
    }

    /** Posts the event on the bus the activity subscribed to. */
    private void post(Object event) throws Exception {
        // The field is private, so reflection reads it; the event must reach the same Bus instance
        // the activity registered on, or no subscriber would hear it.
        Field bus = RecActivity.class.getDeclaredField("bus");
        bus.setAccessible(true);
        ((Bus) bus.get(activity)).post(event);
        // Idles so that the subscriber's dialog transaction commits before the test looks the
        // dialog up by tag.
        Host.idle();
    }

    private DialogFragment shown(String tag) {
        // Null when no fragment with this tag was ever added.
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    private boolean showing(String tag) {
        DialogFragment dialog = shown(tag);
        // The null check lets tests assert that a dialog is absent, not only that it is hidden.
        return dialog != null && dialog.isAdded() && dialog.getDialog().isShowing();
    }

    private void press(String tag, int button) {
        ((AlertDialog) shown(tag).getDialog()).getButton(button).performClick();
        // Idles so that whatever the click shows, dismisses or starts is in place for the next
        // assert.
        Host.idle();
    }

    @Test
    public void aboutShowsVersionProMarkLinkAndContact() throws Exception {
        // Set before launch so that the about dialog is built with the pro mark.
        BillingService.setPaidForTest(true);
        launch(null);
        shadowOf(activity).clickMenuItem(R.id.action_about);
        Host.idle();
        TextView message = (TextView) shown(AboutDialog.TAG).getDialog().findViewById(android.R.id.message);
        String text = message.getText().toString();
        // The text is passed as the message so that a failure shows what was actually rendered.
        assertTrue(text, text.startsWith("Rec Pro") && text.contains("Version 1.0"));
        assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
        Spanned spanned = (Spanned) message.getText();
        // Clicks the first link in the message directly through its span, which should start a
        // view intent for the developer's page.
        spanned.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(message);
        assertEquals("http://www.twitter.com/exampledev", shadowOf(activity).getNextStartedActivity().getDataString());
        // The negative button of the about dialog is the contact button, and it should start a
        // mail intent to support.
        press(AboutDialog.TAG, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("mailto:support@mail.example"));
    }

    @Test
    public void rootCheckSayingNoShowsRootDialogAndRetryRequestsAgain() throws Exception {
        launch(null);
        // SuEvent(true) and SuEvent(null) must both leave the root dialog hidden; only
        // SuEvent(false) should show it.
        post(new SuEvent(true));
        post(new SuEvent(null));
        assertFalse(showing(DiscardDialog.TAG));
        post(new SuEvent(false));
        // Drains whatever was already started for result, so that the next read sees only the
        // retry's request.
        shadowOf(activity).getNextStartedActivityForResult();
        press(DiscardDialog.TAG, DialogInterface.BUTTON_POSITIVE);
        // Retry should start the root request again with request code 1.
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertFalse(showing(DiscardDialog.TAG));
    }

    @Test
    public void rootExtraShowsRootDialogAndCancelDismisses() throws Exception {
        launch(RecActivity.createRootIntent(RuntimeEnvironment.getApplication()));
        press(DiscardDialog.TAG, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(showing(DiscardDialog.TAG));
        // Cancel dismisses the dialog and starts nothing for result.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // With the activity on top, the next root error comes as a new intent.
        controller.newIntent(RecActivity.createRootIntent(RuntimeEnvironment.getApplication()));
        Host.idle();
        assertTrue(showing(DiscardDialog.TAG));
    }

    @Test
    public void helpReplacesRootDialogAndBackBringsItBack() throws Exception {
        launch(RecActivity.createRootIntent(RuntimeEnvironment.getApplication()));
        // The neutral button is help: it dismisses the root dialog and shows RootHelpDialog in its
        // place.
        press(DiscardDialog.TAG, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(showing(DiscardDialog.TAG));
        // Back on the help dialog should close it and bring the root dialog back.
        shown(RootHelpDialog.TAG).getDialog().onBackPressed();
        Host.idle();
        assertFalse(showing(RootHelpDialog.TAG));
        assertTrue(showing(DiscardDialog.TAG));
    }

    @Test
    public void enoentEventShowsDialogWhoseSettingsOpensAppDetails() throws Exception {
        launch(null);
        post(new ENOENTErrorEvent());
        press(EnoentDialog.TAG, DialogInterface.BUTTON_NEUTRAL);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen opened is this app's details page, addressed as "package:" plus the
        // app's package.
        assertEquals("package:com.dalvivex.rec", settings.getDataString());
    }

    @Test
    public void enoentExtraShowsDialogWhoseSuperSuOpensTheStore() throws Exception {
        launch(RecActivity.createEnoentIntent(RuntimeEnvironment.getApplication()));
        press(EnoentDialog.TAG, DialogInterface.BUTTON_NEGATIVE);
        // The negative button opens the store listing that the test expects.
        assertEquals("market://details?id=eu.chainfire.supersu",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
