/*
 * Contract for loading an image list, merging it into one Bitmap, and drawing.
 */
package cn.rongcloud.zhongxingtong.ui.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface Synthesizer {
  boolean asyncLoadImageList();

  Bitmap synthesizeImageList();

  void drawDrawable(Canvas canvas);
}
