/*
 * Checks the pro upgrade path on the main screen. BillingService.setPaidForTest decides the
 * purchase state that the next launch sees, RecApp.isPro reflects it, and the toolbar menu shows
 * the pro item only while the user is not pro. pressOnProDialog launches, opens the pro prompt
 * from the menu and presses one of its buttons; the purchase is refused, so the positive button
 * leads to IabErrorDialog.
 */
package com.dalvivex.rec.billing;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.view.Menu;
import android.widget.Toolbar;

import com.android.vending.billing.util.BillingService;
import com.dalvivex.rec.Host;
import com.dalvivex.rec.R;
import com.dalvivex.rec.RecApp;
import com.dalvivex.rec.ui.RecActivity;
import com.dalvivex.rec.ui.dialog.IabErrorDialog;
import com.dalvivex.rec.ui.dialog.ProPromptDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private RecActivity activity;

    @After
    public void unpaid() {
        // Resets the paid flag so that a purchase set in one test does not carry into the next.
        BillingService.setPaidForTest(false);
    }

    /** Launches the main screen, taps the pro item and presses the button of its dialog, not cancelable. */
    private void pressOnProDialog(int button) throws Exception {
        activity = Host.launch();
        // Clicking the menu item shows the prompt as a tagged fragment, and the idle lets it
        // attach.
        shadowOf(activity).clickMenuItem(R.id.action_pro);
        Host.idle();
        DialogFragment pro = (DialogFragment) activity.getFragmentManager().findFragmentByTag(ProPromptDialog.TAG);
        // The prompt must not be cancelable, so only its buttons close it.
        assertFalse(pro.isCancelable());
        ((AlertDialog) pro.getDialog()).getButton(button).performClick();
        Host.idle();
    }

    private Menu menu() {
        // The rebuilt menu is applied on a later main-loop turn, so the idle is needed before the
        // toolbar's menu reflects the current pro state.
        activity.invalidateOptionsMenu();
        Host.idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void premiumCheckTellsTheAppAndHidesTheProItem() throws Exception {
        activity = Host.launch();
        assertFalse(RecApp.from(activity).isPro());
        assertNotNull(menu().findItem(R.id.action_pro));
        BillingService.setPaidForTest(true);
        // Relaunching lets the startup check see the new paid state.
        activity = Host.launch();
        assertTrue(RecApp.from(activity).isPro());
        assertNull(menu().findItem(R.id.action_pro));
    }

    @Test
    public void proItemShowsTheDialogNotCancelableAndPurchaseIsRefused() throws Exception {
        pressOnProDialog(DialogInterface.BUTTON_POSITIVE);
        // A refused purchase shows the billing error dialog and leaves the user non-pro.
        assertTrue(activity.getFragmentManager().findFragmentByTag(IabErrorDialog.TAG) instanceof IabErrorDialog);
        assertFalse(RecApp.from(activity).isPro());
    }

    @Test
    public void laterDismisses() throws Exception {
        pressOnProDialog(DialogInterface.BUTTON_NEGATIVE);
        // "Later" removes the prompt and shows no error dialog.
        assertNull(activity.getFragmentManager().findFragmentByTag(ProPromptDialog.TAG));
        assertNull(activity.getFragmentManager().findFragmentByTag(IabErrorDialog.TAG));
    }
}
