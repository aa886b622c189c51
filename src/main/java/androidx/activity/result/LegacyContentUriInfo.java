package androidx.activity.result;

import android.content.ClipDescription;
import android.net.Uri;

// Content handed over by a keyboard, before API 25: the three parts kept as they are.
public final class LegacyContentUriInfo {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public LegacyContentUriInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
