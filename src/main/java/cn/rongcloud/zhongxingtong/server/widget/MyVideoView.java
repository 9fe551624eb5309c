/*
 * Slide type for the daimajia slider whose page is a layout holding an AliyunVodPlayerView. Each
 * getView call inflates a new layout and replaces the stored player. getVV therefore returns the
 * player from the latest view, or null before the first call.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.rongcloud.zhongxingtong.R;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

public class MyVideoView extends BaseSliderView {

    private Context mContext;
    private AliyunVodPlayerView mAliyunVodPlayerView;

    public MyVideoView(Context context) {
        super(context);
        this.mContext = context;
    }

    public AliyunVodPlayerView getVV() {
        return mAliyunVodPlayerView;
    }

    private View contentView;

    @Override
    public View getView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_my_video, null);
        mAliyunVodPlayerView = (AliyunVodPlayerView) contentView.findViewById(R.id.video_view);
        return contentView;
    }
}
