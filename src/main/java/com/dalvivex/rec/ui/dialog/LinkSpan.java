/*
 * Clickable text span: a tap starts the held intent through the held context. Drawing sets the
 * paint to the color a_2.b returns for R.color.material_red_600 and turns underline off, so the
 * link shows as colored text only.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalvivex.rec.R;

class LinkSpan extends ClickableSpan {
    Context context;
    Intent intent;

    public LinkSpan(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override public void onClick(View widget) {
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(android.support.v4.a.a_2.b(context, R.color.material_red_600));
        ds.setUnderlineText(false);
    }
}
