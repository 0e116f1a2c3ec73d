/*
 * Builds a single shared soft-keyboard view tree and fills it with keys parsed from XML resources.
 * The root is inflated from a layout, and its inner LinearLayout holds a FrameLayout header slot
 * followed by one KeyContentView. initLoadKeboard binds an EditText and an optional header, then
 * calls switchKeyboard, which parses the XML into Key objects, passes them to the content view and
 * applies the background color; the parent's height is then set to content height plus header
 * height. The parser walks Keyboard, Row, Col and Key tags in document order, carrying row and
 * column defaults forward to later keys. Night-mode colors apply only if initBlackSkinEnable(true)
 * ran before parsing, and switchKeyDxXie flips the letter case of the currently loaded keys.
 */
package com.android.thinkive.framework.keyboard2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.thinkive.framework.R;
import com.android.jalvirex.framework.keyboard2.Key;
import com.android.jalvirex.framework.keyboard2.KeyContentView;
import com.android.jalvirex.framework.keyboard2.KeyLayoutParams;
import com.android.jalvirex.framework.keyboard2.KeyboardBlackSkin;
import com.android.thinkive.framework.keyboard2.header.BaseKeyHeader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 自定义软键盘对外提供的实体
 */
public class KeyboardService {

    public static boolean hasShowUserKeyBoard = false;
    /**
     * Holds the one instance; volatile so the double-checked locking in getKeyboardService sees a
     * fully constructed object.
     */
    private static volatile KeyboardService mKeyboardService = null;
    /**
     * Overwritten from the Keyboard tag on every parse and passed to addKeys along with the key
     * list.
     */
    private boolean isRandomKeyboard = false;/*是否随机键盘*/
    /**
     * 当前键盘用户输入框
     */
    private EditText currentEditText;
    /**
     * 当前键盘头部界面
     */
    private BaseKeyHeader curkeyHeader;
    /**
     * 当前键盘Key集合
     */
    private List<Key> currentKeyList;
    private KeyContentView keyContentView;
    private Context context;
    private RelativeLayout keyboardRoot;
    private LinearLayout keyboardParent;
    private int screenWidth, screenHeight;
    private ViewGroup keyBoardHeaderView;
    /**
     * Reset to true by each switchKeyboard and toggled by switchKeyDxXie; it decides which shift
     * icon and which letter case keys show.
     */
    private boolean isLowerCaseState = true;/*是否为小写状态*/
    /**
     * Starts at 0 and is set while parsing the Keyboard tag; it is the base for Row/Col height
     * fractions and part of getKeyboardHeight.
     */
    private int contentHeight;/*内容高度*/
    private int keyboardBgColor;
    /**
     * 是否为夜间模式
     */
    private boolean isBlackSkin = false;
    private KeyboardBlackSkin keyboardBlackSkin;
    /**
     * 是否开启夜间模式
     */
    public void initBlackSkinEnable(boolean isBlackSkin) {
        // Turning the skin off keeps the existing skin object, but every color lookup checks
        // isBlackSkin first, so the object is then ignored. Call this before switchKeyboard,
        // because skin colors are resolved during parsing.
        this.isBlackSkin = isBlackSkin;
        if (isBlackSkin) {
            if (keyboardBlackSkin == null) {
                keyboardBlackSkin = new KeyboardBlackSkin();
            }
        }
    }
    public boolean isBlackSkin() {
        return isBlackSkin;
    }

    /**
     * Screen size is read once here, and all later width and height defaults derive from it, so
     * display size changes after creation are not seen.
     */
    private KeyboardService(Context context) {
        this.context = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        creatKeyboard();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static KeyboardService getKeyboardService(Context context) {
        if (mKeyboardService == null) {
            synchronized (KeyboardService.class) {
                if (mKeyboardService == null) {
                    mKeyboardService = new KeyboardService(context);
                }
            }
        }
        return mKeyboardService;
    }

    /**
     * 创建键盘布局
     */
    private void creatKeyboard() {
        // The null check makes the view tree build only once per instance.
        if (keyboardRoot == null) {
            keyboardRoot = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.tk_keyboard2_parent, null);
            keyboardParent = (LinearLayout) keyboardRoot.findViewById(R.id.ll_keyboard_root);
            keyBoardHeaderView = new FrameLayout(context);
            keyBoardHeaderView.setId(R.id.id_keyboard_header);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            keyBoardHeaderView.setLayoutParams(layoutParams);
            // Added before the content view, so the header always comes first among the parent's
            // children.
            keyboardParent.addView(keyBoardHeaderView);
            View contentView = creatContentView();
            if (contentView != null) {
                keyboardParent.addView(contentView);
            }
        }
    }

