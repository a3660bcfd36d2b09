package f.d.a;

import android.content.Context;

import com.peltemex.callrecorder.R;

/**
 * The theme of the app's screens.
 */
public class a {

    public static int a(Context context) {
        return R.style.AppTheme;
    }
}
