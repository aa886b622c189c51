/*
 * Builds cache keys for typefaces made from font resources and keeps up to 16 such typefaces in an
 * LruCache.
 */
package typeface;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;

import app.wrapper.MultiRoleWrapper;

// Makes typefaces from font resources and caches them by resource and style.
public final class TypefaceHelper {
    public static final MultiRoleWrapper impl = new MultiRoleWrapper(8);
    public static final LruCache<String, Typeface> cache = new LruCache<>(16);

    private TypefaceHelper() {
    }

    public static String createCacheKey(Resources resources, int id, String path, int cookie, int style) {
        // The parts are joined with '-', for example package, path, cookie, id and style, in that
        // order.
        return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }
}
