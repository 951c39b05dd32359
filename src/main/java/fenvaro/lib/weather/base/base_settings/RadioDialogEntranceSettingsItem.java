/*
 * Subclasses are asked for a fresh option list on each use, then for the current option among it.
 * A pick is applied and the row reloaded, so the row always reflects what was stored. init
 * registers the click listener and fills the row once, and the dialog lists the labels in list
 * order with the current option checked.
 */
package fenvaro.lib.weather.base.base_settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

/**
 * Settings row with a fixed set of choices: a tap opens a single-choice dialog, the chosen option
 * is applied (stored by the subclass) and the row shows it.
 */
public abstract class RadioDialogEntranceSettingsItem extends EntranceSettingsItem implements View.OnClickListener {

    /** One choice: the stored code and its label. */
    public static class SettingsOption {
        public final int value;
        public final String text;

        public SettingsOption(int value, String text) {
            this.value = value;
            this.text = text;
        }
    }

    /**
     * Holds the last dialog shown; each tap builds and stores a new one.
     */
    public AlertDialog dialog;

    public RadioDialogEntranceSettingsItem(Context context) {
        super(context);
    }

    public RadioDialogEntranceSettingsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioDialogEntranceSettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RadioDialogEntranceSettingsItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void init() {
        super.init();
        setOnClickListener(this);
        // Runs after the listener is set so the row shows the stored value as soon as init
        // finishes.
        reload();
    }

    public abstract SettingsOption getCurrentSettings(ArrayList<SettingsOption> all_settings);

    public abstract void onApplySettings(SettingsOption settings);

    public abstract ArrayList<SettingsOption> onCreateSettingsItems();

    public abstract void onLoadSettingsInfo(AppCompatTextView title, AppCompatTextView value, SettingsOption settings);

    /** Shows the stored choice. */
    public void reload() {
        // A new list goes to getCurrentSettings on every call, so a subclass must return an
        // element of the list it is given.
        onLoadSettingsInfo(titleView, valueView, getCurrentSettings(onCreateSettingsItems()));
    }

    @Override
    public void onClick(View v) {
        final ArrayList<SettingsOption> options = onCreateSettingsItems();
        SettingsOption current = getCurrentSettings(options);
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = options.get(i).text;
        }
        dialog = new AlertDialog.Builder(getContext())
                .setTitle(titleView.getText())
                .setSingleChoiceItems(labels, options.indexOf(current), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The dialog is dismissed, the choice stored, then reload reads the stored
                        // value back, so the row shows what was actually saved; which indexes
                        // options in the same order as labels.
                        dialogInterface.dismiss();
                        onApplySettings(options.get(which));
                        reload();
                    }
                })
                .create();
        dialog.show();
    }
}
