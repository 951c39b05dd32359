// Stand-in for the maker's update-check SDK: checks nothing.
package net.fenvaro.android.xmlparser.update;

import android.app.Activity;

public class UpdateManager {
    public void checkForUpdate(Activity activity) {
    }
}
