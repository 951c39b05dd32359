package app.base.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import weather.radar.live.pro.R;

/**
 * "Widget" tab of the widget and notification settings: how the widgets show temperature and
 * time.
 */
public class WidgetSettingsPage extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.page_widget_settings, container, false);
    }
}
