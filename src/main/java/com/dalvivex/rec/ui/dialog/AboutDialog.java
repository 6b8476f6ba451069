package com.dalvivex.rec.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.a.ab;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.dalvivex.rec.R;
import com.dalvivex.rec.RecApp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AboutDialog extends DialogFragment {
    public static String TAG = AboutDialog.class.getName();

    /**
     * Compiles pattern as a regular expression, not as literal text, and sets the given span
     * object over matches in a builder copy; the input is left as it was and a new SpannableString
     * is returned.
     */
    private SpannableString applySpan(SpannableString str,
                                      String pattern,
                                      CharacterStyle span) {
        Matcher m = Pattern.compile(pattern).matcher(str);
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        while (m.find()) {
            ssb.setSpan(span, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return new SpannableString(ssb);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = packageInfo != null ? packageInfo.versionName : "";
        // The application object must be a RecApp or this cast throws; non-pro users get an empty
        // label in that slot of the message.
        String pro = ((RecApp) getActivity().getApplication()).isPro() ? getString(R.string.pro) : "";
        String copyrightStr = getString(R.string.copyright);
        Spanned msgHtml = Html.fromHtml(getString(R.string.about_message, pro, versionName, copyrightStr));
        SpannableString msgSpan = new SpannableString(msgHtml);

        Intent twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitter.com/exampledev"));
        msgSpan = applySpan(msgSpan, "@EXAMPLEDEV", new LinkSpan(getActivity(), twitterIntent));

        msgSpan = applySpan(msgSpan, copyrightStr, new RelativeSizeSpan(0.8f));

        ab builder = new ab(getActivity());
        builder.a(getString(R.string.action_about))
            .b(msgSpan)
            .a(R.string.okay, new DismissClickListener(this))
            .b(R.string.contact_title, new ContactClickListener(this));

        return builder.b();
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart shows the dialog, so the message view can be found only after it;
        // LinkMovementMethod lets ClickableSpans such as LinkSpan receive touches.
        TextView msgText = (TextView) getDialog().findViewById(android.R.id.message);
        msgText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
