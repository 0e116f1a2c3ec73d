// Stand-in for ColorDialog (com.github.andyxialm:ColorDialog): the message dialog. a(CharSequence) and d(int) keep
// their obfuscated names: which real setters they are is not known.
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title band in the given colour, the content text, and up to two buttons.
 */
public class ColorDialog extends Dialog {

    public interface OnPositiveListener {
        void onClick(ColorDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(ColorDialog dialog);
    }

    private int colorRes;
    private int type;
    private CharSequence title;
    private CharSequence content;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private OnPositiveListener positiveListener;
    private OnNegativeListener negativeListener;
    private boolean animationEnabled;

    public ColorDialog(Context context) {
        super(context);
    }

    /** a colour resource */
    public ColorDialog setColor(int colorResId) {
        this.colorRes = colorResId;
        return this;
    }

    /** the dialog kind (0 normal, 2 error) */
    public ColorDialog d(int type) {
        this.type = type;
        return this;
    }

    /** the title text */
    public ColorDialog a(CharSequence title) {
        this.title = title;
        return this;
    }

    public ColorDialog setContentText(CharSequence content) {
        this.content = content;
        return this;
    }

    /** from a string resource */
    public ColorDialog setContentText(int stringRes) {
        this.content = getContext().getString(stringRes);
        return this;
    }

    public ColorDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public ColorDialog setNegativeListener(CharSequence text, OnNegativeListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    /**
     * The flag is stored but never read, so this stub shows and dismisses with no animation,
     * unlike ColorDialog, which animates when it is enabled.
     */
    public ColorDialog setAnimationEnable(boolean enabled) {
        this.animationEnabled = enabled;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context ctx = getContext();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, ctx.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView titleView = new TextView(ctx);
        titleView.setPadding(pad, pad, pad, pad);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(bandColor(ctx));
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView contentView = new TextView(ctx);
        contentView.setPadding(pad, pad, pad, pad);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setText(content);
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(ctx);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        if (negativeText != null) {
            Button negative = new Button(ctx);
            negative.setText(negativeText);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(ColorDialog.this);
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.addView(negative);
        }
        if (positiveText != null) {
            Button positive = new Button(ctx);
            positive.setText(positiveText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(ColorDialog.this);
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.addView(positive);
        }
        root.addView(buttons);
        setContentView(root);
    }

    private int bandColor(Context ctx) {
        if (type == 2) {
            return Color.rgb(0xC6, 0x28, 0x28);
        }
        try {
            return colorRes != 0 ? ctx.getResources().getColor(colorRes) : Color.DKGRAY;
        } catch (RuntimeException e) {
            return Color.DKGRAY;
        }
    }
}
