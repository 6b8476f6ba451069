/*
 * Shows a form for a recording's width, height, bitrate in millions, duration, audio flag and
 * filename. It fills the form from the current preset or from preference defaults, and turns it
 * into a RecordConfig when the record button is pressed. While recording, the button passes null
 * to the host's RecordConfigListener. Otherwise it passes a config built from the form, but only
 * after validateInputs succeeds. isRecording is recomputed by updateUi from bus events and from
 * whether RecService is running. loadRecordConfig and buildRecordConfig read the injected
 * preferences, so injection in a(Bundle) must already have run.
 */
package com.dalvivex.rec.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.LoginFilter;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.doomonafireball.betterpickers.hmspicker.HmsPicker;
import com.doomonafireball.betterpickers.hmspicker.HmsView;
import com.dalvivex.rec.R;
import com.dalvivex.rec.RecService;
import com.dalvivex.rec.data.dao.Preset;
import com.dalvivex.rec.data.model.RecordConfig;
import com.dalvivex.rec.data.model.Resolution;
import com.dalvivex.rec.data.store.RecordStateEvent;
import com.dalvivex.rec.helper.AppUtils;
import com.dalvivex.rec.helper.di.ComponentInjector;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.StringPreference;

import javax.inject.Inject;

import java.util.Arrays;
import java.util.List;

public class RecFragment extends Fragment implements com.doomonafireball.betterpickers.hmspicker.g {

    static final ButterKnife.Setter<EditText, Float> HINT_SIZE_SETTER = new HintSizeSetter();

    @Inject
    BooleanPreference autoRotatePref;

    @Inject
    StringPreference storageLocationPref;

    @Inject
    StringPreference outputUriPref;

    @Inject
    Bus bus;

    @OnClick(R.id.durationButton)
    void onDurationClick () {
        // The fragment itself is handed to the builder. Its a(int, int, int, int) override from
        // the implemented picker interface is where hours, minutes and seconds become
        // durationSeconds.
        com.doomonafireball.betterpickers.hmspicker.c_2 hmsPickerBuilder =
                new com.doomonafireball.betterpickers.hmspicker.c_2()
                .a(n())
                .a(R.style.HmsPicker_Rec)
                .a(this);
        hmsPickerBuilder.a();
    }

    RecordConfigListener listener;

    private boolean isRecording;

    @Bind(R.id.recButton)
    Button mRecordButton;

    @Bind(R.id.widthEditText)
    EditText mWidthEditText;

    @Bind(R.id.heightEditText)
    EditText mHeightEditText;

    @Bind(R.id.bitrateEditText)
    EditText mBitrateEditText;

    @Bind(R.id.durationButton)
    Button mDurationButton;

    @Bind(R.id.audioCheckedTextView)
    CheckedTextView mAudioCheckedTextView;

    @Bind(R.id.filenameEditText)
    EditText mFilenameEditText;

    @Bind({R.id.widthEditText, R.id.heightEditText})
    List<EditText> mSizeFields;

    /**
     * Starts at 300 seconds (00:05:00) until applyRecordConfig or the picker replaces it.
     */
    private int durationSeconds = 60 * 5;

    /**
     * Keeps the field and the button label in step. buildRecordConfig and the picker setup read
     * only durationSeconds, never the label.
     */
    private void setDuration(int duration) {

        durationSeconds = duration;
        mDurationButton.setText(formatDuration(durationSeconds));
    }

    /**
     * If either field is empty or parses to 0, the default resolution is used for both dimensions.
     * For example, "1280" and "0" gives Resolution.getDefault. Otherwise the typed sizes are
     * combined with the display's density.
     */
    private Resolution getSelectedResolution() {

        Resolution resolution;

        if(TextUtils.isEmpty(mWidthEditText.getText()) ||
                TextUtils.isEmpty(mHeightEditText.getText())) {

            resolution = Resolution.getDefault(k());

        } else {

            int width = Integer.parseInt(mWidthEditText.getText().toString());
            int height = Integer.parseInt(mHeightEditText.getText().toString());

            resolution = (width == 0 || height == 0) ?
                    Resolution.getDefault(k())
                    : Resolution.create(width, height, Resolution.fromDisplay(k()).getDensity());
        }

        return resolution;
    }

    /**
     * Example: 3725 gives 1 hour, (3725 % 3600) / 60 = 2 minutes and 5 seconds, which prints as
     * "01:02:05". %02d pads but does not truncate, so 100 hours prints as "100".
     */
    private String formatDuration(int duration) {

        int hours = duration / 3600;
        int minutes = (duration % 3600) / 60;
        int seconds = duration % 60;

        return String.format("%02d", hours) +
                ":" + String.format("%02d", minutes)
                + ":" + String.format("%02d", seconds);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_table, container, false);

