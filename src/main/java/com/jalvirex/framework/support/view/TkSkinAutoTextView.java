/*
 * Adds skin switching to the auto-fit text view: the background goes through a
 * SkinCompatBackgroundHelper, and the text color is resolved from a color resource through
 * SkinCompatResources. The constructor records the tk_textColor resource id when skin support is
 * on, and updateSkin re-resolves that id and reapplies the background. The superclass constructor
 * has already read every attribute, so this constructor only overrides the color and sets up the
 * helper.
 */
package com.jalvirex.framework.support.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.jalvirex.framework.support.R;
import com.jalvirex.skin.content.res.SkinCompatResources;
import com.jalvirex.skin.widget.SkinningInterface;
import com.jalvirex.skin.widget.helper.SkinCompatBackgroundHelper;

public class TkSkinAutoTextView extends TkAutoTextView implements SkinningInterface {

    private SkinCompatBackgroundHelper    mBackgroundTintHelper;

    /**
     * -1 means there is no skinnable text color, and updateSkin then leaves the color alone.
     */
    private int                           mTextColorResId = -1;

    public TkSkinAutoTextView(Context context) {
        this(context, null);
    }

    public TkSkinAutoTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TkSkinAutoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);

        // Reads the same styleable as the superclass a second time to get the skin flag and the
        // color resource id.
        TypedArray topDefBb = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TkAutoTextView,
                defStyleAttr,0);
        boolean isSkinSupport = topDefBb.getBoolean(R.styleable.TkAutoTextView_tk_skinSupport, true);

        if (isSkinSupport) {
            //set textColor
            try {
                // When the lookup throws NotFoundException, the color falls back to the
                // attribute's literal value, default 0xFF888888, and autoFit pushes it to the
                // paint on the next draw.
                mTextColorResId = topDefBb.getResourceId(R.styleable.TkAutoTextView_tk_textColor, -1);
                mTextColor = SkinCompatResources.getInstance().getColor(mTextColorResId);
                getPaint().setColor(mTextColor);
            } catch(Resources.NotFoundException e) {
                mTextColor = topDefBb.getColor(R.styleable.TkAutoTextView_tk_textColor, 0xFF888888);
            }
        }
        topDefBb.recycle();
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // The helper is null for any call that arrives before this constructor assigns it, such as
        // one made from the superclass constructor.
        if(mBackgroundTintHelper != null) {
            mBackgroundTintHelper.onSetBackgroundResource(resId);
        }
    }

    /**
     * textColor,background皆可换肤
     *
     */
    @Override
    public void updateSkin() {
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
        }

        // Only updates the field; the paint gets the new color in autoFit the next time the view
        // is drawn.
        if (mTextColorResId != -1) {
            mTextColor = SkinCompatResources.getInstance().getColor(mTextColorResId);
        }

    }

    @Override
    public void setSkinning(Resources.Theme theme) {
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.setSkinning(this, theme);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
