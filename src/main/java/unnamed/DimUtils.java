package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

/**
 * Dims a screen with a translucent black overlay on its root view, e.g. behind a popup.
 */
public class DimUtils {

    public static void applyDim(ViewGroup parent, float dimAmount) {
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));
        parent.getOverlay().add(dim);
        parent.setTag(R.id.config_dim, dim);
    }

    public static void clearDim(ViewGroup parent) {
        Object dim = parent.getTag(R.id.config_dim);
        if (dim != null) {
            parent.getOverlay().remove((Drawable) dim);
            parent.setTag(R.id.config_dim, null);
        }
    }
}