        // Binding must come first, because every field used below is null until then.
        ButterKnife.bind(this, view);

        // The filter gets the range 1 to 100. The same numbers, with the label "bitrate", are
        // formatted into its message.
        mBitrateEditText.setFilters(
                new InputFilter[] {

                        new RangeInputFilter(1, 100, mBitrateEditText, String
                                .format(getString(R.string.bitrate_filter), "bitrate", 1, 100))
                }
        );

        // The platform's generic user-name filter drops characters it does not allow as they are
        // typed.
        mFilenameEditText.setFilters(new InputFilter[]{new LoginFilter.UsernameFilterGeneric()});

        // Applies HINT_SIZE_SETTER with 0.8 to both width and height fields.
        ButterKnife.apply(mSizeFields, HINT_SIZE_SETTER, 0.8f);

        // Runs after binding, because applyRecordConfig writes into the bound fields.
        loadRecordConfig(Preset.getCurrent());

        return view;
    }

    @Override
    public void a(int reference, int hours, int minutes, int seconds) {

        // Example: 1 h 2 m 5 s gives 3600 + 120 + 5 = 3725 seconds.
        int duration = hours * 60 * 60 + minutes * 60 + seconds;

        setDuration(duration);
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        try {
            // A host that doesn't implement RecordConfigListener fails at attach time rather than
            // on the first record click.
            listener = (RecordConfigListener) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() +
                    " must implement RecFragmentListener");
        }
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // Fills the three preferences and the bus. Every later method that reads them depends on
        // this having run.
        ComponentInjector.from(k()).inject(this);
    }

    @Override
    public void a(View view) {

        // Splits durationSeconds into hours plus single digits for minutes and seconds. For
        // example, 3725 gives 1, then 0 and 2, then 0 and 5.
        int hoursInit = durationSeconds / 3600;
        int minutesFirstInit = (durationSeconds % 3600) / 60 / 10;
        int minutesSecondInit = (durationSeconds % 3600) / 60 % 10;
        int secondFirstInit = (durationSeconds % 60) / 10;
        int secondSecondInit = (durationSeconds % 60) % 10;

        final HmsView hmsTextView = (HmsView) view.findViewById(R.id.hms_text);
        hmsTextView.a(hoursInit, minutesFirstInit, minutesSecondInit,
                secondFirstInit, secondSecondInit);


        // 3600 seconds formats as "01:00:00" for the max-duration message, which is passed to the
        // picker together with 3600. The minimum is set to 1.
        final String MAX_MOVIE_DURATION = formatDuration(3600);

        String legalDurationText = getString(R.string.max_duration_format,
                MAX_MOVIE_DURATION);

        HmsPicker hmsPicker = (HmsPicker) view.findViewById(R.id.hms_picker);
        hmsPicker.setMinTime(1);
        hmsPicker.a(3600, legalDurationText);
    }

    public void loadRecordConfig(Preset preset) {

        RecordConfig config;

        // Both branches use the stored storage location and output URI. A null preset uses builder
        // defaults, and a non-null one takes its values from the preset.
        if(preset == null) {
            config = RecordConfig
                    .builder(k(), storageLocationPref.get(),
                            Uri.parse(outputUriPref.get()))
                    .build();
        }
        else {
            config = RecordConfig
                    .fromPreset(k(), preset, storageLocationPref.get(),
                            Uri.parse(outputUriPref.get()));
        }

        applyRecordConfig(config);
    }

    public void applyRecordConfig(RecordConfig config) {

        Resolution resolution = config.getResolution();
        mWidthEditText.setText(String.format("%d", resolution.getWidth()));
        mHeightEditText.setText(String.format("%d", resolution.getHeight()));
        // Integer division shows the bitrate in millions. For example, 8,500,000 shows as "8", so
        // buildRecordConfig's multiplication turns it back into 8,000,000.
        mBitrateEditText.setText(String.valueOf(config.getBitrate()/1000000));

        setDuration(config.getDuration());

        mAudioCheckedTextView.setChecked(config.isAudioEnabled());

    }

    /**
     * Checks width, height and bitrate in that order, and stops at the first one that is empty or
     * parses to 0. Only that field's toast is shown. For example, width "0" with an empty height
     * shows only the width toast. Filename and duration are not checked.
     */
    public boolean validateInputs() {

        boolean isValid = true;

        for (Pair pair : Arrays.asList(
                new Pair<>(mWidthEditText.getText().toString(), getString(R.string.toast_invalid_width)),
                new Pair<>(mHeightEditText.getText().toString(), getString(R.string.toast_invalid_height)),
                new Pair<>(mBitrateEditText.getText().toString(), getString(R.string.toast_invalid_bit_rate)))
                ) {
            if ( TextUtils.isEmpty((CharSequence) pair.first) ||
                    Integer.parseInt((String) pair.first) == 0) {
                Toast.makeText(k(),
                        (CharSequence) pair.second, Toast.LENGTH_SHORT).show();
                isValid = false;
                break;
            }
        }

        return isValid;
    }

   /**
    * Call this only after validateInputs succeeds. An empty bitrate field would make
    * Long.parseLong throw.
    */
   public RecordConfig buildRecordConfig() {

        return RecordConfig
                .builder(k(), storageLocationPref.get(),
                        Uri.parse(outputUriPref.get()))
                .setFilename(mFilenameEditText.getText().toString())
                .setResolution(getSelectedResolution())
                .setBitrate(Long.parseLong(mBitrateEditText.getText().toString()) * 1000000)
                .setDuration(durationSeconds)
                .setAudioEnabled(mAudioCheckedTextView.isChecked())
                .build();

    }

    @Override
    public void e() {

        super.e();

            // Empty fields become -1 before fitToDisplay runs. A dimension that comes back as -1
            // is written back as an empty string, so the field stays blank instead of showing
            // "-1".
            if(autoRotatePref.get()) {

                String width = mWidthEditText.getText().toString();
                String height = mHeightEditText.getText().toString();

                Resolution resolution = Resolution.of(
                        TextUtils.isEmpty(width) ? -1 : Integer.parseInt(width),
                        TextUtils.isEmpty(height) ? -1 : Integer.parseInt(height)
                ).fitToDisplay(k());

                int widthInt = resolution.getWidth();
                int heightInt = resolution.getHeight();

                mWidthEditText.setText(String.format("%s", widthInt > -1 ? widthInt : ""));
                mHeightEditText.setText(String.format("%s", heightInt > -1 ? heightInt : ""));
            }
    }

    @Override
    public void g() {
        // Unbinds before calling super. From here on, every bound field is null.
        ButterKnife.unbind(this);
        super.g();
    }

    @OnClick(R.id.audioCheckedTextView)
    void onAudioToggle(CheckedTextView checkedTextView) {

        // A CheckedTextView does not change its checked state on click by itself.
        // buildRecordConfig reads the state this toggle sets.
        checkedTextView.toggle();
    }

    @OnClick(R.id.recButton)
    void onRecordButtonClick () {

        // Stopping needs no valid form.
        if (isRecording || validateInputs()) {

            RecordConfig config = null;

            // While recording, config stays null, and that null is what the listener receives.
            if(!isRecording) {
                config = buildRecordConfig();
            }

            listener.onRecordConfig(config);
        }
    }

    @OnFocusChange(R.id.bitrateEditText)
    void onRightGravityEditTextFocusChanged(View view, boolean focused) {

        if (focused) {

            EditText et = (EditText) view;
            // Moves the cursor to the end of the existing text when the bitrate field gains focus.
            et.setSelection(et.getText().length());
        }
    }

    @OnClick(R.id.sizeText)
    void onSizeClicked () {

        // Overwrites both size fields with the display's own resolution.
        Resolution p = Resolution.fromDisplay(k());
        mWidthEditText.setText(String.format("%d", p.getWidth()));
        mHeightEditText.setText(String.format("%d", p.getHeight()));
    }


    @Override
    public void s() {
        super.s();
        bus.register(this);
        // The call with null sets the button from the RecService check immediately, without
        // waiting for a bus event.
        updateUi(null);
    }

    @Override
    public void t() {

        // Unregistering before super stops bus events from reaching updateUi after this point.
        bus.unregister(this);
        super.t();
    }

    @Subscribe
    public void updateUi(RecordStateEvent event) {

        // With no event, the state is -1, so only the RecService check can mark the fragment as
        // recording. States 1 and 2 count as recording regardless of the service.
        int state = event != null ? event.getState() : -1;

        isRecording = state == 1 ||
                state == 2 ||
                AppUtils.isServiceRunning(k(), RecService.class);

        // The button's text and end-side icon show whether the next press will stop or start.
        if(isRecording) {
            mRecordButton.setText(R.string.stop);
            mRecordButton.setCompoundDrawablesWithIntrinsicBounds(0,
                    0, R.drawable.ic_stop_white_24dp, 0);
        }
        else {
            mRecordButton.setText(R.string.start);
            mRecordButton.setCompoundDrawablesWithIntrinsicBounds(0,
                    0, R.drawable.ic_action_record, 0);
        }

    }


}
