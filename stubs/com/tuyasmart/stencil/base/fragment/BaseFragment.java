package com.tuyasmart.stencil.base.fragment;

import android.view.View;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;

import unnamed.R;

/**
 * Stand-in for the maker's base fragment: the page name and the layout's toolbar (id toolbar).
 */
public abstract class BaseFragment extends Fragment {

    private Toolbar toolbar;

    public abstract String getPageName();

    protected void initToolbar(View root) {
        toolbar = root.findViewById(R.id.toolbar);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }
}
