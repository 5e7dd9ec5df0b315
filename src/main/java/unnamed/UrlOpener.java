/*
 * Opens a URL with an ACTION_VIEW intent that carries the title as EXTRA_TITLE; if no activity can
 * handle it, startActivity throws ActivityNotFoundException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UrlOpener {

    public static void open(Context context, String url, String title) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra(Intent.EXTRA_TITLE, title);
        context.startActivity(intent);
    }
}
