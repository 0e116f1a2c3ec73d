/*
 * Blends overlay colours on gallery view holders while a DiscreteScrollView scrolls. The item
 * leaving the centre fades from the current-item colour to the normal overlay, and the incoming
 * item fades the opposite way. Each step is computed by an ArgbEvaluator. When scrolling settles,
 * the new current item is set exactly to the current-item colour. The evaluator and both colours
 * are set in onCreate, and the scroll callbacks read them.
 */
package com.gartalix.gwms_client.activity.robo_group

import android.animation.ArgbEvaluator
import android.os.Bundle
import android.support.v4.content.ContextCompat
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.adapter.GalleryAdapter
import com.yarolegovich.discretescrollview.DiscreteScrollView
import kotlinx.android.synthetic.main.robo_history_main.*

class RoboHistoryActivity : BaseActivity(),
        DiscreteScrollView.ScrollListener<GalleryAdapter.GalleryViewHolder>,
        DiscreteScrollView.OnItemChangedListener<GalleryAdapter.GalleryViewHolder> {

    private var evaluator: ArgbEvaluator? = null
    private var currentOverlayColor: Int = 0
    private var overlayColor: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.robo_history_main)

        toolbar_back.setOnClickListener { onBackPressed() }
        toolbar_title.text = "智能投顾的历史"

        evaluator = ArgbEvaluator()
        currentOverlayColor = ContextCompat.getColor(this, R.color.galleryCurrentItemOverlay)
        overlayColor = ContextCompat.getColor(this, R.color.galleryItemOverlay)
    }

    override fun onScroll(
            position: Float, currentIndex: Int, newIndex: Int,
            currentHolder: GalleryAdapter.GalleryViewHolder?, newCurrent: GalleryAdapter.GalleryViewHolder?
    ) {
        if (currentHolder != null && newCurrent != null) {
            // position is signed by scroll direction, so its absolute value is the progress from 0
            // to 1. At 0.5 both holders get an even mix of the two colours, mirrored.
            val positionAbs = Math.abs(position)
            currentHolder.setOverlayColor(interpolate(positionAbs, currentOverlayColor, overlayColor))
            newCurrent.setOverlayColor(interpolate(positionAbs, overlayColor, currentOverlayColor))
        }
    }

    override fun onCurrentItemChanged(viewHolder: GalleryAdapter.GalleryViewHolder?, currentPosition: Int) {
        // Snaps the settled item to the exact current colour, in case the last scroll step ended
        // short of fraction 1.
        if (viewHolder != null)
            viewHolder.setOverlayColor(currentOverlayColor)
    }

    private fun interpolate(fraction: Float, startValue: Int, endValue: Int): Int {
        // ArgbEvaluator interpolates each of the alpha, red, green and blue channels separately
        // and returns a boxed value, hence the cast. Fraction 0 returns startValue and 1 returns
        // endValue.
        return evaluator?.evaluate(fraction, startValue, endValue) as Int
    }
}
