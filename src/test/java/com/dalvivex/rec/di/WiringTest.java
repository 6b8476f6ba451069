/*
 * Checks that injection fills the fields of every screen, the form fragment, the settings
 * fragment, the shortcut activity, the ad activity and the service. It also checks that the bus,
 * controller and ad manager are one shared instance in all of them. injected() gathers each
 * target's filled fields by name, and the test compares those values by identity across targets.
 */
package com.dalvivex.rec.di;

import com.dalvivex.rec.Host;
import com.dalvivex.rec.R;
import com.dalvivex.rec.RecService;
import com.dalvivex.rec.ads.InterstitialAdActivity;
import com.dalvivex.rec.ui.RecActivity;
import com.dalvivex.rec.ui.RecShortcutLaunchActivity;
import com.dalvivex.rec.ui.prefs.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WiringTest {

  /** The fields injection fills, the @Inject ones and those named, each checked non-null. */
  private static Map<String, Object> injected(Object target, String... named) throws Exception {
    Map<String, Object> values = new HashMap<>();
    for (Field field : target.getClass().getDeclaredFields()) {
      // Fields named by the caller are collected whether or not they carry @Inject.
      if (field.isAnnotationPresent(Inject.class) || Arrays.asList(named).contains(field.getName())) {
        field.setAccessible(true);
        // The failure message names the class and field, such as "RecService.eventBus".
        assertNotNull(target.getClass().getSimpleName() + "." + field.getName(), field.get(target));
        values.put(field.getName(), field.get(target));
      }
    }
    // Requires at least one field, or at least as many as were named (11 for the service). A
    // target that has none can then not pass without checking anything.
    assertTrue(target.getClass().getSimpleName(), values.size() >= Math.max(named.length, 1));
    return values;
  }

  @Test public void everyScreenAndTheServiceGetTheirFieldsFromTheApp() throws Exception {
    RecActivity main = Host.launch();
    Map<String, Object> activity = injected(main);
    // The form fragment is the one held in R.id.container.
    Map<String, Object> form =
        injected(main.getFragmentManager().findFragmentById(R.id.container));
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    injected(settings, "outputUriPref");
    injected(settings.getFragmentManager().findFragmentByTag("SettingsFragment"), "outputUriPref");
    Map<String, Object> shortcut =
        injected(Robolectric.buildActivity(RecShortcutLaunchActivity.class).create().get());
    Map<String, Object> ad =
        injected(Robolectric.buildActivity(InterstitialAdActivity.class).create().get(), "adManager");
    Map<String, Object> service = injected(Robolectric.buildService(RecService.class).create().get(),
        "eventBus", "controller", "contentResolver", "adManager", "countdownProvider", "touchesPref",
        "recordingNotifPref", "notifStatusPref", "shakePref", "finishedNotifPref", "screenPref");

    // The service holds its bus as eventBus. Identity with the activity's bus shows one bus is
    // shared across all these components.
    for (Object bus : Arrays.asList(form.get("bus"), shortcut.get("bus"), service.get("eventBus"))) {
      assertSame(activity.get("bus"), bus);
    }
    assertSame(activity.get("controller"), shortcut.get("controller"));
    assertSame(activity.get("controller"), service.get("controller"));
    // The ad activity and the service must receive the same ad manager instance.
    assertSame(ad.get("adManager"), service.get("adManager"));
  }
}
