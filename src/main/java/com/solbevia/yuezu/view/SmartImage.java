/*
 * Source of a Bitmap, produced on request from a given Context.
 */
package com.solbevia.yuezu.view;

import android.content.Context;
import android.graphics.Bitmap;

/**可以根据Context提供位图的图片源
 */
public interface SmartImage {
    Bitmap getBitmap(Context context);
}
