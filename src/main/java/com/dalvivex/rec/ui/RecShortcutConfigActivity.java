/*
 * Shortcut setup screen: as soon as it is created it returns RESULT_OK with the shortcut's name,
 * launcher icon and an intent that opens RecShortcutLaunchActivity, then finishes without setting
 * any layout.
 */
package com.dalvivex.rec.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalvivex.rec.R;

public class RecShortcutConfigActivity extends Activity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent shortcutIntent = new Intent(this, RecShortcutLaunchActivity.class);

    Intent resultIntent = new Intent();
    resultIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.shortcut_name));
    resultIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher));
    resultIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

    setResult(RESULT_OK, resultIntent);
    finish();
  }
}
