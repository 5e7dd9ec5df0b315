/*
 * Backs a language picker list in which position 0 is a header of debug controls and each later
 * position n shows languages[n - 1]. The chosen language is stored through StorageHelper as
 * "type&&code&&region" under "saved_language_locale", together with a "saved_language_is_auto"
 * flag. loadSavedLanguage reads that string back into currentLanguage, and binding shows the check
 * icon on the row whose code and region match it. A row click writes storage, rereads it, redraws
 * the list and calls onLanguageSaved. The header's switch, two rows and release link only forward
 * their events to the listener.
 */
package com.tuya.smart.multilingual.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.multilingual.bean.LanguageBean;
import com.tuya.smart.uispecs.component.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.MultilingualResources;

public class MultiLangSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The adapter's own list; setLanguages empties it and adds the given items rather than keeping
     * the caller's list.
     */
    private ArrayList<LanguageBean> languages;
    /**
     * The stored selection, or null when the stored string has fewer than three parts, in which
     * case no row is checked.
     */
    private LanguageBean currentLanguage;
    /**
     * May be null; every callback checks it before use.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * 语言保存成功
         */
        void onLanguageSaved();

        void onDebugSwitchChanged(boolean isOpen);

        void onWordsGetClick();

        void onWordsLookClick();

        void onReleaseClick();
    }

    public MultiLangSelectAdapter(Context context) {
        this.context = context;
        languages = new ArrayList<>();
    }

    /**
     * A null list is treated as empty, which leaves only the header row.
     */
    public void setLanguages(List<LanguageBean> languages) {
        this.languages.clear();
        if (languages != null) {
            this.languages.addAll(languages);
        }
        currentLanguage = loadSavedLanguage();
        notifyDataSetChanged();
    }

    /**
     * 读取当前保存的语言
     */
    private LanguageBean loadSavedLanguage() {
        LanguageBean languageBean;
        String savedLanguage = StorageHelper.getStringValue("saved_language_locale", "");
        // Nothing saved yet means the "auto"/"auto" entry, so a list row with code "auto" and
        // region "auto" is checked.
        if (TextUtils.isEmpty(savedLanguage)) {
            languageBean = new LanguageBean(context.getString(MultilingualResources.string.ty_debug_language_use_system_lang), "auto", "auto");
        } else {
            // E.g. "English&&en&&US" splits into three parts: type, code and region. Only the
            // first three parts are read.
            String[] savedLanguageParts = savedLanguage.split("&&");
            if (savedLanguageParts.length > 2) {
                languageBean = new LanguageBean();
                languageBean.setLanguageType(savedLanguageParts[0]);
                languageBean.setLanguageCode(savedLanguageParts[1]);
                languageBean.setLanguageRegion(savedLanguageParts[2]);
            } else {
                languageBean = null;
            }
        }
        return languageBean;
    }

    private void refreshSelection() {
        // Rereads storage so the check icon follows the stored value, not the clicked object.
        currentLanguage = loadSavedLanguage();
        notifyDataSetChanged();
    }

    private ArrayList<LanguageBean> getLanguages() {
        return languages;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 is only ever returned for position 0, the header.
        if (viewType == 0) {
            View headView = LayoutInflater.from(context).inflate(MultilingualResources.layout.multilingual_item_head, parent, false);
            holder = new HeadViewHolder(headView);
        } else {
            View view = LayoutInflater.from(context).inflate(MultilingualResources.layout.multilingual_item_lang, parent, false);
            holder = new LanguageViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header sets itself up in its constructor, so it has nothing to bind.
        if (!(holder instanceof LanguageViewHolder)) {
            return;
        }

        // With 3 languages the count is 4 and positions 1 to 3 are bound; position 4 or higher
        // returns here.
        if (languages.size() + 1 <= position) {
            return;
        }

        // Shifts past the header: position 1 is index 0.
        LanguageBean dataBean = languages.get(position - 1);
        if (dataBean == null) {
            return;
        }

        LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
        // The click listener reads this index back; because holders are reused, it is set again on
        // every bind.
        languageViewHolder.languageLayout.setTag(position - 1);
        languageViewHolder.languageName.setText(dataBean.getLanguageType());

        //刷新已选状态，在绑定viewHolder和 notifyDataSetChanged() 时会刷新已选状态
        if (currentLanguage != null
                && currentLanguage.getLanguageCode().equals(dataBean.getLanguageCode())
                && currentLanguage.getLanguageRegion().equals(dataBean.getLanguageRegion())) {
            languageViewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            languageViewHolder.checkIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the header, so an empty list still shows the header.
        return languages.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    /**
     * Language row; its click listener saves the language at the index stored in the row's tag.
     */
    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout languageLayout;
        private TextView languageName;
        private ImageView checkIcon;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            this.languageLayout = itemView.findViewById(MultilingualResources.id.rl_item_language);
            this.languageName = itemView.findViewById(MultilingualResources.id.tv_lang_name);
            this.checkIcon = itemView.findViewById(MultilingualResources.id.iv_lang_check);

            languageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewTrackerAgent.onClick(view);
                    // Tag set in onBindViewHolder: an index into languages, not an adapter
                    // position.
                    int position = (Integer) view.getTag();
                    List<LanguageBean> languages = getLanguages();
                    if (languages.size() > position) {
                        LanguageBean languageBean = languages.get(position);
                        // The auto flag is true only when both code and region are "auto".
                        if ("auto".equals(languageBean.getLanguageCode()) &&
                                "auto".equals(languageBean.getLanguageRegion())) {
                            StorageHelper.setBooleanValue("saved_language_is_auto", true);
                        } else {
                            StorageHelper.setBooleanValue("saved_language_is_auto", false);
                        }
                        // Writes the same "&&" format that loadSavedLanguage splits.
                        StorageHelper.setStringValue("saved_language_locale", languageBean.getLanguageType() + "&&" + languageBean.getLanguageCode()
                                + "&&" + languageBean.getLanguageRegion());
                        refreshSelection();

                        if (listener != null) {
                            listener.onLanguageSaved();
                        }
                    }
                }
            });
        }
    }

    /**
     * Header row, built once per holder; all of its setup happens here because binding skips it.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        private TextView tipsText;
        private SwitchButton debugSwitch;
        private RelativeLayout wordsGetLayout;
        private RelativeLayout wordsLookLayout;

        public HeadViewHolder(View itemView) {
            super(itemView);
            this.tipsText = itemView.findViewById(MultilingualResources.id.tv_debug_lang_tips);
            String toRelease = context.getString(MultilingualResources.string.ty_debug_language_to_release);
            // The release text is appended to the tips, so the span covers the last
            // toRelease.length() characters; e.g. tips of 10 chars and release of 4 give span 10
            // to 14.
            SpannableString spannableString = new SpannableString(context.getString(MultilingualResources.string.ty_debug_language_tips) + toRelease);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(MultilingualResources.color.debug_to_release));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onReleaseClick();
                    }
                }
            };
            spannableString.setSpan(clickableSpan, spannableString.length() - toRelease.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A transparent highlight keeps the link from flashing when tapped.
            tipsText.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
            tipsText.setText(spannableString);
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            tipsText.setMovementMethod(LinkMovementMethod.getInstance());

            this.debugSwitch = itemView.findViewById(MultilingualResources.id.sb_boolean);
            // The initial state from "debug_key_is_open" is set before the listener is attached,
            // so restoring it does not call onDebugSwitchChanged.
            debugSwitch.setCheckedImmediatelyNoEvent(StorageHelper.getBooleanValue("debug_key_is_open", false));
            debugSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ViewTrackerAgent.onCheckedChanged(buttonView, isChecked);

                    if (listener != null) {
                        listener.onDebugSwitchChanged(isChecked);
                    }
                }
            });

            this.wordsGetLayout = itemView.findViewById(MultilingualResources.id.rl_words_get);
            this.wordsLookLayout = itemView.findViewById(MultilingualResources.id.rl_words_look);

            wordsGetLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewTrackerAgent.onClick(v);
                    if (listener != null) {
                        listener.onWordsGetClick();
                    }
                }
            });

            wordsLookLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewTrackerAgent.onClick(v);
                    if (listener != null) {
                        listener.onWordsLookClick();
                    }
                }
            });

        }
    }
}
