/*
 * Wires RecFragment's annotated fields and handlers to an inflated layout. bind finds each
 * required view by id, casts it into the matching fragment field, and attaches listener objects
 * that hold this binder and the fragment. Width and height are looked up again to build the
 * mSizeFields list. unbind nulls every field that bind set.
 */
package com.dalvivex.rec.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvivex.rec.R;

/**
 *
 * Generated code from Butter Knife.
 */
@SuppressWarnings("unchecked")
public class RecFragment$$ViewBinder implements ViewBinder<RecFragment> {
    @Override
    public void bind(final Finder finder, final RecFragment target, Object source) {
        View view;
        // The third argument is the text Butter Knife reports when the id is missing from the
        // layout, naming the field and method that need it. The view is kept in `view` so the
        // listener can be attached after the cast.
        view = finder.findRequiredView(source, R.id.recButton, "field 'mRecordButton' and method 'onRecordButtonClick'");
        target.mRecordButton = finder.castView(view, R.id.recButton, "field 'mRecordButton'");
        view.setOnClickListener(
            new RecordButtonClickListener(this, target)
        );
        target.mWidthEditText = finder.castView(finder.findRequiredView(source, R.id.widthEditText, "field 'mWidthEditText'"), R.id.widthEditText, "field 'mWidthEditText'");
        target.mHeightEditText = finder.castView(finder.findRequiredView(source, R.id.heightEditText, "field 'mHeightEditText'"), R.id.heightEditText, "field 'mHeightEditText'");
        view = finder.findRequiredView(source, R.id.bitrateEditText, "field 'mBitrateEditText' and method 'onRightGravityEditTextFocusChanged'");
        target.mBitrateEditText = finder.castView(view, R.id.bitrateEditText, "field 'mBitrateEditText'");
        view.setOnFocusChangeListener(
            new RightGravityFocusListener(this, target)
        );
        view = finder.findRequiredView(source, R.id.durationButton, "field 'mDurationButton' and method 'onDurationClick'");
        target.mDurationButton = finder.castView(view, R.id.durationButton, "field 'mDurationButton'");
        view.setOnClickListener(
            new DurationClickListener(this, target)
        );
        view = finder.findRequiredView(source, R.id.audioCheckedTextView, "field 'mAudioCheckedTextView' and method 'onAudioToggle'");
        target.mAudioCheckedTextView = finder.castView(view, R.id.audioCheckedTextView, "field 'mAudioCheckedTextView'");
        // Unlike the other listeners, this one is also given the finder.
        view.setOnClickListener(
            new AudioToggleClickListener(this, target, finder)
        );
        target.mFilenameEditText = finder.castView(finder.findRequiredView(source, R.id.filenameEditText, "field 'mFilenameEditText'"), R.id.filenameEditText, "field 'mFilenameEditText'");
        // sizeText is looked up only to attach its click listener, and no field keeps it.
        view = finder.findRequiredView(source, R.id.sizeText, "method 'onSizeClicked'");
        view.setOnClickListener(new SizeClickListener(this, target));
        // Looking up the same ids again returns the same views, so the list holds the exact
        // EditText objects already stored in mWidthEditText and mHeightEditText.
        target.mSizeFields = Finder.listOf(
            finder.<EditText>findRequiredView(source, R.id.widthEditText, "field 'mSizeFields'"), 
            finder.<EditText>findRequiredView(source, R.id.heightEditText, "field 'mSizeFields'"));
    }

    @Override
    public void unbind(RecFragment target) {
        // RecFragment.g() reaches this through ButterKnife.unbind. Nulling the fields means the
        // fragment stops referencing the layout's views, and any use of them after this point
        // throws a NullPointerException.
        target.mRecordButton = null;
        target.mWidthEditText = null;
        target.mHeightEditText = null;
        target.mBitrateEditText = null;
        target.mDurationButton = null;
        target.mAudioCheckedTextView = null;
        target.mFilenameEditText = null;
        target.mSizeFields = null;
    }
}
