/*
 * Fills in the profile header. On bind it loads the author icon from the ad template into a
 * circular avatar, together with a bundled author drawable, and loads a fixed remote background
 * into the header image with a two-colour top-to-bottom gradient attached to the request. The name
 * and counts arrive later: the data listener registered in homeContext calls bindProfile for each
 * loaded profile.
 */
package com.kwad.components.ct.profile.home.presenter;

import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.components.ct.profile.home.ProfileHomeParam;
import com.kwad.components.ct.profile.home.kwai.ProfileDataListener;
import com.kwad.components.ct.profile.home.model.UserProfile;
import com.kwad.components.ct.profile.home.mvp.ProfileHomePresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.glide.Glide;
import com.kwad.sdk.glide.RequestBuilder;
import com.kwad.sdk.utils.NumberUtil;

public class HeaderPresenter extends ProfileHomePresenter {
    private TextView fansCountView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView followCountView;

    private ProfileDataListener profileListener = new ProfileDataListener() {
        @Override
        public void onProfileLoaded(@NonNull UserProfile result) {
            bindProfile(result);
        }
    };

    @Override
    protected void onBind() {
        super.onBind();
        homeContext.dataListeners.add(profileListener);
        ProfileHomeParam param = homeContext.param;
        // avatarView is set in onCreate, and param.mAdTemplate.photoInfo.authorInfo is
        // dereferenced without null checks, so the whole chain must be present.
        KSImageLoader.loadCircleIcon(
            avatarView,
            param.mAdTemplate.photoInfo.authorInfo.authorIcon,
            getContext().getResources().getDrawable(R.drawable.ksad_profile_author_icon)
        );
        ImageView headerBgView = (ImageView) findViewById(R.id.ksad_profile_header_bg);
        GradientDrawable gradientDrawable = new GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0xFFEF80A4, 0x80B3B2B3}
        );
        ((RequestBuilder) Glide.with(homeContext.controller)
            .load("https://cdn.example/images/profile_header_bg.png")
            .c(gradientDrawable))
            .into(headerBgView);
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        homeContext.dataListeners.remove(profileListener);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        avatarView = (ImageView) findViewById(R.id.ksad_profile_author_icon);
        nameView = (TextView) findViewById(R.id.ksad_profile_author_name);
        fansCountView = (TextView) findViewById(R.id.ksad_profile_fans_count);
        followCountView = (TextView) findViewById(R.id.ksad_profile_follow_count);
    }

    private void bindProfile(@NonNull UserProfile profile) {
        // formatCount turns the raw fan and follow totals into display text.
        fansCountView.setText(NumberUtil.formatCount(profile.ownerCount.fansCount));
        followCountView.setText(NumberUtil.formatCount(profile.ownerCount.followCount));
        // A null or empty author name shows "-".
        nameView.setText(TextUtils.isEmpty(profile.authorName) ? "-" : profile.authorName);
    }
}
