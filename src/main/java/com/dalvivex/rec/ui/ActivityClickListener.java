package com.dalvivex.rec.ui;

import android.content.Context;
import android.view.View;

import com.dalvivex.rec.helper.MessageClickListener;

class ActivityClickListener extends MessageClickListener {

    final RecActivity activity;

    ActivityClickListener(RecActivity reference, Context context, String message) {
        super(context, message);
        activity = reference;
    }

    @Override
    public void onClick(View v) {
        // The setting is turned back on before the base click handling.
        activity.touchesPref.set(true);
        super.onClick(v);
    }

}
