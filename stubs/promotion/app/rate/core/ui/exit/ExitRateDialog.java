// Stand-in for the maker's ad / rate SDK exit dialog: an empty dialog, since the stand-in SDK has
// no ads or promoted apps to show in it.
package promotion.app.rate.core.ui.exit;

import androidx.fragment.app.DialogFragment;

public class ExitRateDialog extends DialogFragment {
    public static final String TAG = "ExitRateDialog";
}
