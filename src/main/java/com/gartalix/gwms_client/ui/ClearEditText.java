/*
 * EditText that paints a clear icon inside its right edge and empties the field when a touch is
 * released over that area. init reads the mode, icon resource and icon size from the ClearEditText
 * styleable, draws the icon into a bitmap (falling back to the platform delete icon), and records
 * the original right padding. Each onDraw computes the icon rectangle for the current mode and, as
 * a side effect, widens or restores the right padding. onTouchEvent relies on that widened padding
 * to decide whether a release hit the icon.
 */
package com.gartalix.gwms_client.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.gartalix.gwms_client.R;

public class ClearEditText extends AppCompatEditText
{
	private Bitmap clearIcon;

	/**
	 * Right padding from the layout at init time. setPadding adds the icon space to it, and
	 * onTouchEvent compares the current padding against it.
	 */
	private int paddingRight;

	/**
	 * Gap on each side of the icon, in pixels. At density 2.0, 3dp gives 6px (3*2+0.5 truncated).
	 */
	private int buttonPadding = dpToPx(3);

	private Context context;

	private Paint paint;

	private ClearButtonMode clearButtonMode;

	private boolean clearPressed;
	
	public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
        init(context, attrs);
	}
	
	public ClearEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}

	public ClearEditText(Context context) {
		super(context);
		init(context, null);
	}

    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
        // The attribute's integer is mapped by value, not by ordinal: 1 is ALWAYS, 2 WHILEEDITING,
        // 3 UNLESSEDITING, and anything else NEVER. The default here is WHILEEDITING.ordinal(),
        // which is 2, so an absent attribute gives WHILEEDITING.
        final int index = typedArray.getInteger(R.styleable.ClearEditText_clearButtonMode, ClearButtonMode.WHILEEDITING.ordinal());
        switch (index) {
            case 1:
                clearButtonMode = ClearButtonMode.ALWAYS;
                break;
            case 2:
                clearButtonMode = ClearButtonMode.WHILEEDITING;
                break;
            case 3:
                clearButtonMode = ClearButtonMode.UNLESSEDITING;
                break;
            default:
                clearButtonMode = ClearButtonMode.NEVER;
        }

        final int clearDrawableId = typedArray.getResourceId(R.styleable.ClearEditText_clearButtonDrawable, R.drawable.v_clear_edittext_default_clear_icon);
        // This size is already in pixels.
        final float clearButtonSize = typedArray.getDimension(R.styleable.ClearEditText_clearButtonSize, dpToPx(5));
        // Recycled only after the last attribute has been read.
        typedArray.recycle();

        Bitmap bitmap = loadBitmap(clearDrawableId, clearButtonSize);

        // loadBitmap returns null on any failure. The platform delete icon's bitmap is then used
        // at its own size, not clearButtonSize, and the drawable must be a BitmapDrawable for the
        // cast.
        if (bitmap == null) {
            // 如果图片不存在，就使用系统默认的图标
            final BitmapDrawable defaultDrawable = (BitmapDrawable) loadDrawable(android.R.drawable.ic_delete);
            bitmap = defaultDrawable.getBitmap();
        }

        clearIcon = bitmap;

        paint = new Paint();
        paint.setAntiAlias(true);

        // Captured only once here, so later padding changes made by computeButtonRect are measured
        // against it.
        paddingRight = getPaddingRight();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Keeps the cursor at the end of the stored text after text is set.
        setSelection(getText().length());
    }

    /**
	 * 绘制清除按钮
	 * @param canvas
	 */
	private void drawClearButton(Canvas canvas)
    {
        // ALWAYS reserves space and draws on every frame. WHILEEDITING does so only while the
        // field is focused and not empty. UNLESSEDITING draws nothing and leaves the padding
        // unchanged. NEVER and the default still call computeButtonRect(false), which restores the
        // original padding and draws into a zero-size rectangle, so nothing visible appears.
        switch (clearButtonMode)
        {
            case ALWAYS:
                drawButton(canvas, computeButtonRect(true));
                break;
            case WHILEEDITING:
                // A focused field holding "ab" gives true. An unfocused or empty field gives
                // false, which also removes the extra padding, so touches stop clearing.
                final boolean isEditing = (hasFocus()) && (getText().length() > 0);
                drawButton(canvas, computeButtonRect(isEditing));
                break;
            case UNLESSEDITING:
                break;
            case NEVER:
            default:
                drawButton(canvas, computeButtonRect(false));
                break;
        }
	}

	private void setPadding(boolean isEditing)
    {
		// With a 48px icon and 6px buttonPadding this adds 60px to the original right padding;
		// false puts it back to paddingRight.
		final int extraSpace = isEditing ? (clearIcon.getWidth() + buttonPadding + buttonPadding) : 0;
		final int newPaddingRight = paddingRight + extraSpace;
		setPadding(getPaddingLeft(), getPaddingTop(), newPaddingRight, getPaddingBottom());
	}
	
	private Rect computeButtonRect(boolean isEditing)
    {
		// Coordinates are in the scrolled canvas space, so adding getScrollX keeps the icon at the
		// visible right edge as the text scrolls. With width 400, scrollX 0, padding 6 and a 48px
		// icon, right is 388 and left is 340; with height 100, top is 26 and bottom is 74.
		final int right = isEditing ? (getMeasuredWidth() + getScrollX() - buttonPadding - buttonPadding) : 0;
		final int left = isEditing ? (right - clearIcon.getWidth()) : 0;
		final int top = isEditing ? (getMeasuredHeight() - clearIcon.getHeight())/2 : 0;
		final int bottom = isEditing ? (clearIcon.getHeight() + top) : 0;

		// The padding is adjusted on every draw. This keeps text from running under the icon, and
		// it is what onTouchEvent tests.
		setPadding(isEditing);

		return new Rect(left, top, right, bottom);
	}
	
	private void drawButton(Canvas canvas, Rect src)
    {
		if (src != null)
        {
			canvas.drawBitmap(clearIcon, null, src, paint);
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
    {
		super.onDraw(canvas);

		canvas.save();

		drawClearButton(canvas);

		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            final float contentX = event.getX();
            // With width 400 and a widened right padding of 66, rightOffset is 334. A release at x
            // 350 clears the text; one at x 300 does not.
            final float rightOffset = getMeasuredWidth() - getPaddingRight();
            // A release to the right of the content area clears the text only while the icon
            // space is reserved.
            final boolean isContentTouch = getPaddingRight() > paddingRight && contentX - rightOffset >= 0f;
            if (isContentTouch)
            {
                // The error is cleared along with the text, and the event still goes to super so
                // normal EditText handling runs.
                setError(null);
                setText("");
            }
        }

		return super.onTouchEvent(event);

	}

	private Drawable loadDrawable(int drawableId) {
        Drawable drawable;

        // The themed overload is used only above API 21 (LOLLIPOP), so API 21 itself takes the
        // older call.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            drawable = getResources().getDrawable(drawableId, context.getTheme());
        } else {
            drawable = getResources().getDrawable(drawableId);
        }

        return drawable;
    }

    private Bitmap loadBitmap(int clearDrawableId, float clearButtonSize) {
        Bitmap bitmap = null;

        try {
            // Any failure is caught and returns null so init can fall back. This includes a null
            // drawable from create, which fails at setBounds, and a size under 1px, which makes
            // createBitmap throw.
            final Drawable drawable = VectorDrawableCompat.create(getResources(), clearDrawableId, null);

            // The size is already in pixels and gives the bitmap's width and height.
            bitmap = Bitmap.createBitmap((int) clearButtonSize, (int) clearButtonSize, Bitmap.Config.ARGB_8888);

            final Canvas canvas = new Canvas(bitmap);

            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (Exception ignored) {
            bitmap = null;
        }

        return bitmap;
    }

    public void setButtonPadding(int buttonPadding) {
		// Takes dp, unlike the field, which holds pixels; the new gap applies on the next draw.
		this.buttonPadding = dpToPx(buttonPadding);
	}

    public void setClearButtonMode(ClearButtonMode clearButtonMode) {
        // Nothing is invalidated here, so the new mode shows on the next redraw.
        this.clearButtonMode = clearButtonMode;
    }

    public boolean isClearPressed() {
        return clearPressed;
    }

	/**
	 * 转换dp到px
	 */
	public int dpToPx(float dp)
    {
		// Rounds to the nearest pixel: density 1.5 and 5dp give 7.5+0.5, which is 8px.
		return (int) ((getResources().getDisplayMetrics().density * dp) + 0.5F);
	}

    /**
     * Declaration order fixes the ordinals from NEVER 0 to UNLESSEDITING 3; init uses an ordinal
     * only as the attribute default.
     */
    public enum ClearButtonMode {
        NEVER,
        ALWAYS,
        WHILEEDITING,
        UNLESSEDITING
    }
}
