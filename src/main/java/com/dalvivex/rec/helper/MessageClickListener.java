/*
 * Each click starts the stored action with "package:" plus this context's package name as its
 * data, so one class serves any settings action the caller passes.
 */
package com.dalvivex.rec.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the settings screen its action names, for this app's package.
 */
public class MessageClickListener implements View.OnClickListener {

  final Context context;
  final String action;

  public MessageClickListener(Context context, String action) {
    this.context = context;
    this.action = action;
  }

  @Override
  public void onClick(View v) {
    context.startActivity(new Intent(action, Uri.parse("package:" + context.getPackageName())));
  }
}
