package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A page offered to the home tab host: its tab view and its fragment.
 */
public abstract class BasePageService {

    public abstract View createTabView(Context context);

    public abstract Fragment getFragment();
}
