package com.tuya.android.tracker.core;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;

/**
 * Stand-in for the maker's analytics agent: records nothing.
 */
public class ViewTrackerAgent {

    /**
     * Empty bodies here: no click or check change is recorded.
     */
    public static void onClick(View view) {
    }

    public static void onClick(DialogInterface dialog, int which) {
    }

    public static void onCheckedChanged(CompoundButton button, boolean checked) {
    }
}
