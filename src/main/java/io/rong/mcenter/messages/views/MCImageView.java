package io.rong.mcenter.messages.views;

import android.content.Context;
import android.util.AttributeSet;

import io.rong.imkit.widget.AsyncImageView;

/**
 * The cover image of a message-centre item: an AsyncImageView that crops its image to fill its
 * bounds, so banners and covers of any size keep the item's shape.
 */
public class MCImageView extends AsyncImageView {
    public MCImageView(Context context) {
        // Passes no attributes, so both constructors end in the same crop setup.
        this(context, null);
    }

    public MCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super so it overrides any scale type the attributes chose.
        setScaleType(ScaleType.CENTER_CROP);
    }
}
