/*
 * Starts rotation animations on the two circle images, and a one-second interval that adds one
 * floating image per tick; the next button asks the questionnaire API which screen follows. The
 * interval is subscribed on the io scheduler but observed on the main thread, because each tick
 * builds and animates views. Its Disposable is kept so onDestroy can stop the ticks, and each
 * floating image removes itself when its rise ends, so the layout does not keep growing.
 */
package com.gartalix.gwms_client.activity.robo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.robo_group.RoboHistoryActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.robo.RoboQuestionnaire
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Random
import java.util.concurrent.TimeUnit
import rx.functions.Action1

class RoboGroupPlatformActivity : BaseActivity() {

    /**
     * Set in onCreate and disposed in onDestroy; without disposal the interval would keep adding
     * views after the activity is destroyed.
     */
    private var floatDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {//接收一个包savedInstanceState
        super.onCreate(savedInstanceState)
        setContentView(R.layout.robo_group_platorm)
        //初始化全部监听事件
        findViewById<Button>(R.id.platform_next_btn).setOnClickListener { view: View? -> nextStep() }

        val circleRotationAnim = AnimationUtils.loadAnimation(this, R.anim.rotation_circle_inner)
        val circleRotationAnim2 = AnimationUtils.loadAnimation(this, R.anim.rotation_circle_outer)
        val linearInterpolator = LinearInterpolator()
        //设置匀速运动
        circleRotationAnim.interpolator = linearInterpolator
        circleRotationAnim2.interpolator = linearInterpolator
        //给运动动画指定对象
        val iv = findViewById<ImageView>(R.id.center_circle_inner)
        val iv2 = findViewById<ImageView>(R.id.center_circle_outer)
        //开始动画
        iv.startAnimation(circleRotationAnim)
        iv2.startAnimation(circleRotationAnim2)

        //每隔1秒添加一个浮动图片
        floatDisposable = Observable
                .interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(Consumer { x: Long? -> initImageView() })
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy, so no further tick reaches initImageView once teardown
        // starts.
        floatDisposable?.dispose()
        super.onDestroy()
    }



    /**
     * Called once per tick of the one-second interval, so a new image view is added every second
     * and each is removed from the layout once its animation ends.
     */
    private fun initImageView() {
        // nextInt(3) gives 0, 1 or 2, one value for each image case in the when below.
        val rand = Random()
        val index = rand.nextInt(3)
        val floatImage = ImageView(this)
        // if we draw a floating image, create a LayoutParams layout
        val lp = RelativeLayout.LayoutParams(200, 180)
        // Every image sits on the bottom edge in a 200 by 180 pixel box; case 0 adds no horizontal
        // rule so it stays left, case 1 centres and case 2 aligns right.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        when (index) {
            0 -> {
                floatImage.setImageResource(R.drawable.b_robo_group_expert_points)
            }
            1 -> {
                floatImage.setImageResource(R.drawable.b_robo_group_hot_news)
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
            2 -> {
                floatImage.setImageResource(R.drawable.b_robo_group_market_datas)
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
            else -> return
        }
        val layout = findViewById<RelativeLayout>(R.id.combine_layout_group)
        layout.addView(floatImage, lp)
        // Moving translationY to minus the display height lifts the image a full screen above its
        // bottom slot, e.g. 1920 px on a 1920 px tall display, over 4000 ms, so it leaves past the
        // top.
        val animator = ObjectAnimator.ofFloat(floatImage, "translationY", -resources.displayMetrics.heightPixels.toFloat())
        animator.duration = 4000
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // With one image added per second and each lasting four seconds, removal on end
                // keeps about four images in the layout at a time.
                layout.removeView(floatImage)
            }
        })
        animator.start()
    }

    /**
     * Routes by the questionnaire reply: checkFlag "0" opens RoboHistoryActivity, any other value
     * opens RoboGroupSelectActivity, and an unsuccessful reply shows its error in a dialog.
     */
    private fun nextStep() {
        val api = BizRequestSet.getInstance().apiRobo
        addSubscription(api.questionnaireInfo
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Action1<ApiBaseMessage<RoboQuestionnaire>> {

                    override fun call(message: ApiBaseMessage<RoboQuestionnaire>) {
                        if (message.isSuccess) {
                            // A successful reply must carry data; the !! throws if it is null.
                            if ("0" == message.data!!.checkFlag) {
                                startActivity(Intent(this@RoboGroupPlatformActivity, RoboHistoryActivity::class.java))
                            } else {
                                startActivity(Intent(this@RoboGroupPlatformActivity, RoboGroupSelectActivity::class.java))
                            }
                        } else {
                            DialogToastHelper.showErrorDialog(this@RoboGroupPlatformActivity, message.error)
                        }
                    }
                }, object : Action1<Throwable> {
                    override fun call(throwable: Throwable) {
                        // Request failures, as opposed to unsuccessful replies, show the
                        // throwable's message in the same dialog.
                        DialogToastHelper.showErrorDialog(this@RoboGroupPlatformActivity, throwable.message)
                    }
                }))
    }
}
