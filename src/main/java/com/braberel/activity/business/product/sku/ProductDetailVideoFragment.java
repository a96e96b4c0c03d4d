/*
 * Plays a product video in an embedded player with a cover image, and keeps related on-screen
 * controls in step through the event bus. initialized() registers for events, reads the video and
 * cover URLs from the arguments and configures the player. pause() records whether the player was
 * running, and onResumeStatus() restarts it only in that case. The player is released through its
 * shared manager on stop and whenever a refresh event arrives.
 */
package com.braberel.activity.business.product.sku;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.braberel.R;
import com.braberel.activity.business.product.sku.event.ProductEvent;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.videoplayer.NiceVideoPlayer;
import com.belvabex.videoplayer.NiceVideoPlayerManager;
import com.belvabex.videoplayer.TBVideoPlayerController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductDetailVideoFragment extends BaseFragment {
    private static final String ARG_VIDEO_URL = "video_url";
    private static final String ARG_COVER_URL = "cover_url";

    String videoUrl;
    String coverUrl;
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    /**
     * True when the last pause() found the player running. Read by onResumeStatus().
     */
    boolean preStatus = false;

    public static ProductDetailVideoFragment newInstance(String videoUrl,String coverUrl) {
        ProductDetailVideoFragment fragment = new ProductDetailVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VIDEO_URL, videoUrl);
        args.putString(ARG_COVER_URL, coverUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Delivered on the main thread, and releases the player the shared manager tracks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefresh(RefreshProductDetailEvent event) {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * Only stores the URL. The player received its source in init() through setUp, which reads
     * videoUrl at that moment.
     */
    public void refresh(String url){
        videoUrl = url;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_detail_video;
    }

    @Override
    protected void initialized() {
        // This registration pairs with the unregister in onDestroyView, which ties event delivery
        // to the view's lifetime.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            videoUrl = getArguments().getString(ARG_VIDEO_URL);
            coverUrl = getArguments().getString(ARG_COVER_URL);
        }
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK); // IjkPlayer or MediaPlayer
        mNiceVideoPlayer.setUp(videoUrl, null);
        TBVideoPlayerController controller = new TBVideoPlayerController(mContext);
        // The cover shows a placeholder until it loads, and the decoded image is cached on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.place_holder).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(requireActivity())
                .load(coverUrl)
                .apply(options)
                .into(controller.imageView());
        controller.addControllerViewVisibleListener(new TBVideoPlayerController.ControllerViewVisibleListener() {
            @Override
            public void onControllerViewVisibleChange(boolean controllerViewVisible) {
                //播放器控件显示时，相关按钮也显示
                EventBus.getDefault().post(new ProductEvent.SetToggleLayoutParamsEvent(controllerViewVisible));

            }
        });
        mNiceVideoPlayer.setController(controller);
        controller.findViewById(R.id.length).setVisibility(View.GONE);
    }

    public void onResumeStatus(){
        if (preStatus){
            mNiceVideoPlayer.restart();
        }
    }

    public boolean getBottomVisible(){
        // Returns false while no player view is bound, either before binding or after the view is
        // gone.
        if (mNiceVideoPlayer == null){
            return false;
        }
        return mNiceVideoPlayer.getBottomVisible();
    }

    /**
     * preStatus is written before pausing, so a later onResumeStatus() restarts playback only if
     * it was playing. The posted event is the same one the controller sends on a visibility
     * change, here with false.
     */
    public void pause(){
        if(mNiceVideoPlayer != null){
            preStatus = !mNiceVideoPlayer.isPaused();
            if (!mNiceVideoPlayer.isPaused()) {
                mNiceVideoPlayer.pause();
                EventBus.getDefault().post(new ProductEvent.SetToggleLayoutParamsEvent(false));
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen releases the player through the shared manager.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }


}
