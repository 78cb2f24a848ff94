// Stand-in for com.umeng.socialize.media.UMImage (Umeng share SDK): a share's image, by URL or drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final Object image;

    public UMImage(Context context, String imageUrl) {
        this.image = imageUrl;
    }

    public UMImage(Context context, int drawableRes) {
        this.image = drawableRes;
    }
}
