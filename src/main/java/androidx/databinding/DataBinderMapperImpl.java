package androidx.databinding;

import android.view.View;

import com.peltemex.callrecorder.R;
import com.peltemex.callrecorder.binding.IntroBinding;
import com.peltemex.callrecorder.binding.PermissionIntroBinding;
import com.peltemex.callrecorder.binding.RecordingItemBinding;
import com.peltemex.callrecorder.binding.RecordingRowBinding;
import com.peltemex.callrecorder.binding.SettingsBinding;

/**
 * The mapper that DataBindingUtil loads by name: it turns each of the app's binding layouts into
 * its binding class, as the data binding compiler's generated mapper would.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.intro) {
            return new IntroBinding(bindingComponent, view);
        } else if (layoutId == R.layout.permission_intro) {
            return new PermissionIntroBinding(bindingComponent, view);
        } else if (layoutId == R.layout.recording_item) {
            return new RecordingItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.recording_row) {
            return new RecordingRowBinding(bindingComponent, view);
        } else if (layoutId == R.layout.settings) {
            return new SettingsBinding(bindingComponent, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
