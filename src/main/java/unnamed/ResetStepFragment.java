/*
 * Builds one page of the step pager from the arguments newInstance packs: the step's title and
 * text, its index, whether it is last, and the video URL. The page must be hosted inside the
 * multi-step guide fragment, which it calls back to turn pages. Previous always calls
 * previousStep. Next calls nextStep on every page except the last, where it swaps the guide for
 * the full-page confirm fragment in the guide's own container.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tuya.smart.activator.guide.api.bean.LinkModeStepBean;
import com.tuya.smart.deviceconfig.base.activity.ConfigPlayVideoActivity;
import com.tuya.smart.deviceconfig.base.fragment.ResetDeviceFullPageFragment;
import com.tuya.smart.deviceconfig.base.fragment.ResetDeviceMutiStepFragment;

/**
 * One page of the step-by-step reset guide. Its buttons page the parent guide; Next on the last
 * page replaces the guide with the one-page confirm.
 */
public class ResetStepFragment extends Fragment {

    static ResetStepFragment newInstance(LinkModeStepBean step, int index, int count, String videoUrl) {
        Bundle args = new Bundle();
        args.putString("title", step.getTitle());
        args.putString("desc", step.getDesc());
        args.putInt("index", index);
        // last is worked out here so the page needs no count; with a count of 3, only index 2 is
        // last.
        args.putBoolean("last", index == count - 1);
        args.putString("videoUrl", videoUrl);
        ResetStepFragment fragment = new ResetStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.config_item_reset_step, container, false);
        Bundle args = requireArguments();
        String videoUrl = args.getString("videoUrl");
        // requireParentFragment throws unless the page sits in a child fragment manager, and the
        // cast needs that parent to be the multi-step guide. The title is shown one-based, so
        // index 0 reads as step 1.
        ResetDeviceMutiStepFragment guide = (ResetDeviceMutiStepFragment) requireParentFragment();
        ((TextView) view.findViewById(R.id.tvStepTitle)).setText(getString(R.string.config_reset_step_title, args.getInt("index") + 1, args.getString("title")));
        ((TextView) view.findViewById(R.id.tvStepDesc)).setText(args.getString("desc"));
        View video = view.findViewById(R.id.tvStepVideo);
        // A null or empty video URL hides the video link, so users cannot open the player without
        // a URL.
        video.setVisibility(TextUtils.isEmpty(videoUrl) ? View.GONE : View.VISIBLE);
        video.setOnClickListener(v -> ConfigPlayVideoActivity.Companion.start(getActivity(), videoUrl, v));
        view.findViewById(R.id.tvPrevious).setOnClickListener(v -> guide.previousStep());
        view.findViewById(R.id.tvNextStep).setOnClickListener(v -> {
            if (args.getBoolean("last")) {
                // Replacing by the guide's container id in its parent's manager removes the guide
                // and its pager together.
                guide.getParentFragmentManager().beginTransaction().replace(guide.getId(), new ResetDeviceFullPageFragment()).commit();
            } else {
                guide.nextStep();
            }
        });
        return view;
    }
}
