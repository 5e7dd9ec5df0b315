/*
 * Feeds a fragment pager one step page per list entry. getCount is the list size, and getItem
 * builds the page for a position, passing the total so that page can tell whether it is last.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the page on screen in the resumed state.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tuya.smart.activator.guide.api.bean.LinkModeStepBean;

import java.util.List;

/**
 * One ResetStepFragment page per reset step.
 */
public class ResetStepAdapter extends FragmentPagerAdapter {

    private final List<LinkModeStepBean> steps;
    private final String videoUrl;

    public ResetStepAdapter(FragmentManager fm, List<LinkModeStepBean> steps, String videoUrl, int linkModeType) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.steps = steps;
        this.videoUrl = videoUrl;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return ResetStepFragment.newInstance(steps.get(position), position, steps.size(), videoUrl);
    }

    @Override
    public int getCount() {
        return steps.size();
    }
}
