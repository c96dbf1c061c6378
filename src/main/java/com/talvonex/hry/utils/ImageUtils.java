/*
 * Loads an image URL into an ImageView with Picasso. A null or empty URL is skipped, so the view
 * keeps whatever it already shows.
 */
package com.talvonex.hry.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageUtils {
    public static void setImage(Context context, String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(context).load(url).into(imageView);
        }
    }
}
