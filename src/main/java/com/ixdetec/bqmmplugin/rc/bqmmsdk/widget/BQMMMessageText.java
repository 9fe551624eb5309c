/*
 * Displays chat messages that contain emoji codes, stickers or web GIFs as image spans inside a
 * TextView. A show call builds a MessageData, skips the work when its hash equals the previous
 * one, then renderMessage draws loading placeholders and, unless scrolling, starts an asynchronous
 * fetch. Results come back through WeakMessageHandler as message 112 (fetched emoji list), 113
 * (clear loading state) or 114 (loaded web GIF). Each message is tagged with the MessageData hash,
 * so replies for an older message are dropped. Animated spans are started and stopped by setText,
 * window attach and detach, and visibility changes, and a lost resource triggers one re-render
 * tracked in a static id set.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.KJLoger;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.WebEmoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.WebGifInfo;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.loader.DecodedGif;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.loader.WebEmojiLoader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMMMessageHelper;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.IFetchEmojisByCodeListCallback;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.WebEmojiLoadCallback;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.WebGifInfoManager;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard.EmojiSpanUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.gif.BQMMAnimatedGifDrawable;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.gif.BQMMAnimatedImageSpan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表情消息显示View
 */
public class BQMMMessageText extends TextView implements EmojiResourceLostListener {

    /**
     * Message type keys passed to showMessage. MessageData.resolveType returns these same constant
     * objects, which renderMessage and renderPlaceholderText then compare by identity.
     */
    public static final String WEBTYPE = "webtype";
    public static final String FACETYPE = "facetype";
    public static final String EMOJITYPE = "emojitype";

    /**
     * Small emoji edge in pixels. A value of -1 or any other non-positive value means the current
     * text size is used instead.
     */
    private int emojiSize = -1;
    /**
     * Edge in pixels for large emoji. It sizes failure drawables of type bigEmoji and is passed to
     * BQMMAnimatedGifDrawable in renderEmojiList.
     */
    private int stickerSize = 120;
    private int defaultStickerSize = DensityUtils.dip2px(80.0F);
    /**
     * Loading drawable used as the large-emoji placeholder. Its size follows setStickerSize and
     * setWebStickerSize.
     */
    private com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.gif.LoadingGifDrawable stickerLoader;
    private Drawable loadingDrawable;
    private EmojiClickListener clickListener;
    /**
     * Tracks window attachment so that setText restarts animations only while the view is
     * attached.
     */
    private Boolean attachedToWindow = false;
    private MessageData messageData;
    /**
     * While true, renderMessage draws only the placeholder and starts no fetch.
     */
    private boolean scrolling = false;
    /**
     * Static, so it is shared by every instance. It holds MessageData hashes that already
     * triggered a re-render from onEmojiResourceLost and have not yet been rendered again.
     */
    private static SparseArray<Boolean> handledMessageIds = new SparseArray<Boolean>();
    /**
     * Spans whose loading flag message 113 clears. Both render paths empty this list before
     * building new text.
     */
    private List<DrawableImageSpan> drawableSpans = new ArrayList<DrawableImageSpan>();
    private Boolean disableEmojiDetail = false;
    /**
     * Dimensions from the last showBQMMGif call, handed to the web GIF drawable in showWebEmoji.
     */
    private int gifWidth,gifHeight;

    public Boolean getmDisableEmojiDetail() {
        return disableEmojiDetail;
    }

    public void setDisableEmojiDetail(Boolean mDisableEmojiDetail) {
        this.disableEmojiDetail = mDisableEmojiDetail;
    }

    public BQMMMessageText(Context context) {
        this(context, null);
    }

