/*
 * Builds the widget settings screen from Prefs each time the fragment starts and writes every
 * change straight back: each control updates a Prefs field and calls Prefs.save. Changes to the
 * interval, background and font size also broadcast an update to every placed widget through
 * notifyWidget, while the tap action and TTS switch are only saved. Every setup method reads views
 * through getView(), so they run from onStart, after onCreateView.
 */
package com.dorsarex.idioms;

import android.app.Fragment;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

public class WidgetSettingsFragment extends Fragment {

    /**
     * The font size field's watcher, replaced each time onStart sets the field up again.
     */
    private TextWatcher fontSizeWatcher = null;

    /**
     * updates the settings from preference
     */
    private void setupSettings() {

        // TTS
        setupNetworkSwitch();

        // widget options
        setupActionSpinner();
        setupUpdateSpinner();
        setupBackgroundSpinner();

        // appearance
        setupFontSizeField();
    }

    /**
     * TTS option
     */
    private void setupNetworkSwitch() {
        Switch aSwitch = (Switch) getView().findViewById(R.id.swNetworkTts);
        aSwitch.setChecked(Prefs.ttsEngineOnline);
        aSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored flag instead of reading the switch state. It stays correct only
                // while the switch was first set from the same flag, as the line above does.
                Prefs.ttsEngineOnline = !Prefs.ttsEngineOnline;
                Prefs.save(getActivity().getSharedPreferences(Prefs.PREFS_NAME, Context.MODE_PRIVATE));
            }
        });
    }

    /**
     * Widget update interval spinner
     */
    private void setupUpdateSpinner() {

        String[] options = new String[] {
                getResources().getString(R.string.update_15m),
                getResources().getString(R.string.update_30m),
                getResources().getString(R.string.update_1h),
                getResources().getString(R.string.update_6h),
                getResources().getString(R.string.update_12h),
        };
        // Entry k is the interval for option k. For example, the fourth option maps to 60 * 6 =
        // 360 minutes and the fifth to 720.
        final int[] minutes = new int[] {15, 30, 60, 60 * 6, 60 * 12, 0 };

        int k;
        final int current = Prefs.widgetIntervalMinutes;

        // find current position for spinner
        int defaultPosition = 0;
        // The loop has no break, so the last match wins. A stored interval not found in the table
        // leaves position 0.
        for (k = 0; k < minutes.length; ++k) {
            if (current == minutes[k]) {
                defaultPosition = k;
            }
        }

        Spinner spinner = (Spinner) getView().findViewById(R.id.spinnerUpdate);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, options);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(adapter);
        spinner.setSelection(defaultPosition);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes minutes, so the option labels and this table must
                // stay aligned.
                Prefs.widgetIntervalMinutes = minutes[position];
                Prefs.save(getActivity().getSharedPreferences(Prefs.PREFS_NAME, Context.MODE_PRIVATE));
                notifyWidget();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // nop
            }
        });
    }

    /**
     * widget tap action spinner
     */
    private void setupActionSpinner() {

        String[] options = new String[] {
                getResources().getString(R.string.say_text),
                getResources().getString(R.string.NextPhrase)
        };

        Spinner spinner = (Spinner) getView().findViewById(R.id.spinnerAction);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, options);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(adapter);
        // The stored value is used as the spinner position, so it must stay 0 or 1 for these two
        // options.
        spinner.setSelection(Prefs.widgetAction);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // There is no notifyWidget call here, unlike the interval and background spinners.
                Prefs.widgetAction = position;
                Prefs.save(getActivity().getSharedPreferences(Prefs.PREFS_NAME, Context.MODE_PRIVATE));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // nop
            }
        });
    }

    /**
     * Background color selection
     */
    private void setupBackgroundSpinner() {

        String[] options = new String[] {
                getResources().getString(R.string.color_solid),
                getResources().getString(R.string.color_transparent)
        };

        Spinner spinner = (Spinner) getView().findViewById(R.id.spinnerBackground);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, options);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(adapter);
        // The stored value is the position: 0 is solid and 1 is transparent, which matches the
        // Prefs default of 1.
        spinner.setSelection(Prefs.widgetBackground);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Prefs.widgetBackground = position;
                Prefs.save(getActivity().getSharedPreferences(Prefs.PREFS_NAME, Context.MODE_PRIVATE));
                notifyWidget();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // nop
            }
        });
    }

    /**
     * update font size based on text changed events
     */
    private void setupFontSizeField() {

        final EditText editText = (EditText) getView().findViewById(R.id.editFontSize);
        // The previous start's watcher is removed before setText, so the text set by code does not
        // trigger a save and repeated starts never leave two watchers on the field.
        editText.removeTextChangedListener(fontSizeWatcher);
        // The int cast drops any fraction, so a stored 14.7 shows as 14.
        editText.setText(String.valueOf((int) Prefs.widgetFontSize));

        // The new watcher is kept in the field so the next start can remove exactly this one.
        fontSizeWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field is ignored and keeps the last saved size.
                if (s.length() <= 0) {
                    return;
                }

                float f = Float.valueOf(String.valueOf(s));
                if (Prefs.widgetFontSize != f) {
                    // Only sizes above 10 are kept. Typing 18 first gives 1, which is ignored,
                    // then 18, which is saved and pushed to the widgets.
                    if (f > 10) {   // keep it reasonable for now
                        Prefs.widgetFontSize = f;
                        Prefs.save(getActivity().getSharedPreferences(Prefs.PREFS_NAME, Context.MODE_PRIVATE));
                        notifyWidget();
                    }
                }

            }
        };
        editText.addTextChangedListener(fontSizeWatcher);
    }

    /**
     * sent request to update the widget
     */
    private void notifyWidget() {
        // An explicit intent, so only AppWidget receives it, carrying the update action.
        Intent intent = new Intent(getActivity(), AppWidget.class);
        intent.setAction(AppWidget.ACTION_UPDATE_WIDGET);

        // send broadcast to all instances
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getActivity());
        ComponentName thisWidget = new ComponentName(getActivity(), AppWidget.class);
        // IDs of every placed instance of this widget; the array is empty when none are placed.
        int[] widgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        getActivity().sendBroadcast(intent);
    }

    /**
     * create view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_widget, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Adapters and listeners are rebuilt on every start, which is why the font watcher is
        // swapped rather than added.
        setupSettings();
    }
}
