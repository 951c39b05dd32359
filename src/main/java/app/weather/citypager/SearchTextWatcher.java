package app.weather.citypager;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import fenvaro.lib.weather.base.base_activity.CitySearchActivityBase;

/**
 * Follows the typed text: the clear button shows only with text, and an empty box lists the top
 * cities again. Typed text is searched with the keyboard's search key.
 */
public class SearchTextWatcher implements TextWatcher {
    public final CitySearchActivityBase activity;

    public SearchTextWatcher(CitySearchActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean empty = s.length() == 0;
        activity.clearButton.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            activity.adapter.setItems(activity.results);
        }
    }
}
