/*
 * An AlertDialog.Builder that replaces the stock content with qustom_dialog_layout and writes
 * title, message, icon and divider straight into that layout's views. The constructor inflates the
 * layout and looks up those views once. Each setter changes them at once and returns the builder
 * for chaining. The stock setTitle(CharSequence), setMessage and setIcon overloads are redirected
 * into the same views, so code written against AlertDialog.Builder fills the custom layout too.
 * show() hides the top panel when the title is empty.
 */
package com.dalvivex.rec.util;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvivex.rec.R;

public class QustomDialogBuilder extends AlertDialog.Builder{
    private View dialogView;

    private TextView titleView;
    private TextView messageView;

    private ImageView iconView;
    private View titleDivider;

    public QustomDialogBuilder(Context context){
        super(context);
        // Inflated with no parent and handed to setView, so the whole dialog body is this layout;
        // every field below must resolve, or the matching setter fails with a
        // NullPointerException.
        dialogView = View.inflate(context, R.layout.qustom_dialog_layout, null);
        setView(dialogView);

        titleView = (TextView) dialogView.findViewById(R.id.alertTitle);
        messageView = (TextView) dialogView.findViewById(R.id.message);
        iconView = (ImageView) dialogView.findViewById(R.id.icon);

        titleDivider = dialogView.findViewById(R.id.titleDivider);
    }

    @Override
    public AlertDialog.Builder setIcon(int i) {
        return setIconResource(i);
    }

    @Override
    public AlertDialog.Builder setIcon(Drawable drawable) {
        return setIconDrawable(drawable);
    }

    @Override
    public AlertDialog.Builder setMessage(int i) {
        return setMessageResId(i);
    }

    @Override
    public AlertDialog.Builder setMessage(CharSequence charSequence) {
        return setMessageText(charSequence);
    }

    /**
     * Only the CharSequence overload is redirected; setTitle(int) stays with AlertDialog.Builder
     * and does not reach titleView.
     */
    @Override
    public AlertDialog.Builder setTitle(CharSequence charSequence) {
        return setTitleText(charSequence);
    }

    /**
     * Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException on a string it cannot parse; setTitleColor behaves the same.
     */
    public QustomDialogBuilder setDividerColor(String ColorString){
        titleDivider.setBackgroundColor(Color.parseColor(ColorString));

        return this;
    }

    public QustomDialogBuilder setTitleText(CharSequence s){
        titleView.setText(s);

        return this;
    }

    public QustomDialogBuilder setTitleColor(String ColorString){
        titleView.setTextColor(Color.parseColor(ColorString));

        return this;
    }

    /**
     * setText(int) reads the string resource, so resid must name a string.
     */
    public QustomDialogBuilder setMessageResId(int resid){
        messageView.setText(resid);

        return this;
    }

    public QustomDialogBuilder setMessageText(CharSequence s){
        messageView.setText(s);

        return this;
    }

    /**
     * Zero means no icon and hides the view; a nonzero id sets the image but does not make the
     * view visible again, so after a 0 the icon stays hidden for this builder.
     */
    public QustomDialogBuilder setIconResource(int resid){
        if(resid == 0){
            iconView.setVisibility(View.GONE);
        }else{
            iconView.setImageResource(resid);
        }
        return this;
    }

    public QustomDialogBuilder setIconDrawable(Drawable icon){
        if(icon == null){
            iconView.setVisibility(View.GONE);
        }else{
            iconView.setImageDrawable(icon);
        }
        return this;
    }

    /**
     * The view is added to the customPanel FrameLayout in the inflated layout; with
     * hideContentPanel true, the view with id contentPanel is hidden as well.
     */
    public QustomDialogBuilder addCustomView(View v, boolean hideContentPanel){
        FrameLayout customView = (FrameLayout) dialogView.findViewById(R.id.customPanel);
        customView.addView(v);

        if(hideContentPanel == true){
            View contentView = dialogView.findViewById(R.id.contentPanel);
            contentView.setVisibility(View.GONE);
        }

        return this;
    }

    @Override
    public AlertDialog show() {
        // Only show() runs this check; create() is not overridden, so a dialog made with create()
        // keeps the top panel even with an empty title.
        if (titleView.getText().equals("")) {
            View topPanel = dialogView.findViewById(R.id.topPanel);
            topPanel.setVisibility(View.GONE);
        }

        return super.show();
    }
}
