package unnamed;

import android.content.res.TypedArray;
import android.widget.Toolbar;

import androidx.fragment.app.FragmentActivity;

/**
 * Activity with the layout's toolbar (id toolbar) as its title bar.
 */
public abstract class BaseActivity extends FragmentActivity {

    private Toolbar toolbar;

    public abstract String getPageName();

    public boolean needLogin() {
        return true;
    }

    public void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Shows the theme's up arrow, which closes the screen.
     */
    public void setDisplayHomeAsUpEnabled() {
        TypedArray a = obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
        toolbar.setNavigationIcon(a.getDrawable(0));
        a.recycle();
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
