package com.tuya.smart.api.tab;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the maker's home tab: a bottom-bar view, a page fragment and selection events.
 */
public abstract class BaseTabWidget {

    public abstract View createTabView(Context context);

    public abstract Fragment getFragment();

    public abstract void onTabSelected();

    public abstract void onTabUnselected();
}