    private View creatContentView() {
        // Lazily creates the single content view that every switchKeyboard call refills.
        if (keyContentView == null) {
            keyContentView = new KeyContentView(context);
        }
        return keyContentView;
    }
    /**
     * 改变键盘
     */
    public void switchKeyboard(int keyboardXmlId) {
        // Newly parsed keys carry labels exactly as written in the XML, so the case state returns
        // to lowercase to match the shift icon logic.
        isLowerCaseState = true;
        currentKeyList = parserKeyXml(keyboardXmlId);
        // Must follow parsing, because contentHeight is only set when the Keyboard tag is read.
        keyContentView.setSpaceHeight(contentHeight);
        keyContentView.addKeys(currentKeyList,isRandomKeyboard);
        keyboardParent.setBackgroundColor(keyboardBgColor);
    }



    /**
     * 初始化键盘
     */
    public void initLoadKeboard(EditText editText, BaseKeyHeader keyHeader, int keyboardXmlId) {
        currentEditText = editText;
        curkeyHeader = keyHeader;
        // A header whose view is null is treated like no header, and the slot is simply emptied.
        if (keyHeader != null && keyHeader.getView() != null) {
            ViewParent p = keyHeader.getView().getParent();
            if (p != null) {
                ((ViewGroup) p).removeAllViewsInLayout();
            }
            keyBoardHeaderView.removeAllViews();
            keyBoardHeaderView.addView(keyHeader.getView());
        } else {
            keyBoardHeaderView.removeAllViews();
        }
        // Runs before the height update, since getKeyboardHeight reads the contentHeight that
        // parsing sets.
        switchKeyboard(keyboardXmlId);
        /*设置高度*/
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getKeyboardParent().getLayoutParams();
        params.height = getKeyboardHeight();
        getKeyboardParent().setLayoutParams(params);
    }

    public EditText getCurrentEditText() {
        return currentEditText;
    }

    /**
     * 键盘布局根布局，永远不会改变
     */
    public View getKeyboardRoot() {
        return keyboardRoot;
    }

    /**
     * 键盘布局内容父布局，永远不会改变
     */
    public ViewGroup getKeyboardParent() {
        return keyboardParent;
    }

    public KeyContentView getContentView() {
        return keyContentView;
    }

    /**
     * @return the headerView
     */
    public View getHeaderView() {
        return keyBoardHeaderView;
    }

    /**
     * 键盘高度
     */
    public int getKeyboardHeight() {
        // For example, contentHeight 600 with a header reporting 120 gives 720; with no header the
        // result is just 600.
        int headerHeight = 0;
        if (curkeyHeader != null) {
            headerHeight = curkeyHeader.getHeight();
        }
        return contentHeight + headerHeight;
    }

