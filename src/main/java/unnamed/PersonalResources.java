/*
 * Re-exports the personal screens' layout, view id and string resource ids as int constants in
 * nested classes named like those of R. Each constant is copied from the R field of the same name
 * and holds the same value, so code can write PersonalResources.id.x wherever it would write
 * R.id.x.
 */
package unnamed;

/**
 * The personal screens' resources under their own class name.
 */
public class PersonalResources {

    public static class layout {
        public static final int activity_littlelf_more_service = R.layout.activity_littlelf_more_service;
        public static final int upload_image_add_item = R.layout.upload_image_add_item;
        public static final int upload_image_view_item = R.layout.upload_image_view_item;
    }

    public static class id {
        public static final int rv_upload_img = R.id.rv_upload_img;
        public static final int edit_msg = R.id.edit_msg;
        public static final int tv_submit = R.id.tv_submit;
        public static final int iv_delete_img = R.id.iv_delete_img;
        public static final int sdv_image = R.id.sdv_image;
    }

    public static class string {
        public static final int personal_more_services = R.string.personal_more_services;
        public static final int littlelf_upload_success = R.string.littlelf_upload_success;
        public static final int ty_set_photoalbum = R.string.ty_set_photoalbum;
        public static final int ty_set_read_external_permission = R.string.ty_set_read_external_permission;
    }
}
