/*
 * Builds a configurable list row. Each constructor inflates item_with_content into this
 * RelativeLayout and passes the styled attributes to applyAttributes. applyAttributes looks up the
 * children, fixes the root height and sets arrow and bottom-line visibility. It then styles the
 * title, info and content text, applies end or center alignment to the title block, and sizes the
 * icon before recycling the TypedArray. Public setters change the same child views afterwards, and
 * several of them rebuild or add rules on the children's LayoutParams.
 */
package com.gartalix.gwms_client.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartalix.gwms_client.R;

/**
 * 公共文本框类  带图标
 */
public class ItemWithContent extends RelativeLayout {

    /**
     * Configurable row with an icon, a title and an optional info line, content text, an arrow,
     * and a bottom line. The one-argument constructor inflates the same layout with default attributes.
     */
    private AppCompatTextView titleView;
    private TextView contentView;
    private ImageView iconView, nextImageView;
    private View bottomLine;
    private AppCompatTextView infoView;
    /**
     * A child found by id in the inflated layout, separate from this view; its background and
     * height come from attributes.
     */
    private RelativeLayout rootView;
    private LinearLayout titleLinearLayout;

    public ItemWithContent(Context context) {
        this(context, null);
    }

    public ItemWithContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_with_content, this);
        // Inflation must come before applyAttributes, because its findViewById calls only find
        // children that this layout added.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemWithContent);
        applyAttributes(a);
    }

    public ItemWithContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_with_content, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemWithContent);
        applyAttributes(a);
    }

    @SuppressLint("NewApi")
    private void applyAttributes(TypedArray attributes) {
        int rootBackgroundColor = attributes.getColor(R.styleable.ItemWithContent_root_background, -1);//根节点的颜色
        boolean isNext = attributes.getBoolean(R.styleable.ItemWithContent_isNextIndicator, false);//是否显示向右的箭头
        Boolean isBottomLine = attributes.getBoolean(R.styleable.ItemWithContent_isBottomLine, false);//是否显示底部划线
        String title = attributes.getString(R.styleable.ItemWithContent_item_title);//左文本内容
        boolean isTitleBold = attributes.getBoolean(R.styleable.ItemWithContent_title_bold, false);//左文本是否显示粗体
        // When the XML omits a color or size, the defaults come from resources. getDimension
        // returns pixels, which is why sizes are later applied with COMPLEX_UNIT_PX.
        int titleColor = attributes.getColor(R.styleable.ItemWithContent_title_color, getResources().getColor(R.color._333333));
        float titleSize = attributes.getDimension(R.styleable.ItemWithContent_title_size, getResources().getDimension(R.dimen.base_text_14));
        String info = attributes.getString(R.styleable.ItemWithContent_info);//获取中文本内容
        int infoColor = attributes.getColor(R.styleable.ItemWithContent_info_color, getResources().getColor(R.color.gray));//中文本内容颜色
        float infoSize = attributes.getDimension(R.styleable.ItemWithContent_info_size, getResources().getDimension(R.dimen.base_text_12));//中文本内容大小
        Boolean isInfo = attributes.getBoolean(R.styleable.ItemWithContent_info_isVisiable, false);


        //图标或者图片配置
        boolean isContentImg = attributes.getBoolean(R.styleable.ItemWithContent_isContentImg,false);
        int contentImgSrc = attributes.getResourceId(R.styleable.ItemWithContent_item_contentImg, 0);
        float height =  attributes.getDimension(R.styleable.ItemWithContent_contentImg_height,0);
        float width =attributes.getDimension(R.styleable.ItemWithContent_contentImg_width,0);
        //获取控件
        nextImageView = (ImageView) findViewById(R.id.nextImageView);
        titleView = (AppCompatTextView) findViewById(R.id.title);
        bottomLine = findViewById(R.id.bottomLine);
        contentView = (TextView) findViewById(R.id.content);
        infoView = (AppCompatTextView) findViewById(R.id.info);
        iconView = (ImageView) findViewById(R.id.icon);
        titleLinearLayout = (LinearLayout) findViewById(R.id.titleLinearLayout);
        rootView = (RelativeLayout) findViewById(R.id.rootView);
        //设置颜色
        rootView.setBackgroundColor(rootBackgroundColor);
        //设置高度
        RelativeLayout.LayoutParams rootViewLayoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        // A wrap_content root gets a fixed height from R.dimen._50; an explicit height from the
        // layout is kept.
        if(rootViewLayoutParams.height==RelativeLayout.LayoutParams.WRAP_CONTENT){
            rootViewLayoutParams.height= (int)getResources().getDimension(R.dimen._50);
        }
        rootViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rootView.setLayoutParams(rootViewLayoutParams);

        // Runs before the gravity_end branch below, which reads the arrow's visibility to decide
        // where the title block sits.
        setNextIndicator(isNext);
        setButtomLine(isBottomLine);

        titleView.setText(title);
        titleView.setTextColor(titleColor);
        TextPaint tp = titleView.getPaint();
        // Bold is drawn through the paint's fake-bold flag, so the typeface itself is left
        // unchanged.
        if(isTitleBold){
            tp.setFakeBoldText(true);
        }else{
            tp.setFakeBoldText(false);
        }
        // The size is applied in pixels, then uniform auto-size is set from 5 px up to that size
        // in 1 px steps. A 42 px title may shrink to any whole size from 42 down to 5. A
        // title_size below 6 px makes the maximum not greater than the minimum, which the
        // auto-size call rejects with IllegalArgumentException.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        //自适应字体
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(titleView,5,(int)titleSize,1,TypedValue.COMPLEX_UNIT_PX);


        // The info line stays gone unless info_isVisiable is true, whatever text it is given.
        setIsInfo(isInfo);
        infoView.setText(info);
        infoView.setTextColor(infoColor);
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, infoSize);
        //自适应字体
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(infoView,5,(int)infoSize,1,TypedValue.COMPLEX_UNIT_PX);


        String contentText = attributes.getString(R.styleable.ItemWithContent_item_content);
        int contentColor = attributes.getColor(R.styleable.ItemWithContent_content_color, getResources().getColor(R.color.gray));
        float contentTextSize = attributes.getDimension(R.styleable.ItemWithContent_content_size, getResources().getDimension(R.dimen.base_text_14));
        contentView.setText(contentText);
        contentView.setTextColor(contentColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);

        // The content background is replaced only when contentTextBg is set; otherwise the
        // layout's own background stays.
        Drawable contentTextBg = attributes.getDrawable(R.styleable.ItemWithContent_contentTextBg);
        if(contentTextBg!=null){
            contentView.setBackground(contentTextBg);
        }

        //右显示
        boolean isGravityEnd = attributes.getBoolean(R.styleable.ItemWithContent_gravity_end,false);
        if(isGravityEnd){
            // Fresh params replace the title block's existing ones, so rules from the XML layout
            // are dropped. The block fills the parent and is pinned left of the arrow when the
            // arrow is visible, or to the parent end otherwise. It gets an end margin from
            // R.dimen._5.
            LayoutParams centerViewlayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            centerViewlayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            if(nextImageView.getVisibility()==VISIBLE){
                centerViewlayoutParams.addRule(RelativeLayout.LEFT_OF,nextImageView.getId());
            }else {
                centerViewlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            }

            titleView.setGravity(Gravity.END);
            infoView.setGravity(Gravity.END);
            titleLinearLayout.setGravity(Gravity.CENTER_VERTICAL|Gravity.END);
            centerViewlayoutParams.setMarginEnd((int) getResources().getDimension(R.dimen._5));
            titleLinearLayout.setLayoutParams(centerViewlayoutParams);
        }

        //中显示
        boolean isGravityCenter = attributes.getBoolean(R.styleable.ItemWithContent_gravity_center,false);
        // Runs after the end branch, so when both flags are true the centered params and gravity
        // replace the end ones on the title block.
        if(isGravityCenter){
            LayoutParams centerViewlayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // A single LinearLayout params object, full width and R.dimen._30 tall, is shared by
            // title and info, so a later change to it affects both.
            LinearLayout.LayoutParams centerlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen._30));
            centerViewlayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            titleLinearLayout.setGravity(Gravity.CENTER);
            titleView.setGravity(Gravity.CENTER);
            infoView.setGravity(Gravity.CENTER);
            titleView.setLayoutParams(centerlayoutParams);
            infoView.setLayoutParams(centerlayoutParams);
            titleLinearLayout.setLayoutParams(centerViewlayoutParams);
        }




        //加载图标或者图片
        boolean isIcon = attributes.getBoolean(R.styleable.ItemWithContent_isIcon, false);
        // The defaults are raw pixels, so a row without icon_width or icon_height gets a 75 by 75
        // px icon at any screen density.
        int iconHeight = (int) attributes.getDimension(R.styleable.ItemWithContent_icon_height, 75);
        int iconWidth = (int) attributes.getDimension(R.styleable.ItemWithContent_icon_width, 75);
        int iconSrc = attributes.getResourceId(R.styleable.ItemWithContent_icon_src, 0);

        // Visibility, image and size are set independently, so an icon given in XML still stays
        // hidden unless isIcon is true.
        setIsIcon(isIcon);
        setIconResource(iconSrc);
        setIconSize(iconWidth,iconHeight);
        // Recycled only after every attribute has been read, including the content ones read
        // midway.
        attributes.recycle();
    }

    /**
     * 设置中文本是否显示
     *
     * @param isVisable
     */
    private void setIsInfo(Boolean isVisable) {
        // Gone rather than invisible, so a hidden info line takes no space in the title block.
        if (isVisable) {
            infoView.setVisibility(View.VISIBLE);
        } else {
            infoView.setVisibility(View.GONE);
        }
    }

    /**
     * ALIGN_PARENT_BOTTOM is added when the line is shown and left in place when it is hidden. A
     * null argument throws NullPointerException on unboxing, as with the other Boolean setters.
     */
    public void setButtomLine(Boolean isBotomLine) {
        if (isBotomLine) {
            RelativeLayout.LayoutParams bottomLineLayoutParams = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
            bottomLineLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomLine.setLayoutParams(bottomLineLayoutParams);
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.GONE);
        }
    }

    public void setText(String text) {
        // Sets the title; the content text is changed only through setContentText.
        titleView.setText(text);
    }

    public void setInfoText(String text) {
        infoView.setText(text);
    }

    public String getContentText() {
        return contentView.getText().toString();
    }

    /**
     * Returns the leading icon, the same ImageView that setIsIcon, setIconResource and setIconSize
     * act on.
     */
    public ImageView getContentImg() {
        return iconView;
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setContentColor(int color) {
        contentView.setTextColor(color);
    }

    public void setInfoColor(int color) {
        infoView.setTextColor(color);
    }

    /**
     * Sizes here and in setContentSize are taken as pixels, not sp.
     */
    public void setTextSize(int size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setContentSize(int size) {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    public  void setIconResource(int resId){
        iconView.setImageResource(resId);
    }
    /**
     * Requires API 17 for setMarginStart. New params replace the icon's current ones, so only
     * vertical centering and the R.dimen._16 start margin remain.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setIconSize(int width, int height ){
        RelativeLayout.LayoutParams iconImageViewlayoutParams = new RelativeLayout.LayoutParams(width, height);
        iconImageViewlayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconImageViewlayoutParams.setMarginStart((int) getResources().getDimension(R.dimen._16));
        iconView.setLayoutParams(iconImageViewlayoutParams);
    }

    public  void  setIsIcon(Boolean isVisable){
        if(isVisable){
            iconView.setVisibility(VISIBLE);
        }else{
            iconView.setVisibility(View.GONE);
        }
    }
    //设置是否显示向右的箭头，且，和当前view的边界线的距离应该是10dp
    public  void setNextIndicator(Boolean isNext){
        // Both branches reset all four content margins to 0, except the right margin from
        // R.dimen._10. When the arrow is shown, the content sits left of it; when hidden, the
        // content sits against the parent's right edge.
        RelativeLayout.LayoutParams contentViewlayoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        if(isNext){
            nextImageView.setVisibility(View.VISIBLE);
            contentViewlayoutParams.addRule(RelativeLayout.LEFT_OF,nextImageView.getId()) ;
            contentViewlayoutParams.setMargins(0,0,(int) getResources().getDimension(R.dimen._10),0);
        }else{
            nextImageView.setVisibility(View.GONE);
            contentViewlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            contentViewlayoutParams.setMargins(0,0, (int) getResources().getDimension(R.dimen._10),0);

        }
        contentView.setLayoutParams(contentViewlayoutParams);
    }
}
