/*
 * Builds a configurable prompt dialog on BaseNiceDialog: a title with an optional icon, a content
 * area, one or two buttons and two optional close controls. with() creates an instance with a
 * margin of 37 and outside-touch cancelling turned off, and the chained setters store settings in
 * fields. convertView inflates the content layout into rl_contentParent, keeps the holder and
 * calls refreshAll. refreshAll copies every stored field into the views and attaches the click
 * handlers. Because refreshAll is public and reads the fields again, settings changed after
 * display take effect only when it runs again, and it needs convertView to have stored the holder
 * first.
 */
package com.jalvirex.framework.support.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvirex.framework.support.R;

public class TkNormalDialog extends BaseNiceDialog {

    /**
     * NORMAL uses onContentLayoutResId(), falling back to the default text layout when it returns
     * 0. CENTER always forces the text-centre layout and overwrites any custom id.
     */
    public static final int TEXT_LEYOUT_NORMAL = 0; //默认布局模式，内容文案显示在文本框上方
    public static final int TEXT_LEYOUT_CENTER = 1; //默认布局模式，内容文案显示在文本框居中显示


    /**
     * 内容布局样式
     */
    private int contentType = TEXT_LEYOUT_NORMAL;

    /**
     * 内容布局layoutId
     */
    private int contentLayoutResId = 0;

    /**
     * 内容 文本颜色
     */
    private int contentTextColor = 0xff666666;

    /**
     * 标题 图标 资源ID
     */
    private int titleImageResId = 0;
    /**
     * 标题 图标可见性
     */
    private int titleIconVisibility = View.GONE;
    /**
     * 标题文本
     */
    private String titleText = "温馨提示";
    /**
     * 标题文本颜色
     */
    private int titleTextColor = 0xff000000;
    /**
     * 标题文本可见性
     */
    private int titleTextVisibility = View.VISIBLE;
    /**
     * 内容文本
     */
    private String contentText = "";
    /**
     * 对话框关闭按钮可见性
     */
    private int mCloseVisibility = View.GONE;

    /**
     * 按钮模式
     */
    public enum ButtonMode {
        SINGLE,
        DOUBLE
    }

    private ButtonMode mBtnMode = ButtonMode.DOUBLE;

    /**
     * 右上角关闭按钮可见性
     */
    private int mTopCloseBtnVisibility = View.GONE;

    /**
     * A null or empty value keeps the text that the layout defines for the left button, and the
     * same holds for mRightText.
     */
    private String mLeftText;

    private String mRightText;


    /**
     * 左侧按钮字体颜色
     */
    private int mLeftTextColor = 0;

    /**
     * 右侧按钮字体颜色
     */
    private int mRightTextColor = 0xff2277cc;


    /**
     * Kept so that refreshAll can look up the views again after convertView has run.
     */
    private ViewHolder holder;
    private RelativeLayout mContentParent;
    private TextView mTitleTv;
    private TextView mContentTv;
    private ImageView mTitleImage;
    private ImageView mCloseImv;

    private OnTopCloseBtnClickListener mOnTopCloseBtnClickListener;
    private OnLeftBtnClickListener mOnLeftBtnClickListener;
    private OnRightBtnClickListener mOnRightBtnClickListener;
    private OnSingleBtnClickListener mOnSingleBtnClickListener;
    private OnContentLayoutProcessor mOnContentLayoutProcessor;


