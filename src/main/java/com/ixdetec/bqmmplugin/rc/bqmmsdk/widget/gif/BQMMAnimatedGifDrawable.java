/*
 * Supplies one frame at a time of a BQMM emoji or sticker as a Drawable, for use by
 * BQMMAnimatedImageSpan. Frame file paths and durations come from GifFrameCache; if they are
 * missing, the GIF file is decoded with GifFrameDecoder and the cache is read again. Each frame's
 * bitmap is kept in BQMMBitmapCache under the frame info's cache key plus the frame index. The
 * span drives the drawable: it calls loadFirstFrame once, then alternates nextFrame and
 * loadNextFrame, and uses getFrameDuration for timing. When no frame info can be found, a message
 * posted through the handler tells the listener that the resource for msgId is lost.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.BaseEmoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.data.GifFrameInfo;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.BQMMBitmapCache;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.GifFrameCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

public class BQMMAnimatedGifDrawable extends AnimationDrawable{
    /**
     * Holds the drawable only weakly, so a queued message does not keep it reachable. A message is
     * dropped if the drawable is gone, has no listener, or has a null msgId.
     */
    private static class DrawableHandler extends Handler {
        WeakReference<BQMMAnimatedGifDrawable> drawableRef;

        
        DrawableHandler(BQMMAnimatedGifDrawable dr) {
            drawableRef = new WeakReference<BQMMAnimatedGifDrawable>(dr);
        }

        @Override
        public void handleMessage(Message msg) {
            BQMMAnimatedGifDrawable drawable = drawableRef.get();
            // Drops the message if the drawable has been collected or has no listener or msgId.
            if(drawable == null || drawable.listener == null || drawable.msgId == null) return;
            
            switch (msg.what) {
            case 1001:
                drawable.listener.onEmojiResourceLost(drawable.msgId);
                break;
            }
        }
    };
    
    private int stickerWidth;
    private int stickerHeight;
    
    private int stickerSize;
    private int emojiSize;
    
    private String msgId;
    
    /**
     * The emoji's type decides the bounds used: web emoji use stickerWidth by stickerHeight, plain
     * emoji an emojiSize square, and everything else a stickerSize square.
     */
    BaseEmoji emoji;

    public GifFrameInfo frames;

    /**
     * The index of the frame last advanced to by nextFrame; loadNextFrame always loads the frame
     * after it.
     */
    private int frameIndex = 0;
    public long lastFrameTime ;
    
    /**
     * Static and shared by all instances; it is shown until the first bitmap loads, and
     * getDrawable resets its bounds on each call.
     */
    private static Drawable emptyDrawable = new BitmapDrawable();
    private Drawable  currentDrawable;
    /**
     * Created with the no-argument constructor, so it delivers on the looper of the thread that
     * constructs the drawable, even when loadNextFrame runs on a pool thread.
     */
    private Handler handler = new DrawableHandler(this);
    
    private com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.EmojiResourceListener listener;
    
    /**
     * This constructor treats width as the emoji size and height as the sticker size; the other
     * one sets the web-sticker width and height.
     */
    public BQMMAnimatedGifDrawable(BaseEmoji emoji, String msgId, int width, int height, com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.EmojiResourceListener listener) {
        this.emoji = emoji;
        this.msgId = msgId;
        this.emojiSize = width;
        this.stickerSize = height;
        this.listener = listener;
        currentDrawable = emptyDrawable;
    }
    
    public BQMMAnimatedGifDrawable(BaseEmoji emoji, String msgId, com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.EmojiResourceListener listener, int width, int height) {
        this.emoji = emoji;
        this.msgId = msgId;
        this.stickerWidth = width;
        this.stickerHeight = height;
        this.listener = listener;
        currentDrawable = emptyDrawable;
    }
    
    public void setEmojiSize(int emojiSize){
    	this.emojiSize = emojiSize;
    	if(emoji.isEmoji()){
    	    setBounds(0, 0, this.emojiSize, this.emojiSize);
    	}else{
    	    setBounds(0, 0, stickerSize, stickerSize);
    	}
    }
    
    public void setStickerSize(int stickerSize){
    	this.stickerSize = stickerSize;
    	if(emoji.isEmoji()){
    	    setBounds(0, 0, this.emojiSize, this.emojiSize);
    	}else{
    	    setBounds(0, 0, stickerSize, stickerSize);
    	}
    }
    
    public void setWebStickerSize(int webStickerSize){
    	this.webStickerSize = webStickerSize;
    	setBounds(0, 0, webStickerSize, webStickerSize);
    }
    
    private int webStickerSize;
    
    /**
     * Sets bounds first, then resolves frame info. Frame info for a GIF is kept only if it has a
     * positive count and at least that many paths; otherwise frames becomes null so that
     * loadFirstFrame decodes the file. A non-GIF image gets a single-frame info with no paths,
     * which loadNextFrame serves from the thumbnail path.
     */
    private void loadFrameInfo(){
        if (emoji.isWebEmoji()) {
            currentDrawable.setBounds(0, 0, stickerWidth, stickerHeight);
        } else if(emoji.isEmoji()){
        	setBounds(0, 0, emojiSize, emojiSize);
        } else{
            setBounds(0, 0, this.stickerSize, this.stickerSize);
        }

        if (emoji.getMainImage() == null) {
        	return;
        }
        if (emoji.getMainImage().toLowerCase().endsWith(".gif")) {
            frames = (GifFrameInfo) GifFrameCache.getInstance().getFrameInfo(emoji.getPackageId(), emoji.getGuid());
            if(frames != null && (frames.getFrameCount() <= 0 || frames.getFramePaths() == null || frames.getFramePaths().size() < frames.getFrameCount())) {
            	frames = null;
            }
        }else{
            frames = new GifFrameInfo();
            frames.setFrameCount(1);
            frames.setGuid(emoji.getGuid());
            frames.setPackageId(emoji.getPackageId());
        }
    }

    public Bitmap bitmapFromFile(String filename, int reqWidth, int reqHeight) {
		return BQMMBitmapCache.decodeSampledBitmapFromFile(filename, reqWidth, reqHeight);
    }

    public void nextFrame() {
        
        if (frames == null) {
            return;
        }
        // The index wraps modulo the frame count. Example: with 3 frames, 2 becomes 0. The time
        // recorded here is what NextFrameTask measures against.
        frameIndex = frames.getFrameCount() <= 0 ? 0:(frameIndex+1) % frames.getFrameCount();
        lastFrameTime = System.currentTimeMillis();
    }

    public int getFrameDuration() {
        int nextFrameIndex = 0;
        
    	// Returns 0 when there is no frame info, only a single frame, or an index outside the
    	// duration list.
    	if (frames == null || frames.getFrameCount() <= 1 || frameIndex > frames.getFrameDurations().size() || frameIndex < 0) {
            return 0;
        }
        nextFrameIndex = frames.getFrameCount() <= 0 ? 0:(frameIndex+1) % frames.getFrameCount();
        // Gives the duration of the frame after frameIndex, with a floor of 100 ms. Example: with
        // durations [40, 200, 80], frameIndex 0 gives 200, and frameIndex 2 wraps to frame 0,
        // whose 40 becomes 100.
        return frames.getFrameDurations().get(nextFrameIndex) < 100 ? 100 : frames.getFrameDurations().get(nextFrameIndex);
    }

    @Override
    public int getNumberOfFrames() {
        if (frames == null) {
            return 0;
        }
        return frames.getFrameCount();
    }
    
    private void notifyResourceLost(){
        handler.sendEmptyMessage(1001);
    }

    /**
     * Loads frame frameIndex+1 (wrapping) into currentDrawable from the bitmap cache, or decodes
     * it from disk if it is not there. Emoji are requested at 80x80 and stickers at 240x240. If
     * decoding yields nothing, currentDrawable keeps the previous frame.
     */
    public void loadNextFrame() {
        if (frames == null) {
            // Posted rather than called directly, so the listener runs on the handler's thread and
            // not the pool thread.
            notifyResourceLost();
            return;
        }
        int nextFrameIndex = frames.getFrameCount() <= 0 ? 0:(frameIndex+1) % frames.getFrameCount();
        // Appending the index to the cache key gives each frame of the same emoji its own cache
        // entry.
        String key = frames.getCacheKey() + nextFrameIndex;
        BitmapDrawable drawable = BQMMBitmapCache.getInstance().getDrawable(key);
        if (drawable == null) {
            Bitmap image = null;
            if(emoji.isEmoji()){
                if (emoji.getMainImage() != null && emoji.getMainImage() .toLowerCase().endsWith(".gif")) {
                    image = bitmapFromFile(frames.getFramePaths().get(nextFrameIndex), 80, 80);
                }else if (emoji.getMainImage()!=null&&emoji.getMainImage().endsWith(".png")) {
                    String path = emoji.getPathofThumb();
                    image = bitmapFromFile(path, 80, 80);
                }
            } else {
                if(emoji.getMainImage()!=null&&emoji.getMainImage().toLowerCase().endsWith(".gif")) {
                    image = bitmapFromFile(frames.getFramePaths().get(nextFrameIndex), 240, 240);
                } else {
                    if (emoji.getMainImage()!=null) {
                        String path = emoji.getPathofThumb();
                        image = bitmapFromFile(path, 240, 240);
                    }
                }
            }
            if (image != null) {
	            drawable = new BitmapDrawable(image);
                BQMMBitmapCache.getInstance().addImageToCache(key, drawable);
                currentDrawable = drawable;
            }

        }else{
            currentDrawable = drawable;
        }
    }

    /**
     * The order matters: frame info must be resolved, or decoded from the file, before
     * loadNextFrame indexes into its paths.
     */
    public void loadFirstFrame() {
        loadFrameInfo();
        if(frames == null) {
            loadGifFromFile();
            
        }
        loadNextFrame();
    }

    /**
     * Decodes only when no valid frame info exists and the main image is a GIF with a local path.
     * The decoder is expected to fill GifFrameCache, and the result is then validated by the same
     * rules as in loadFrameInfo.
     */
    void loadGifFromFile(){
        if(frames == null && emoji.getMainImage()!=null&&emoji.getPathofImage()!=null && emoji.getMainImage().toLowerCase().endsWith(".gif")){
            File file = new File(emoji.getPathofImage());
            if(file.exists()){
                try {
                    FileInputStream fi = new FileInputStream(file);
                    new com.ixdetec.bqmmplugin.rc.bqmmsdk.decoder.GifFrameDecoder().decode(fi, emoji.getGuid(), emoji.getPackageId(), emoji.isWebEmoji());
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                }
            }
            frames = (GifFrameInfo) GifFrameCache.getInstance().getFrameInfo(emoji.getPackageId(), emoji.getGuid());
            if(frames != null && (frames.getFrameCount() <= 0 || frames.getFramePaths() == null || frames.getFramePaths().size() < frames.getFrameCount())) {
            	frames = null;
            }
        }
    }
    
    /**
     * Bounds are set again on every call because cached frame drawables are shared, and the
     * returned drawable must match this emoji's size category.
     */
    public Drawable getDrawable(){
    	if (emoji.isWebEmoji()) {
    		currentDrawable.setBounds(0, 0, stickerWidth, stickerHeight);
        } else if(emoji.isEmoji()){
        	currentDrawable.setBounds(0, 0, emojiSize, emojiSize);
        } else{
        	currentDrawable.setBounds(0, 0, stickerSize, stickerSize);
        }
    	return currentDrawable;
    }
}
