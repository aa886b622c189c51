package compat;

import android.content.ClipData;
import android.view.ContentInfo;

// Content handed to a view: its clip, source and flags.
public interface ContentInfoSource {
    int getContentFlags();

    int getContentSource();

    ClipData getClipData();

    ContentInfo getContentInfo();
}
