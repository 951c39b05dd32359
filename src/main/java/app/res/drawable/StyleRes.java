package app.res.drawable;

import weather.radar.live.pro.R;

/**
 * Styles the scene helpers use.
 */
public class StyleRes {
    public static final int DialogFullScreen = R.style.DialogFullScreen;
}
