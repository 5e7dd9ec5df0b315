/*
 * Re-exports the scene list's layout and view id resources as int constants in nested layout and
 * id classes. Each constant equals the R value of the same name.
 */
package unnamed;

/**
 * The scene list's resources under the names its code uses.
 */
public class SceneResources {

    public static class layout {
        public static final int scene_ui_recycle_item_empty_scene_list = R.layout.scene_ui_recycle_item_empty_scene_list;
        public static final int scene_ui_recycle_item_group_title = R.layout.scene_ui_recycle_item_group_title;
    }

    public static class id {
        public static final int rl_root_container = R.id.rl_root_container;
        public static final int tv_no_scene = R.id.tv_no_scene;
        public static final int iv_empty = R.id.iv_empty;
        public static final int tv_group_title = R.id.tv_group_title;
    }
}