    /**
     * Factory that returns a new configured instance on each call. The margin and outside-cancel
     * settings go through BaseNiceDialog setters.
     */
    public static TkNormalDialog with(){
        Bundle bundle = new Bundle();
        bundle.putString("type","type");
        TkNormalDialog normalDialog = new TkNormalDialog();
        normalDialog.setArguments(bundle);
        normalDialog.setMargin(37);
        normalDialog.setOutCancel(false);
        return normalDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) return;
    }

    @Override
    public int intLayoutId() {
        return R.layout.tk_framework_support_dialog_normal_layout;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        this.holder = holder;

        mContentParent = holder.getView(R.id.rl_contentParent);

        // CENTER replaces contentLayoutResId outright. In the other case, the default is stored
        // only when onContentLayoutResId() returns 0, so a subclass that overrides it, such as
        // TkScrollDialog, has its layout used instead.
        if (contentType == TEXT_LEYOUT_CENTER) {
            setContentLayoutResId(R.layout.tk_framework_support_dialog_content_textcenter_layout);
            LayoutInflater.from(getContext()).inflate(contentLayoutResId, mContentParent, true);
        }else {
            if (onContentLayoutResId() == 0) {
                setContentLayoutResId(R.layout.tk_framework_support_dialog_content_textnormal_layout);
            }
            // attachToRoot true adds the inflated content straight into rl_contentParent, which
            // the content processor later receives.
            LayoutInflater.from(getContext()).inflate(onContentLayoutResId(), mContentParent, true);
        }

        refreshAll();

    }

    public void refreshAll(){
        mContentTv = holder.getView(R.id.tv_content);

        mTitleImage = holder.getView(R.id.iv_titleIcon);
        mTitleImage.setVisibility(titleIconVisibility);
        // A titleImageResId of 0 means "not set", and the built-in title icon is used instead.
        if (mTitleImage.getVisibility() == View.VISIBLE) {
            mTitleImage.setImageResource(titleImageResId == 0 ? R.drawable.tk_framework_support_dialog_title_icon : titleImageResId);
        }

        mTitleTv = holder.getView(R.id.tv_title);
        mTitleTv.setVisibility(titleTextVisibility);
        if (mTitleTv.getVisibility() == View.VISIBLE) {
            mTitleTv.setText(titleText);
            mTitleTv.setTextColor(titleTextColor);
        }else {
            // This changes the field itself and not just the view, so the content stays black on
            // later refreshAll calls even if the title is shown again, replacing any colour set
            // through setContextTextColor.
            contentTextColor = 0xff000000; // 当标题不可见时，将内容文本颜色调整为黑色
        }

        // Custom content layouts may lack tv_content, so text and colour are applied only if it
        // exists. The title, icon and button views are assumed to be present.
        if (mContentTv != null) {
            mContentTv.setText(contentText);
            mContentTv.setTextColor(contentTextColor);
        }

        mCloseImv = holder.getView(R.id.iv_close_icon);
        mCloseImv.setVisibility(mTopCloseBtnVisibility);
        //关闭按钮
        holder.setOnClickListener(R.id.iv_close_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnTopCloseBtnClickListener != null) {
                    mOnTopCloseBtnClickListener.onClick(v);
                }
            }
        });

        TextView leftButton = holder.getView(R.id.tv_cancelBtn);
        if (!TextUtils.isEmpty(mLeftText)) {
            leftButton.setText(mLeftText);
        }
        // Zero is treated as unset, so a fully transparent colour cannot be requested. For
        // example, setLeftBtnTextOrColor("No", 0) changes the text and keeps the layout's colour.
        if (mLeftTextColor != 0) {
            leftButton.setTextColor(mLeftTextColor);
        }

        TextView rightButton = holder.getView(R.id.tv_sureBtn);
        if (!TextUtils.isEmpty(mRightText)) {
            rightButton.setText(mRightText);
        }
        if (mRightTextColor != 0) {
            rightButton.setTextColor(mRightTextColor);
        }


        holder.setOnClickListener(R.id.tv_cancelBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnLeftBtnClickListener != null) {
                    mOnLeftBtnClickListener.onClick(v);
                }
            }
        });
        // The right button serves both modes: in SINGLE it calls only the single listener, and in
        // DOUBLE it calls only the right listener. Either way it dismisses first.
        holder.setOnClickListener(R.id.tv_sureBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mBtnMode == ButtonMode.SINGLE) {

                    if (mOnSingleBtnClickListener != null) {
                        mOnSingleBtnClickListener.onClick(v);
                    }

                }else {

                    if (mOnRightBtnClickListener != null) {
                        mOnRightBtnClickListener.onClick(v);
                    }
                }
            }
        });

        // Runs after texts, colours and listeners are set, so the processor can read or override
        // anything inside the inflated content.
        if (mOnContentLayoutProcessor != null) {
            mOnContentLayoutProcessor.onProcessor(mContentParent);
        }

        // In SINGLE mode only the left button is hidden, so tv_sureBtn acts as the single button.
        // This is why setSingleBtnTextOrColor writes the right-button fields.
        if (mBtnMode == ButtonMode.DOUBLE) {
            leftButton.setVisibility(View.VISIBLE);
        }else {
            leftButton.setVisibility(View.GONE);
        }


        LinearLayout colseLayout = holder.getView(R.id.ll_close);
        colseLayout.setVisibility(mCloseVisibility);
        // The bottom close area only dismisses and fires no callback.
        holder.setOnClickListener(R.id.ll_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 自定义内容布局Id
     * @param layoutId
     * @return
     */
    public TkNormalDialog setContentLayoutResId(int layoutId) {
        contentLayoutResId = layoutId;
        return this;
    }


    /**
     * 自定义内容布局Id
     * @return
     */
    public int onContentLayoutResId() {
        return contentLayoutResId;
    }

    /**
     * 默认布局类型
     * @param layoutType TEXT_LEYOUT_NORMAL, TEXT_LEYOUT_CENTER
     * @return
     */
    public TkNormalDialog setContentLayoutType(int layoutType) {
        contentType = layoutType;
        return this;
    }

    /**
     * 标题 图标 图片资源ID
     * @param imageResId
     * @return
     */
    public TkNormalDialog setTitleImageResource(int imageResId) {
        titleImageResId = imageResId;
        return this;
    }

    /**
     * 标题 图标可见性
     * @param visibility
     * @return
     */
    public TkNormalDialog setTitleIconVisibility(int visibility) {
        titleIconVisibility = visibility;
        return this;
    }

    /**
     * 对话框标题
     * @param titleText
     * @return
     */
    public TkNormalDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /**
     * 标题文本颜色
     * @param color
     * @return
     */
    public TkNormalDialog setTitleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    /**
     * 设置按钮模式
     * @param btnMode
     * @return
     */
    public TkNormalDialog setButtonMode(ButtonMode btnMode) {
        mBtnMode = btnMode;
        return this;
    }

    /**
     * 底部关闭按钮可见性
     * @param visibility
     * @return
     */
    public TkNormalDialog setCloseVisibility(int visibility) {
        mCloseVisibility = visibility;
        return this;
    }

    /**
     * 标题可见性
     * @param visibility
     * @return
     */
    public TkNormalDialog setTitleTextVisibility(int visibility) {
        titleTextVisibility = visibility;
        return this;
    }

    /**
     * 内容文本
     * @param contentText
     * @return
     */
    public TkNormalDialog setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    /**
     * 内容文本颜色
     * @param color
     * @return
     */
    public TkNormalDialog setContextTextColor(int color) {
        // Can be overridden by refreshAll, which forces black whenever the title is not visible.
        contentTextColor = color;
        return this;
    }

    /**
     * 设置右上角关闭按钮可见性
     * @param visibility
     * @return
     */
    public TkNormalDialog setTopCloseBtnVisibility(int visibility) {
        mTopCloseBtnVisibility = visibility;
        return this;
    }


    /**
     * 设置左侧按钮的文本以及字体颜色
     * @param textColor
     * @return
     */
    public TkNormalDialog setLeftBtnTextOrColor(String leftText, int textColor) {
        mLeftText = leftText;
        mLeftTextColor = textColor;
        return this;
    }

    /**
     * 设置右侧按钮的文本以及字体颜色
     * @param textColor
     * @return
     */
    public TkNormalDialog setRightBtnTextOrColor(String rightText, int textColor) {
        mRightText = rightText;
        mRightTextColor = textColor;
        return this;
    }

    /**
     * 设置单按钮的文本以及字体颜色（使用右侧按钮）
     * @param textColor
     * @return
     */
    public TkNormalDialog setSingleBtnTextOrColor(String singleText, int textColor) {
        return setRightBtnTextOrColor(singleText, textColor);
    }

    public TkNormalDialog setOnTopCloseBtnClickListener(OnTopCloseBtnClickListener listener) {
        mOnTopCloseBtnClickListener = listener;
        return this;
    }

    public TkNormalDialog setOnLeftBtnClickListener(OnLeftBtnClickListener listener) {
        mOnLeftBtnClickListener = listener;
        return this;
    }

    public TkNormalDialog setOnRightBtnClickListener(OnRightBtnClickListener listener) {
        mOnRightBtnClickListener = listener;
        return this;
    }

    public TkNormalDialog setOnSingleBtnClickListener(OnSingleBtnClickListener listener) {
        mOnSingleBtnClickListener = listener;
        return this;
    }


    public TkNormalDialog setOnContentLayoutProcessor(OnContentLayoutProcessor contentLayoutProcessor) {
        mOnContentLayoutProcessor = contentLayoutProcessor;
        return this;
    }

    /**
     * Receives rl_contentParent after refreshAll has filled in the standard views.
     */
    public interface OnContentLayoutProcessor {
        void onProcessor(View contentLayout);
    }

    public interface OnTopCloseBtnClickListener {
        void onClick(View view);
    }

    public interface OnLeftBtnClickListener {
        void onClick(View view);
    }

    public interface OnRightBtnClickListener {
        void onClick(View view);
    }

    public interface OnSingleBtnClickListener {
        void onClick(View view);
    }


}
