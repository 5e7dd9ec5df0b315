/*
 * Re-exports resource ids from R under nested classes named like R's own, so code can refer to
 * them as MultilingualResources.layout, id, string or color. Each constant equals the R entry of
 * the same name, so renaming a resource means updating its entry here too, or this class no longer
 * compiles.
 */
package unnamed;

/**
 * The language list's resources under the names its code uses.
 */
public class MultilingualResources {

    public static class layout {
        public static final int multilingual_item_head = R.layout.multilingual_item_head;
        public static final int multilingual_item_lang = R.layout.multilingual_item_lang;
    }

    public static class id {
        public static final int rl_item_language = R.id.rl_item_language;
        public static final int tv_lang_name = R.id.tv_lang_name;
        public static final int iv_lang_check = R.id.iv_lang_check;
        public static final int tv_debug_lang_tips = R.id.tv_debug_lang_tips;
        public static final int sb_boolean = R.id.sb_boolean;
        public static final int rl_words_get = R.id.rl_words_get;
        public static final int rl_words_look = R.id.rl_words_look;
    }

    public static class string {
        public static final int ty_debug_language_use_system_lang = R.string.ty_debug_language_use_system_lang;
        public static final int ty_debug_language_to_release = R.string.ty_debug_language_to_release;
        public static final int ty_debug_language_tips = R.string.ty_debug_language_tips;
    }

    public static class color {
        public static final int debug_to_release = R.color.debug_to_release;
    }
}