    public BQMMMessageText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BQMMMessageText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attachedToWindow = false;
        clickListener = new EmojiClickListener(context);
        loadingDrawable = DrawableLoader.getDrawable("bqmm_emoji_loading", (Drawable)null);
        /*
         * 第一次显示loading动画时，drawable还未加载，因此用gif文件控件作为loading的drawable
         */
        Emoji placeholderEmoji = new Emoji();
        placeholderEmoji.setIsEmoji(false);
        placeholderEmoji.setMainImage(".gif");
        placeholderEmoji.setPackageId("__PLACE_HOLDER__");
        placeholderEmoji.setGuid("STICKER_LOADING");
        stickerLoader = new com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.gif.LoadingGifDrawable (defaultStickerSize , placeholderEmoji);
        // Uses super because this class's setOnClickListener only forwards into clickListener. The
        // caller's listener is invoked from EmojiClickListener.onClick, after any emoji detail has
        // been opened.
        super.setOnClickListener(clickListener);
    }

    public void setScrolling(boolean s) {
        this.scrolling = s;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
        android.util.Log.d("BQMMMessageText", "onAttachedToWindow: ");
        startAnimations();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
        android.util.Log.d("BQMMMessageText", "onDetachedFromWindow: ");
        stopAnimations();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        switch (visibility) {
            case GONE:
            case INVISIBLE:
                stopAnimations();
                break;
            case VISIBLE:
                startAnimations();
                break;
        }
    }

    /**
     * All text passes through here, including text built by the render methods. Animations of the
     * old spans are stopped first. A plain CharSequence is wrapped in a SpannableString so
     * EmojiSpanUtils can attach spans. New spans start only if the view is attached; otherwise
     * onAttachedToWindow starts them.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        stopAnimations();
        if (text instanceof Spannable) {
            EmojiSpanUtils.addEmojiSpans((Spannable) text, 0, text.length(), getPaint());
            super.setText(text, type);
        } else {
            SpannableString s = new SpannableString(text);
            EmojiSpanUtils.addEmojiSpans(s, 0, s.length(), getPaint());
            super.setText(s, type);
        }
        if (attachedToWindow != null && attachedToWindow) {
            startAnimations();
        }
    }

    /**
     * Returns null for text that is not Spanned, which is why startAnimations and stopAnimations
     * check for null.
     */
    private BQMMAnimatedImageSpan[] getAnimatedSpans(CharSequence cs) {
        BQMMAnimatedImageSpan[] spans = null;
        if (cs instanceof Spanned) {
            Spanned spannedText = (Spanned) cs;
            spans = spannedText.getSpans(0, spannedText.length(), BQMMAnimatedImageSpan.class);
        }
        return spans;
    }

    private void startSpans(BQMMAnimatedImageSpan[] spans) {
        for (BQMMAnimatedImageSpan b : spans) {
            b.startDraw();
        }
    }

    private void stopSpans(BQMMAnimatedImageSpan[] spans) {
        for (BQMMAnimatedImageSpan b : spans) {
            b.stopDraw();
        }
    }

    private void startAnimations() {
        BQMMAnimatedImageSpan[] spans = getAnimatedSpans(getText());
        if (spans != null) {
            startSpans(spans);
        }
    }

    private void stopAnimations() {
        BQMMAnimatedImageSpan[] spans = getAnimatedSpans(getText());
        if (spans != null) {
            stopSpans(spans);
        }
    }

    /**
     * @deprecated use {@link #setStickerSize(int)} instead
     * @param size
     */
    @Deprecated
    public void setBigEmojiShowSize(int size) {
        setStickerSize(size);
    }

    /**
     * 设置大表情的展示尺寸
     *
     * @param size
     */
    public void setStickerSize(int size) {
        // Stored for the failure drawables and GIF drawables built in later renders, and also
        // pushed into the loading placeholder.
        this.stickerSize = size;
        stickerLoader.setStickerSize(size);
    }
    
    /**
     * Only the loading placeholder is resized here. The web GIF itself is sized by the width and
     * height given to showBQMMGif.
     */
    public void setWebStickerSize(int size) {
    	stickerLoader.setWebStickerSize(size);
    }

    /**
     * @deprecated use {@link #setEmojiSize(int)} instead
     * @param size
     */
    @Deprecated
    public void setSmallEmojiShowSize(int size) {
        setEmojiSize(size);
    }

    /**
     * 设置小表情的展示尺寸
     *
     * @param size
     */
    public void setEmojiSize(int size) {
        this.emojiSize = size;
    }

    /**
     * used to show single emoji
     *
     * @param emoji
     */
    public void showEmoji(Emoji emoji) {
        // Builds msgData [[code, "2"]]. Type "2" marks a large emoji in renderPlaceholderText and
        // getEmojiTypeAt.
        JSONArray emojiMsg = new JSONArray();
        emojiMsg.put(emoji.getEmoCode());
        emojiMsg.put("2");
        JSONArray msgData = new JSONArray();
        msgData.put(emojiMsg);
        showSticker(msgData);
    }

    /**
     * @deprecated use {@link #showMessage(String, String, JSONArray)} instead
     * @param uniqueMsgId
     * @param msgString
     * @param msgType
     * @param msgData
     */
    @Deprecated
    public void showMessage(String uniqueMsgId, String msgString, String msgType, JSONArray msgData) {
        this.showMessage(msgString, msgType, msgData);
    }

    /**
     * used to show sticker
     *
     * @param msgData
     */
    public void showSticker(JSONArray msgData) {
        // FACETYPE makes MessageData keep only the first entry's code and force its type to "2".
        String msgCodeString = BQMMMessageHelper.getMsgCodeString(msgData);
        showMessage(msgCodeString, FACETYPE, msgData);
    }


    public void showMessage(JSONArray msgData ) {
        // Mixed text and emoji: MessageData extracts the codes that fetchAndRenderEmojis later
        // requests.
        String msgCodeString = BQMMMessageHelper.getMsgCodeString(msgData);
        showMessage(msgCodeString, EMOJITYPE, msgData );
    }

    /**
     * used to show sticker
     *
     *
     * @param dataGuid
     * @param dataUrl
     * @param gifWidth
     * @param gifHeight
     * @param gifCount
     * @param packageGuid
     */
    public void showBQMMGif(final String dataGuid,String dataUrl,int gifWidth,int gifHeight,int gifCount,final String packageGuid) {
        // Stored before showMessage because the drawable is built later in showWebEmoji, possibly
        // after the asynchronous load.
        this.gifWidth = gifWidth;
        this.gifHeight = gifHeight;
        try {
            JSONArray msgData = new JSONArray();
            JSONObject data = new JSONObject();
            data.put("url", dataUrl);
            data.put("guid", dataGuid);
            // isGif is true only when gifCount is exactly 1. For example, a gifCount of 0 or 2
            // gives false.
            data.put("isGif", gifCount == 1 ? true : false);
            data.put("packageId", packageGuid);
            msgData.put(data);
            // The URL doubles as the message string. For WEBTYPE, MessageData ignores that string
            // and keeps only msgData.
            showMessage(dataUrl,BQMMMessageText.WEBTYPE,msgData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * used to show sticker
     *
     * @param dataGuid
     * @param dataUrl
     * @param gifWidth
     * @param gifHeight
     * @param gifCount
     */
    public void showBQMMGif(final String dataGuid, String dataUrl, int gifWidth, int gifHeight, int gifCount) {
        this.gifWidth = gifWidth;
        this.gifHeight = gifHeight;
        try {
            JSONArray msgData = new JSONArray();
            JSONObject data = new JSONObject();
            data.put("url", dataUrl);
            data.put("guid", dataGuid);
            data.put("isGif", gifCount == 1 ? true : false);
            // Without a caller-given package id, a fixed package key is used. That key is also the
            // GifCache key looked up in renderWebMessage.
            data.put("packageId", "websticker_main_package");
            msgData.put(data);
            showMessage(dataUrl, WEBTYPE, msgData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called directly on a cache hit and through message 114 after a download. The text is a fixed
     * token fully covered by one animated span.
     */
    private void showWebEmoji(WebEmoji webSticker) {
        webSticker.setWebEmoji(true);
        webSticker.setIsEmoji(false);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String emojiText = "bqmmGif";
        ssb.append(emojiText);
        // Marks success, so a click held back by setDisableNextListenerUntilSuccess is forwarded
        // from now on.
        clickListener.webEmojiReady = true;
        // The MessageData hash is passed as a string id. onEmojiResourceLost parses it back and
        // compares it with the current hash.
        BQMMAnimatedGifDrawable webGifDrawable = new BQMMAnimatedGifDrawable(webSticker, String.valueOf(messageData.hashCode()), this,gifWidth,gifHeight);
        BQMMAnimatedImageSpan.InvalidateCallback listener = new BQMMAnimatedImageSpan.InvalidateCallback(this);
        ssb.setSpan(new BQMMAnimatedImageSpan(webGifDrawable,listener), ssb.length() - emojiText.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Clears the re-render mark so that a later resource loss can trigger another render.
        removeHandledId(messageData.hashCode());
        setText(ssb);
    }


    /**
     * 显示表情消息
     *
     * @param msgString
     * @param msgType
     * @param msgData
     */
    public void showMessage(String msgString, String msgType, JSONArray msgData) {
        // The previous data is kept only to compare hashes. If the new MessageData hashes the
        // same, the call returns, so binding the same message again does not reset it to the
        // loading state. If construction throws, messageData keeps its old value and nothing
        // renders.
        MessageData lastData = messageData;
        try {
            messageData = new MessageData(msgString, msgType, msgData);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (lastData != null && messageData.hashCode() == lastData.hashCode()) {
            return;
        }
        renderMessage();
    }

    private void renderMessage() {
        // The detail code is cleared first so clicks during loading open nothing. renderEmojiList
        // sets it again when the message is a single emoji.
        clickListener.setEmojiCode(null);
        // The placeholder is drawn even while scrolling, so a scrolling list shows loading images
        // without starting any fetch.
        showLoadingState();
        if (!this.scrolling) {
            // Identity comparison works here because resolveType returns the WEBTYPE constant
            // itself.
            if (messageData.getMsgType() == WEBTYPE) {
                renderWebMessage();
            } else {
                fetchAndRenderEmojis();
            }
        }
    }

    private void renderWebMessage() {
        try {
            // Only the first object of msgData is read, in the shape showBQMMGif builds.
            final String urlPath = messageData.getData().getJSONObject(0).getString("url");
            final String guid = messageData.getData().getJSONObject(0).getString("guid");
            final boolean is_animated = messageData.getData().getJSONObject(0).getBoolean("isGif");
            final String packageid = messageData.getData().getJSONObject(0).getString("packageId");
            DecodedGif decodedGif = (DecodedGif) com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.GifCache.getInstance().get(packageid,guid);
            // A cached decode with at least one frame renders synchronously, after its frame count
            // is registered with WebGifInfoManager. Otherwise the GIF is loaded through
            // WebEmojiLoader.
            if (decodedGif != null && decodedGif.getFrames().size() > 0){
                WebGifInfo info = new WebGifInfo();
                info.setGifGuid(guid);
                info.setPackageGuid(packageid);
                info.setGifFrameCount(decodedGif.getFrameCount());
                WebGifInfoManager.getInstance().addGifInfo(info);
                WebEmoji webSticker = new WebEmoji();
                webSticker.setGuid(guid);
                webSticker.setMainImage(urlPath);
                webSticker.setIs_animated(is_animated);
                webSticker.setPackageId(packageid);
                showWebEmoji(webSticker);
            }else{
                Log.d("WebStickerDebug", "downloadUrl:" + urlPath);
                WebEmoji webSticker = new WebEmoji();
                webSticker.setMainImage(urlPath);
                webSticker.setGuid(guid);
                webSticker.setIs_animated(is_animated);
                webSticker.setPackageId(packageid);
                final List<WebEmoji> webStickers = new ArrayList<>();
                webStickers.add(webSticker);
                // Created before the asynchronous load so arg1 holds the hash that is current now.
                // If another message is shown in the meantime, the handler drops the reply.
                final Message msg = createMessage(114);
                WebEmojiLoader.getInstance().loadWebEmojis(webStickers, new WebEmojiLoadCallback() {
                    @Override
                    public void onLoaded(List<WebEmoji> gifInfos) {
                        // Only the first loaded entry is used, which matches the single-entry
                        // request.
                        WebEmoji webSticker = gifInfos.get(0);
                        msg.obj = webSticker;
                        getMsgHandler().sendMessage(msg);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void fetchAndRenderEmojis() {
        // Null codes mean there is nothing to fetch, so the message code is shown as plain text.
        if (messageData.getEmojiCodes() != null) {
            final Message msg = createMessage(112);
            final String uniqueMsgId = messageData.msgCode;
            // The callback may run on another thread. Both outcomes go through the handler, which
            // runs on the looper of the thread that constructed the view. A null or empty msg.obj
            // becomes the failure state in renderEmojisOrFail.
            BQMM.getInstance().fetchEmojisByCodeList(messageData.getEmojiCodes(), new IFetchEmojisByCodeListCallback() {
                @Override
                public void onSuccess(List<Emoji> emojis) {
                    if (emojis != null && emojis.size() != 0) {
                        // msg.obj becomes the list that renderEmojiList walks. Emoji items there
                        // become spans, and other items are appended through toString.
                        msg.obj = BQMMMessageHelper.parseMixedMsg(uniqueMsgId, emojis);
                    } else {
                        msg.obj = null;
                    }
                    getMsgHandler().sendMessage(msg);
                }

                @Override
                public void onError(Throwable throwable) {
                    msg.obj = null;
                    getMsgHandler().sendMessage(msg);
                }
            });
        } else {
            this.setText(messageData.getMsgCode());
        }
    }

    private void removeHandledId(int id) {
        handledMessageIds.remove(id);
    }

    /**
     * Draws every entry with a placeholder drawable. Type "1" gets the small drawable, sized to
     * emojiSize or the text size; type "2" gets the large one; any other type stays plain text. It
     * serves both the loading state (loading drawable and stickerLoader) and the failure state
     * (fail drawables).
     */
    private void renderPlaceholderText(Drawable smallEmoji, Drawable largeEmoji) {
        drawableSpans.clear();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        JSONArray data = messageData.getData();
        Drawable smallEmojiDrawable = smallEmoji;
        Drawable bigEmojiDrawable = largeEmoji;
        Object span = null;
        if (emojiSize > 0) {
            smallEmojiDrawable.setBounds(0, 0, emojiSize, emojiSize);
        } else {
            int size = (int) getTextSize();
            smallEmojiDrawable.setBounds(0, 0, size, size);
        }
        // Web messages carry no codes, so a fixed dummy text is fully covered by the large
        // placeholder.
        if (messageData.getMsgType() == BQMMMessageText.WEBTYPE) {
            String text = "ahhhh";
            ssb.append(text);
            span = createSpan(bigEmojiDrawable);
            ssb.setSpan(span, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            try {
                for (int i = 0; i < data.length(); i++) {
                    JSONArray msgEntity = data.getJSONArray(i);
                    // Each entry is [text, type]. For example, [["hi","0"],["smile","1"]] appends
                    // "hismile" and spans only the last 5 characters with the small drawable.
                    ssb.append(msgEntity.get(0).toString());
                    String emojiType = msgEntity.getString(1);
                    if (android.text.TextUtils.equals(emojiType, "1")) {
                        span = createSpan(smallEmojiDrawable);
                        ssb.setSpan(span, ssb.length() - msgEntity.get(0).toString().length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (android.text.TextUtils.equals(emojiType, "2")) {
                        span = createSpan(bigEmojiDrawable);
                        ssb.setSpan(span, ssb.length() - msgEntity.get(0).toString().length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } catch (JSONException e) {
                // A malformed entry ends the loop. Entries already appended remain and are shown.
                KJLoger.debug("JSONException when getMsgEmojiCodes");
            }
        }
        setText(ssb);
    }

    /**
     * Animated drawables get BQMMAnimatedImageSpan with an invalidate callback on this view. All
     * other drawables get a static DrawableImageSpan.
     */
    private Object createSpan(Drawable drawable) {
        Object span;
        if (drawable instanceof BQMMAnimatedGifDrawable){
            span = new BQMMAnimatedImageSpan(drawable,new BQMMAnimatedImageSpan.InvalidateCallback(this));
        }else{
            span = new com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.DrawableImageSpan(drawable);
        }
        return span;
    }

    private void showLoadingState() {
        renderPlaceholderText(loadingDrawable, stickerLoader);
        // Message 113 follows after 50 ms. It clears the loading flag on the spans in
        // drawableSpans and then redraws.
        getMsgHandler().sendMessageDelayed(createMessage(113), 50);
    }

    /**
     * Same layout as the loading state but with failure drawables. It also removes the re-render
     * mark and sends 113 at once.
     */
    private void showLoadFailed() {
        // eo_fail_default
        Drawable eoFail = DrawableLoader.getDrawable("bqmm_emoji_eo_fail_default", (Drawable)null);
        // loadfail
        Drawable emojiLoadFail = DrawableLoader.getDrawable("bqmm_emoji_loadfail", (Drawable)null);
        renderPlaceholderText(eoFail, emojiLoadFail);
        removeHandledId(messageData.hashCode());
        getMsgHandler().sendMessage(createMessage(113));
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Stores the listener instead of installing it, so the internal EmojiClickListener stays
        // the view's real listener.
        clickListener.setClickListener(l);
    }

    /**
     * called when messageData updated and emojis were fetched
     *
     * @param emojis
     */
    private void renderEmojiList(List<Object> emojis) {
        // Each Emoji item becomes "[code]" covered by one span. For example, code smile appends
        // "[smile]" and spans those 7 characters.
        drawableSpans.clear();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (int i = 0; i < emojis.size(); i++) {
            if (emojis.get(i) instanceof Emoji) {
                Emoji emoji = (Emoji) emojis.get(i);
                // A click opens the emoji detail only when the list holds exactly one item and
                // detail is not disabled.
                if (emojis.size() == 1 && !getmDisableEmojiDetail()) {
                    clickListener.setEmojiCode(emoji.getEmoCode());
                }
                String emojiText = "[" + emoji.getEmoCode() + "]";
                ssb.append(emojiText);
                // Uses emojiSize when it is positive, otherwise the text size. For example, 0 with
                // 16 px text gives 16.
                int size = emojiSize > 0 ? emojiSize : (int) getTextSize();
                // A missing guid or image path means the emoji cannot be drawn, so a fail drawable
                // sized by the entry type is used. If that drawable cannot be loaded, the "[code]"
                // text stays visible.
                if (TextUtils.isEmpty(emoji.getGuid()) || TextUtils.isEmpty(emoji.getPathofImage())) {
                    Drawable exceptionDrawable = DrawableLoader.getDrawable("bqmm_emoji_eo_fail_default", (Drawable)null);
                    if (exceptionDrawable != null) {
                        String type = null;
                        try {
                            type = getEmojiTypeAt(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            type = "smallEmoji";//avoid crashing
                        }
                        if (type.equals("smallEmoji")) {
                            exceptionDrawable.setBounds(0, 0, size, size);
                        } else if (type.equals("bigEmoji")) {
                            exceptionDrawable.setBounds(0, 0, stickerSize, stickerSize);
                        }
                        ssb.setSpan(new ImageSpan(exceptionDrawable), ssb.length() - emojiText.length(), ssb.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    clickListener.webEmojiReady = true;
                    // Receives the MessageData hash as its id, the same id that
                    // onEmojiResourceLost expects.
                    BQMMAnimatedGifDrawable webGifDrawable = new BQMMAnimatedGifDrawable(emoji, String.valueOf(messageData.hashCode()), size, stickerSize, this);
                    ssb.setSpan(new BQMMAnimatedImageSpan(webGifDrawable, new BQMMAnimatedImageSpan.InvalidateCallback(this)), ssb.length() - emojiText.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                ssb.append(emojis.get(i).toString());
            }
        }
        removeHandledId(messageData.hashCode());
        setText(ssb);
    }

    /**
     * Maps entry type "1" to smallEmoji and "2" to bigEmoji. Any other type, or an index beyond
     * the end of data, gives textType, for which renderEmojiList sets no bounds.
     */
    private String getEmojiTypeAt(int index) throws JSONException {
        JSONArray data = messageData.getData();
        if (data != null && data.length() > 0 && data.length() > index) {
            JSONArray emoji = data.getJSONArray(index);
            if (emoji.get(1).equals("1")) {
                return "smallEmoji";
            } else if (emoji.get(1).equals("2")) {
                return "bigEmoji";
            } else {
                return "textType";
            }
        }
        return "textType";
    }

    /**
     * Snapshot of one message. Its hash identifies the message in handler messages, in
     * resource-loss ids and in the shared handled set.
     */
    class MessageData {
        private String msgType;
        private List<String> emojiCodes;
        private String msgCode;
        private JSONArray data;

        /**
         * WEBTYPE keeps msgData as it is and leaves the codes and msgCode null. Other types derive
         * the code list and code string from msgData. When msgData is null, msgString is wrapped
         * as a single entry of type "0".
         */
        public MessageData(String msgString, String msgType, JSONArray msgData) throws JSONException {
            String msgCodeString = null;
            boolean hasEmojiCodes = !android.text.TextUtils.equals(msgType, FACETYPE) && emojiCodes != null && emojiCodes.size() > 0;
            if (android.text.TextUtils.equals(msgType, WEBTYPE)) {
                data = msgData;
            } else {
                if (android.text.TextUtils.equals(msgType, FACETYPE)) {
                    // Keeps only the first entry's code and forces its type to "2". For example,
                    // [["a","1"],["b","1"]] becomes [["a","2"]].
                    JSONArray emoji = msgData.getJSONArray(0);
                    msgData = new JSONArray();
                    JSONArray data = new JSONArray();
                    data.put(emoji.get(0));
                    data.put("2");
                    msgData.put(data);
                }
                if (msgData != null) {
                    data = msgData;
                    emojiCodes = BQMMMessageHelper.getMsgEmojiCodes(msgData);
                    msgCodeString = BQMMMessageHelper.getMsgCodeString(msgData);
                } else {
                    JSONArray emoji = new JSONArray();
                    // Type "0" matches neither "1" nor "2", so this text stays unspanned in the
                    // placeholders.
                    emoji.put(msgString);
                    emoji.put("0");
                    data = new JSONArray();
                    data.put(emoji);
                    msgCodeString = msgString;
                }
                msgCode = msgCodeString;
            }
            this.msgType = resolveType(msgType, hasEmojiCodes);
        }

        /**
         * WEBTYPE and FACETYPE map to their own constants, and EMOJITYPE maps to itself only when
         * hasEmojiCodes is true. Every other case becomes "textType".
         */
        private String resolveType(String msgType, boolean hasEmojiCodes) {
            String type = null;
            if (msgType.equals(BQMMMessageText.WEBTYPE)) {
                type = BQMMMessageText.WEBTYPE;
            } else if (msgType.equals(BQMMMessageText.FACETYPE)) {
                type = FACETYPE;
            } else if (msgType.equals(BQMMMessageText.EMOJITYPE) && hasEmojiCodes) {
                type = BQMMMessageText.EMOJITYPE;
            } else {
                type = "textType";
            }
            return type;
        }

        /**
         * Sum of the fields' hashes, skipping nulls. The dedup in showMessage and every
         * stale-reply check rely on it, so equal sums count as the same message.
         */
        @Override
        public int hashCode() {
            int hashCode = 0;
            hashCode = msgType != null ? hashCode + msgType.hashCode() : hashCode;
            hashCode = msgCode != null ? hashCode + msgCode.hashCode() : hashCode;
            hashCode = data != null ? hashCode + data.hashCode() : hashCode;
            return hashCode;
        }

        public String getMsgType() {
            return msgType;
        }

        public List<String> getEmojiCodes() {
            return emojiCodes;
        }

        public String getMsgCode() {
            return msgCode;
        }

        public JSONArray getData() {
            return data;
        }
    }

    /**
     * arg1 captures the hash at send time. handleMessage ignores the message once messageData
     * hashes differently.
     */
    private Message createMessage(int msgId) {
        Message msg = new Message();
        msg.what = msgId;
        msg.arg1 = messageData.hashCode();
        return msg;
    }

    /**
     * Created during construction, so it is bound to the constructing thread's looper.
     */
    final Handler handler = new WeakMessageHandler(this);

    private Handler getMsgHandler() {
        return handler;
    }

    /**
     * Holds the view weakly, so queued messages do not keep a discarded view reachable. If the
     * view has been collected, messages are dropped.
     */
    private static class WeakMessageHandler extends Handler {
        WeakReference<BQMMMessageText> textRef;

        WeakMessageHandler(BQMMMessageText mmsgText) {
            textRef = new WeakReference<BQMMMessageText>(mmsgText);
        }

        @Override
        public void handleMessage(Message msg) {
            BQMMMessageText mmsgText = textRef.get();
            // Drops replies meant for a message this view no longer shows, for example when a
            // recycled list row has been bound to another message.
            if (mmsgText != null && mmsgText.messageData.hashCode() == msg.arg1) {
                switch (msg.what) {
                    case 112:
                        mmsgText.renderEmojisOrFail((List<Object>) msg.obj);
                        break;
                    case 113: {
                        for (DrawableImageSpan dSpan : mmsgText.drawableSpans) {
                            dSpan.setLoading(false);
                        }
                        mmsgText.postInvalidate();
                        break;
                    }
                    case 114:
                        WebEmoji w = (WebEmoji) msg.obj;
                        mmsgText.showWebEmoji(w);
                        break;
                }
            }
        }
    }

    /**
     * Null or empty results, from onError or from an empty fetch, show the failure placeholders.
     */
    private void renderEmojisOrFail(List<Object> emojis) {
        if (emojis == null || emojis.size() == 0) {
            showLoadFailed();
        } else {
            renderEmojiList(emojis);
        }
    }

    /**
     * Wraps the caller's listener. It first opens the emoji detail when a code is set, then
     * forwards the click unless forwarding is held back.
     */
    private static class EmojiClickListener implements OnClickListener {
        private OnClickListener clickListener;
        private String emojiCode;
        private Context context;
        private boolean webEmojiReady = false;
        private boolean disableNext = false;

        public EmojiClickListener(Context context) {
            this.context = context;
        }

        public void setEmojiCode(String emojiCode) {
            this.emojiCode = emojiCode;
        }

        public void setClickListener(OnClickListener l) {
            clickListener = l;
        }

        @Override
        public void onClick(View view) {
            if (context != null && emojiCode != null ) {
                BQMM.getInstance().startOpenEmojiDetail(context, emojiCode);
            }
            // Forwarding is blocked only while disableNext is set and no span has been rendered
            // yet. Once webEmojiReady is true, clicks pass through again.
            if (clickListener != null && !(disableNext && !webEmojiReady)) {
                clickListener.onClick(view);
            }
        }
    }

    @Override
    public void onEmojiResourceLost(String messageId) {
        // The id is the string form of a MessageData hash. Ids that do not parse are ignored, and
        // ids for other messages do nothing.
        try {
            int msgId = 0;
            msgId = Integer.parseInt(messageId);
            if (messageData != null && msgId == messageData.hashCode()) {
                if (handledMessageIds.get(msgId) == null) {
                    // The id is marked before triggering a render. showWebEmoji, renderEmojiList
                    // and showLoadFailed remove it again, so a later loss can re-render once more.
                    handledMessageIds.put(msgId, true);
                    renderMessage();
                }
            }
        } catch (NumberFormatException e) {
        }
    }

    /**
     * Holds back the caller's click listener until a GIF or emoji span has been rendered through
     * showWebEmoji or renderEmojiList.
     */
    public void setDisableNextListenerUntilSuccess() {
        clickListener.disableNext = true;
    }
}
