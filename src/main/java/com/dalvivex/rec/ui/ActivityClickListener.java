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
        // helper.a(true) runs before the base click handling.
        activity.helper.a(true);
        super.onClick(v);
    }

}