    /**
     * 键盘配置文件xml解析
     */
    private List<Key> parserKeyXml(int keyCurrentXmlId) {
        // Keys come back in document order, and their positions are computed from running offsets
        // kept in the locals below.
        List<Key> listkeys = new ArrayList<Key>();
        Resources res = context.getResources();
        XmlResourceParser keyboardXml = res.getXml(keyCurrentXmlId);
        int xmlEventType;
        // Default column width is a fifth of the screen, e.g. 1080 px wide gives 216 px.
        int Key_Col_Num = 5;/*每一行所包含的列总数*/
        int Key_Col_Width = screenWidth / Key_Col_Num /*每一列的宽度*/;
        int Key_Col_Height = 0, Key_Col_Padding = 0, Key_Col_PaddingLeft = 0, Key_Col_PaddingTop = 0, Key_Col_PaddingRight = 0, Key_Col_PaddingButtom = 0;
        int Key_Row_Num = 4;/*键盘所包含的总行数*/
        // At this point contentHeight still holds the previous value (0 on the first parse); the
        // Keyboard tag recomputes the row height.
        int Key_Row_Height = contentHeight / Key_Row_Num;/*每一行的高度*/
        int Key_PressBackgroundColor = Color.WHITE, Key_BackgroundColor = Color.WHITE;
        // Both indexes start at -1 so the first Row becomes row 0 and the first key in a column
        // gets index 0.
        int Key_Index_Row = -1, Key_Row_StartX = 0, Key_Index_Col_Row = -1;
        int Key_Row_StartY = 0/*每一行开始的y坐标*/;
        // A Col tag sets this, and every later row key is placed at this value plus its offset in
        // the row, so a column to the left pushes rows right by its width.
        int Key_Col_StartX = 0/*列的宽度，也是行内按键开始的x坐标*/;
        int keyCodes = -1000;
        boolean roundEnable = false/*是否为圆角*/;
        Drawable keyIcon = null;
        String keyLabel = "";
        // True after a Col tag until the next Row tag; it picks vertical stacking in the column or
        // horizontal flow in a row.
        boolean isCol = false;/*是否为列*/
        try {
            while ((xmlEventType = keyboardXml.next()) != XmlResourceParser.END_DOCUMENT) {
                if (xmlEventType == XmlResourceParser.START_TAG) {
                    String tagName = keyboardXml.getName();
                    if ("Keyboard".equals(tagName)) {//默认配置信息
                        TypedArray ta = res.obtainAttributes(Xml.asAttributeSet(keyboardXml), R.styleable.Tk_Keyboard);
                        keyboardBgColor = ta.getColor(R.styleable.Tk_Keyboard_tk_keyboardBgColor, 0xffaaaaaa);
                        // In night mode the skin's color string replaces the XML color entirely.
                        keyboardBgColor = isBlackSkin ? Color.parseColor(keyboardBlackSkin.getKeyboardBgColor()) : keyboardBgColor;
                        // contentHeight is set from the Keyboard tag, and Row and Col fractions
                        // are taken from it. The Keyboard tag must therefore come before them.
                        // The default row height is recomputed from it here.
                        contentHeight = getDimensionOrFraction(ta, R.styleable.Tk_Keyboard_tk_keyboardHeight, screenHeight, screenHeight / 4);
                        Key_Row_Height = contentHeight / Key_Row_Num;
                        // Rounded corners default to on when the attribute is absent, and the
                        // value is copied into every key parsed afterwards.
                        roundEnable = ta.getBoolean(R.styleable.Tk_Keyboard_tk_keyroundEnable, true);
                        isRandomKeyboard = ta.getBoolean(R.styleable.Tk_Keyboard_tk_keyrandomEnable, false);
                        ta.recycle();
                    } else if ("Col".equals(tagName)) {
                        /**
                         * 列默认信息，key 未配置时使用
                         */
                        isCol = true;
                        TypedArray ta = res.obtainAttributes(Xml.asAttributeSet(keyboardXml), R.styleable.Tk_Keyboard_Row);
                        // When unset, the column width falls back to the current default column
                        // width.
                        Key_Col_StartX = getDimensionOrFraction(ta, R.styleable.Tk_Keyboard_Row_tk_keyCellWidth, screenWidth, Key_Col_Width);
                        /*当前行后面所有列的宽度*/
                        Key_Col_Height = getDimensionOrFraction(ta, R.styleable.Tk_Keyboard_Row_tk_keyCellHeight, contentHeight, Key_Row_Height);
                        /*当前行后面所有列的高度*/
                        Key_PressBackgroundColor = ta.getColor(R.styleable.Tk_Keyboard_Row_tk_keyPressedBgColor, Color.parseColor("#cccccc"));
                        // These colors become the defaults for keys that follow this Col.
                        Key_BackgroundColor = ta.getColor(R.styleable.Tk_Keyboard_Row_tk_keyBgColor, Color.parseColor("#ffffff"));
                        ta.recycle();
                    } else if ("Row".equals(tagName)) {
                        /**
                         * 行默认信息，key 未配置时使用
                         */
                        isCol = false;
                        TypedArray ta = res.obtainAttributes(Xml.asAttributeSet(keyboardXml), R.styleable.Tk_Keyboard_Row);
                        // An unset width keeps the previous Row's width, so widths carry from row
                        // to row.
                        Key_Col_Width = getDimensionOrFraction(ta, R.styleable.Tk_Keyboard_Row_tk_keyCellWidth, screenWidth, Key_Col_Width);
                        /*当前行后面所有列的宽度*/
                        int Prev_Row_Height = Key_Row_Height;
                        // The old height was saved first because the y offset of this row depends
                        // on the previous row's height.
                        Key_Row_Height = getDimensionOrFraction(ta, R.styleable.Tk_Keyboard_Row_tk_keyCellHeight, contentHeight, Key_Row_Height);
                        /*当前行的高度*/
                        Key_PressBackgroundColor = ta.getColor(R.styleable.Tk_Keyboard_Row_tk_keyPressedBgColor, Color.parseColor("#cccccc"));
                        Key_BackgroundColor = ta.getColor(R.styleable.Tk_Keyboard_Row_tk_keyBgColor, Color.parseColor("#ffffff"));
                        ta.recycle();
                        // For example, with rows of 150 px each, row 0 sits at y 0, row 1 at 150
                        // and row 2 at 300.
                        Key_Index_Row++;
                        if (Key_Index_Row >= 1) {
                            // The y offset grows by the height of the row before this one. The
                            // first row (index 0) stays at y = 0.
                            Key_Row_StartY = Key_Row_StartY + Prev_Row_Height;
                        }
                        // Each new row restarts its key x offset at zero.
                        Key_Row_StartX = 0;
                    } else if ("Key".equals(tagName)) {
                        TypedArray ta = res.obtainAttributes(Xml.asAttributeSet(keyboardXml), R.styleable.Tk_Keyboard_Row);//key 自身属性优先于行/列默认信息
                        int Key_Col_PressBackgroundColor = ta.getColor(R.styleable.Tk_Keyboard_Row_tk_keyPressedBgColor, Key_PressBackgroundColor);
                        int Key_Col_BackgroundColor = ta.getColor(R.styleable.Tk_Keyboard_Row_tk_keyBgColor, Key_BackgroundColor);
                        // In night mode a background of exactly white maps to the skin's normal
                        // key color, and any other color maps to the skin's not-pressed color.
                        Key_Col_BackgroundColor = isBlackSkin ? Key_Col_BackgroundColor == Color.parseColor("#ffffff") ? Color.parseColor(keyboardBlackSkin.
                                getKeyNormalBgColor()) : Color.parseColor(keyboardBlackSkin.getNotPressedStateBgColor()) : Key_Col_BackgroundColor;
                        boolean isStatePressed = ta.getBoolean(R.styleable.Tk_Keyboard_Row_tk_statePressed, true);/*设置 key 的状态为：按下*/
                        boolean isStateClickEnable = ta.getBoolean(R.styleable.Tk_Keyboard_Row_tk_stateClickEnable, true);/*设置 key 的状态为：激活*/
                        // A key without a code gets -10000.
                        keyCodes = ta.getInt(R.styleable.Tk_Keyboard_Row_tk_codes, -10000);/*键码*/
                        // getString and getDrawable give null when the attribute is absent, so
                        // label and icon may both be null.
                        keyLabel = ta.getString(R.styleable.Tk_Keyboard_Row_tk_keyLabel);/**key label*/
                        keyIcon = ta.getDrawable(R.styleable.Tk_Keyboard_Row_tk_keyIcon);/*key icon*/
                        // A key's own size wins; otherwise a column key uses the column width and
                        // height, and a row key uses the row defaults.
                        int Key_Col_CellWidth = getDimensionOrFraction(ta, R.styleable.Tk_Keyboard_Row_tk_keyCellWidth, screenWidth, isCol ? Key_Col_StartX : Key_Col_Width);
                        int Key_Col_CellHeight = getDimensionOrFraction(ta, R.styleable.Tk_Keyboard_Row_tk_keyCellHeight, contentHeight, isCol ? Key_Col_Height : Key_Row_Height);
                        // Padding is first read with getDimensionPixelOffset, which truncates, so
                        // a value under 1 px comes out as 0.
                        Key_Col_Padding = ta.getDimensionPixelOffset(R.styleable.Tk_Keyboard_Row_tk_padding, 0);/*内边距 左 上 右 下*/
                        Key_Col_PaddingLeft = ta.getDimensionPixelOffset(R.styleable.Tk_Keyboard_Row_tk_paddingLeft, Key_Col_Padding);/*内边距 左*/
                        Key_Col_PaddingTop = ta.getDimensionPixelOffset(R.styleable.Tk_Keyboard_Row_tk_paddingTop, Key_Col_Padding);/*内边距 上*/
                        Key_Col_PaddingRight = ta.getDimensionPixelOffset(R.styleable.Tk_Keyboard_Row_tk_paddingRight, Key_Col_Padding);/*内边距 右*/
                        Key_Col_PaddingButtom = ta.getDimensionPixelOffset(R.styleable.Tk_Keyboard_Row_tk_paddingBottom, Key_Col_Padding);/*内边距 底*/
                        // When left padding is 0, all paddings are re-read with
                        // getDimensionPixelSize, which rounds a nonzero size up to at least 1 px;
                        // e.g. 0.5 px reads 0 above but 1 here.
                        if (Key_Col_PaddingLeft == 0) {
                            Key_Col_Padding = ta.getDimensionPixelSize(R.styleable.Tk_Keyboard_Row_tk_padding, 0);/*内边距 左 上 右 下*/
                            Key_Col_PaddingLeft = ta.getDimensionPixelSize(R.styleable.Tk_Keyboard_Row_tk_paddingLeft, Key_Col_Padding);/*内边距 左*/
                            Key_Col_PaddingTop = ta.getDimensionPixelSize(R.styleable.Tk_Keyboard_Row_tk_paddingTop, Key_Col_Padding);/*内边距 上*/
                            Key_Col_PaddingRight = ta.getDimensionPixelSize(R.styleable.Tk_Keyboard_Row_tk_paddingRight, Key_Col_Padding);/*内边距 右*/
                            Key_Col_PaddingButtom = ta.getDimensionPixelSize(R.styleable.Tk_Keyboard_Row_tk_paddingBottom, Key_Col_Padding);/*内边距 底*/
                        }
                        ColorStateList keyTextColor = ta.getColorStateList(R.styleable.Tk_Keyboard_Row_tk_keyTextColor);
                        // A size of 0 is passed on when the XML gives none.
                        int keyTextSize = ta.getDimensionPixelOffset(R.styleable.Tk_Keyboard_Row_tk_keyTextSize, 0);
                        boolean keyTextBold = ta.getBoolean(R.styleable.Tk_Keyboard_Row_tk_keyTextBold, false);
                        ta.recycle();
                        Key key = new Key(context);
                        key.keyCurrentXmlId = keyCurrentXmlId;
                        key.roundEnable = roundEnable;
                        key.codes = keyCodes;
                        key.keyLabel = keyLabel;
                        key.setTextColor(keyTextColor);
                        key.setTextSize(keyTextSize);
                        key.setTextBold(keyTextBold);
                        key.keyIcon = keyIcon;
                        key.setEnabled(isStatePressed);
                        key.setClickEnable(isStateClickEnable);
                        key.keyBackgroundColor = Key_Col_BackgroundColor;
                        key.keyPressedBackgroundColor = isBlackSkin ? Color.parseColor(keyboardBlackSkin.getKeyPressedBgColor()) : Key_Col_PressBackgroundColor;
                        KeyLayoutParams layoutParams = new KeyLayoutParams(-1, -1);
                        layoutParams.paddingLeft = Key_Col_PaddingLeft;
                        layoutParams.paddingTop = Key_Col_PaddingTop;
                        layoutParams.paddingRight = Key_Col_PaddingRight;
                        layoutParams.paddingBottom = Key_Col_PaddingButtom;
                        layoutParams.cellWidth = Key_Col_CellWidth;
                        layoutParams.cellHeight = Key_Col_CellHeight;
                        // Drawn size is the cell minus padding, e.g. a 216 px cell with 8 px left
                        // and right padding gives 200 px.
                        layoutParams.width = layoutParams.cellWidth - layoutParams.paddingLeft - layoutParams.paddingRight;
                        layoutParams.height = layoutParams.cellHeight - layoutParams.paddingTop - layoutParams.paddingBottom;
                        if (isCol) {
                            Key_Index_Col_Row++;
                            layoutParams.x = 0;/*列中的按键位于最左侧*/
                            // Stacked by index times the Col default height, not the key's own
                            // cell height. The index is not reset by a later Col tag, so keys in
                            // further columns continue the same downward sequence.
                            layoutParams.y = Key_Index_Col_Row * Key_Col_Height;
                        } else {
                            // For example, a 216 px column plus row keys 180 px wide gives x of
                            // 216, 396 and 576.
                            layoutParams.x = Key_Col_StartX + Key_Row_StartX;
                            Key_Row_StartX = Key_Row_StartX + layoutParams.cellWidth;
                            layoutParams.y = Key_Row_StartY;
                        }
                        key.setLayoutParams(layoutParams);
                        listkeys.add(key);
                    }
                }
            }
        } catch (XmlPullParserException e) {
            // On a parse or read error the stack trace is printed and the keys parsed so far are
            // still returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return listkeys;
    }

    /**
     * Reads an attribute that may be written as a dimension or a fraction. A dimension is
     * converted to pixels; a fraction is scaled by base, e.g. 25% of a 1920 px base rounds to 480.
     * A missing attribute or any other value type yields defValue.
     */
    private static int getDimensionOrFraction(TypedArray a, int index, int base, int defValue) {
        TypedValue value = a.peekValue(index);
        if (value == null) {
            return defValue;
        }
        if (value.type == TypedValue.TYPE_DIMENSION) {
            return a.getDimensionPixelOffset(index, defValue);
        } else if (value.type == TypedValue.TYPE_FRACTION) {
            return Math.round(a.getFraction(index, base, base, defValue));
        }
        return defValue;
    }

    private final boolean isword(String str) {
        String wordstr = "abcdefghijklmnopqrstuvwxyz";
        // True for any substring of the alphabet, such as "abc", so callers must also check the
        // length; a null string would throw.
        if (wordstr.indexOf(str.toLowerCase()) > -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 改变大小写
     */
    public void switchKeyDxXie() {
        // Does nothing until a keyboard has been parsed.
        if (currentKeyList == null) {
            return;
        }
        // The state flips first, then each key is brought into line with the new state.
        isLowerCaseState = !isLowerCaseState;
        for (Key key : currentKeyList) {
            // Keys with code -6 get the shift icon matching the new state.
            if (key.codes == -6) {//小写还是大写
                key.setKeyIcon(isLowerCaseState ? R.drawable.btn_keyboard_ios_shift_upper_case : R.drawable.btn_keyboard_ios_shift_lower_case);
            }
            if (key.keyLabel != null && isword(key.keyLabel) && key.keyLabel.length() == 1) {
                // Uses ASCII codes: uppercase 65–90 plus 32 gives lowercase 97–122, e.g. 'A' 65
                // becomes 'a' 97. A letter key whose code lies outside these ranges keeps its
                // label and code.
                if (key.codes >= 65 && key.codes <= 90 && isLowerCaseState) {//小写
                    key.keyLabel = key.keyLabel.toLowerCase();
                    key.codes = key.codes + 32;
                } else if (key.codes >= 97 && key.codes <= 122 && !isLowerCaseState) {//大写
                    key.keyLabel = key.keyLabel.toUpperCase();
                    key.codes = key.codes - 32;
                }
                // Every single-letter key is redrawn, whether or not it changed.
                key.invalidate();
            }
        }
    }
}
