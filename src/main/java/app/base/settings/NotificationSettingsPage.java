package app.base.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import weather.radar.live.pro.R;

/**
 * "Notification" tab of the widget and notification settings: notification style, the ongoing
 * weather notification, the temperature reminder and the pushes.
 */
public class NotificationSettingsPage extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.page_notification_settings, container, false);
    }
}
