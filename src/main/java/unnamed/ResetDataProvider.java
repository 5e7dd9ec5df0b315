/*
 * Loads the reset guide records from the assets once, in the constructor, into a map keyed by
 * link-mode number. The getters then read one record's title, confirm text, steps, video URL or
 * help URL. A read failure becomes an IllegalStateException, so a missing asset fails construction
 * rather than a later lookup. Every getter expects the mode to be a key of the file; otherwise the
 * map yields null and the field access throws a NullPointerException.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tuya.smart.activator.guide.api.bean.LinkModeStepBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The reset guide of each link mode, read from assets/config_reset_guides.json.
 */
public class ResetDataProvider {

    public static class Guide {
        public String title;
        public String gif;
        public String confirm;
        public String videoUrl;
        public String helpUrl;
        public List<LinkModeStepBean> steps = new ArrayList<>();
    }

    private final Context context;
    private final Map<Integer, Guide> guides;

    public ResetDataProvider(Context context) {
        this.context = context;
        try (InputStream in = context.getAssets().open("config_reset_guides.json")) {
            guides = JSON.parseObject(in, new TypeReference<Map<Integer, Guide>>() {}.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getTitle(int linkMode) {
        return guides.get(linkMode).title;
    }

    public int getGifSource(int linkMode) {
        // gif holds a drawable resource name; getIdentifier turns it into a resource id and
        // returns 0 when no drawable has that name.
        return context.getResources().getIdentifier(guides.get(linkMode).gif, "drawable", context.getPackageName());
    }

    public String getConfirmDesc(int linkMode) {
        return guides.get(linkMode).confirm;
    }

    public List<LinkModeStepBean> getSteps(int linkMode) {
        return guides.get(linkMode).steps;
    }

    public String getVideoUrl(int linkMode) {
        return guides.get(linkMode).videoUrl;
    }

    public String getHelpUrl(int linkMode) {
        return guides.get(linkMode).helpUrl;
    }
}
