/*
 * Plays one video from the URL in the intent in the layout's JZ player, with a thumbnail chosen by
 * the KEY_VIDEO_TYPE extra.
 */
package com.gartalix.gwms_client.activity

import android.os.Bundle
import cn.jzvd.JZVideoPlayer
import com.gartalix.gwms_client.R
import kotlinx.android.synthetic.main.activity_video_demo.*

class VideoDemoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.gartalix.gwms_client.R.layout.activity_video_demo)

        initUI()
    }

    private fun initUI() {
        val videoUrl = intent.getStringExtra("JUMP_CODE_VIDEO_URL=video")
        val videoType = intent.getStringExtra("KEY_VIDEO_TYPE")
        video.setUp(videoUrl, 0)
        // The player's orientation settings are static and shared by every player, so they are set
        // here before playback and written again in onPause.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = 0
        JZVideoPlayer.NORMAL_ORIENTATION = 1
        // Any other type, or none, sets no thumbnail here.
        if ("VALUE_VIDEO_TYPE_ALL" == videoType) {
            video.thumbImageView.setImageResource(R.mipmap.b_home_banner_wm_book)
        } else if ("VALUE_VIDEO_TYPE_LOGIN" == videoType) {
            video.thumbImageView.setImageResource(R.mipmap.b_home_banner_wm)
        }

        toolbar_back.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        // Lets the player handle back first, for example by leaving full screen, and the activity
        // closes only when it returns false.
        if (JZVideoPlayer.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Releases every player when the screen pauses, so playback does not continue after the
        // screen is left.
        JZVideoPlayer.releaseAllVideos()
        JZVideoPlayer.FULLSCREEN_ORIENTATION = 4
        JZVideoPlayer.NORMAL_ORIENTATION = 1
    }
}
