/*
 * Builds the about dialog. It reads the app's version name from the PackageManager and fills the
 * about_message string with an optional pro label and that version. It parses the result as HTML
 * and turns each "@EXAMPLESTUDIO" in it into a red, un-underlined clickable span that opens a
 * fixed web page. The dialog comes from QustomDialogBuilder, and onStart then gives the message
 * view a LinkMovementMethod; without that step the span is drawn but does not react to taps.
 */
package com.dalvivex.rec.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.dalvivex.rec.R;
import com.dalvivex.rec.Rec;
import com.dalvivex.rec.util.QustomDialogBuilder;
import com.dalvivex.rec.util.Utilities;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AboutDialog extends DialogFragment {

    public static String className = AboutDialog.class.getName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // If the package lookup fails, the trace is printed and pInfo stays null, so the version
        // falls back to "" and the dialog is still built.
        PackageInfo pInfo = null;
        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = "";
        if (pInfo != null) {
            versionName = pInfo.versionName;
        }

        // The application object is cast to Rec, and proVersion() picks either the pro string or
        // "" for the first placeholder of about_message.
        boolean pro = ((Rec)getActivity().getApplication()).proVersion();
        String messageString = getString(R.string.about_message, pro? getString(R.string.pro) : "", versionName);

        Spanned message = Html.fromHtml(messageString);
        // The copy as a SpannableString is what applySpan takes and returns; spans from the HTML
        // parse are kept in it.
        SpannableString spanMessage = new SpannableString(message);

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("http://www.twitter.com/examplestudio"));
        // The intent is built once here and stored in the span, so each tap starts the same
        // ACTION_VIEW intent.
        spanMessage = applySpan(spanMessage, "@EXAMPLESTUDIO", new HyperLinkSpan(getActivity(), i));

        // The Holo theme wrapper styles the buttons and window of the custom layout that
        // QustomDialogBuilder inflates.
        QustomDialogBuilder builder = new QustomDialogBuilder(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo));
        builder
                .setTitleText(getString(R.string.action_about))
                .setTitleColor("#CF3F30")
                .setIconResource(R.drawable.ic_action_info)
                .setDividerColor("#CF3F30")
                .setMessageText(spanMessage)
                .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dismiss();
                    }
                })
        .setNegativeButton(R.string.contact_title, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The contact button only calls Utilities.contact with the activity and does not
                // call dismiss() itself.
                Utilities.contact(getActivity());
            }
        });

        return builder.create();
    }

    @Override
    public void onStart(){
        // getDialog() exists only once the dialog has been created, so the message view
        // (R.id.message in the builder's layout) can be reached here and not in onCreateDialog
        // before create() returns.
        super.onStart();
        ((TextView) getDialog().findViewById(R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * spanString is compiled as a regular expression, so any metacharacters in it act as pattern
     * syntax, and matching is case-sensitive. The span covers each match from start to end,
     * exclusive at both edges, so text typed at either edge does not join it. With no match, the
     * text comes back unchanged in a new SpannableString.
     */
    private SpannableString applySpan(SpannableString spannableString, String spanString, ClickableSpan span) {
        Pattern pattern = Pattern.compile(spanString);
        Matcher matcher = pattern.matcher(spannableString);

        SpannableStringBuilder sb = new SpannableStringBuilder(spannableString);
        while (matcher.find()) {
            sb.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return new SpannableString(sb);
    }

    /**
     * Holds the context and intent passed to it; a tap starts the intent from that context.
     */
    static class HyperLinkSpan extends ClickableSpan {
        Context context;
        Intent intent;

        public HyperLinkSpan(Context context, Intent i) {
            this.context = context;
            intent = i;
        }

        @Override
        public void onClick(View view) {
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overrides the default link look, using the same red as the title and divider and no
            // underline.
            ds.setColor(Color.parseColor("#CF3F30"));
            ds.setUnderlineText(false);
        }
    }
}
