/*
 * Stock search screen: each edit of the input, typed or entered through a custom stock-code
 * keyboard, is sent as a query through QuotationConn and the hits are shown as cells, while an
 * empty input shows the search history stored in shared preferences instead. searchSubscription
 * keeps only the newest query alive, and newMarketNum, read from the launch intent, filters both
 * the query and the history. Tapping a cell either returns the item to the caller as a result
 * (select mode) or opens the stock detail screen and records the item in the "search" history
 * list. launch supplies the mode and filter extras that initViews reads.
 */
package com.gartalix.gwms_client.activity.stock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.util.SharedPrefsUtils;
import com.gartalix.gwms_client.GwmsApplication;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.activity.stock.quotation.detail.StockAllFactorActivity;
import com.gartalix.gwms_client.cell.StockSearchNewCell;
import com.gartalix.gwms_client.fragment.stock.quotation.StockQuotationSearchRecommendActivity;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.view.FlowLayout;
import com.gartalix.gwms_client.view.keyboard.CustomKeyboardListener;
import com.gartalix.gwms_client.view.keyboard.CustomKeyboardManager;
import com.gartalix.gwms_client.view.keyboard.KeyboardVisibility;
import com.gartalix.zzt_module.StockUtils;
import com.gartalix.zzt_module.bean.StockSelector;
import com.gartalix.zzt_module.quotation.QuotationConn;
import com.gartalix.zzt_module.quotation.ThreadTransformers;
import com.gartalix.zzt_module.selector.SelectorItem;
import com.google.common.reflect.TypeToken;
import com.jaychang.srv.SimpleRecyclerView;
import com.jaychang.srv.SimpleCell;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class StockSearchActivity extends BaseActivity2 {
    /**
     * Shared quotation connection obtained in onCreate; it issues both the search and the
     * recommendation queries.
     */
    private QuotationConn searchManager;
    /**
     * The search currently in flight; searchStocks unsubscribes it before starting the next, so an
     * older, slower reply cannot overwrite newer results.
     */
    private Subscription searchSubscription;

    @BindView(R.id.toolbar_title)
    TextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.progressbar)
    ProgressBar vProgressbar;
    @BindView(R.id.search_icon)
    ImageView vSearchIcon;
    @BindView(R.id.progress_bar_layout)
    RelativeLayout vProgressBarLayout;
    @BindView(R.id.search_input)
    EditText vSearchInput;
    @BindView(R.id.clear_button)
    ImageView vClearButton;
    @BindView(R.id.result_list)
    SimpleRecyclerView vResultList;
    //新增搜索历史Linear
    @BindView(R.id.searchHistoryRecyclerView)
    SimpleRecyclerView searchHistoryRecyclerView;
    @BindView(R.id.searchHistoryLinearLayout)
    LinearLayout searchHistoryLinearLayout;
    @BindView(R.id.clearHistoryRecordTextView)
    TextView clearHistoryRecordTextView;
    //新增搜索推荐（标签）Linear
    @BindView(R.id.searchRecommendLinearLayout)
    FlowLayout searchRecommendLinearLayout;
    @BindView(R.id.recommendLayout)
    LinearLayout recommendLayout;
    // 键盘切换模式
    private static final int MODE_HIDE = 0;
    /**
     * Argument values for toggleKeyboard: MODE_HIDE swaps to the system keyboard, any other value
     * to the custom one.
     */
    private static final int MODE_SHOW = 1;
    /**
     * Created in initViews and bound to vSearchInput to show and hide the custom stock keyboard.
     */
    private CustomKeyboardManager keyboardHelper = null;
    private CustomKeyboardListener stockKeyboard = null;
    /**
     * True when the caller wants the chosen item returned instead of a detail screen opened; read
     * from the launch intent.
     */
    private boolean selectMode;
    /**
     * Market filter from the intent: null if the extra is absent, empty when started through
     * launchDefault. It is passed to the search query and used as a substring filter on history
     * item types.
     */
    private String newMarketNum;

    /**
     * Starts the screen for a result with request code 10001; in select mode the chosen
     * SelectorItem comes back under KEY_STOCK_SEARCH_MODEL with result code 10001.
     */
    public static void launch(Activity context, boolean selectMode,String newMarketNum) {
        Intent intent = new Intent(context, StockSearchActivity.class);
        intent.putExtra("KEY_STOCK_SEARCH_FLAG", selectMode);
        intent.putExtra("KEY_STOCK_SEARCH_NEWMARKETNUM", newMarketNum);
        context.startActivityForResult(intent, 10001);
    }

    /**
     * Same as launch with an empty market filter, so history entries are not filtered by type.
     */
    public static void launchDefault(Activity context, boolean selectMode) {
        launch(context, selectMode,"");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_search_main);
        // Binding must come before initViews and bindSearchListeners, since both use the bound
        // view fields.
        ButterKnife.bind(this);
        // searchManager must be set before bindSearchListeners, because any text change calls
        // searchStocks.
        searchManager = QuotationConn.getInstance(GwmsApplication.getInstance());
        initViews();
        bindSearchListeners();
    }

    /**
     * Requests the recommended selectors and observes them on the main thread; on success one tag
     * per selector is added, on error the search icon is restored, the progress bar hidden and the
     * error message shown in a dialog. The subscription is registered through addSubscription.
     */
    private void loadRecommendations() {
        // 发请求，解析，组织界面
        addSubscription(searchManager.querySelectorStocks(this)
            .compose(ThreadTransformers.mainThread())
            .subscribe(new Subscriber<List<StockSelector>>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    vSearchIcon.setVisibility(View.VISIBLE);
                    vProgressbar.setVisibility(View.GONE);
                    DialogToastHelper.showErrorDialog(
                            StockSearchActivity.this, e.getMessage());
                }

                @Override
                public void onNext(List<StockSelector> result) {
                    showRecommendations(result);
                }

            }));


    }

    /**
     * Adds one padded, rounded-border TextView tag per selector to the flow layout, labelled with
     * the selector's name and appended after any tags already there.
     */
    private void showRecommendations(List<StockSelector> response) {
        for (int i = 0; i < response.size(); i++) {
            final StockSelector selector = response.get(i);
            TextView textView =new TextView(this);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            textView.setPadding(40,15,40,15);
            layoutParams.setMargins(40,25,40,25);
            textView.setTextColor(getResources().getColor(R.color._54698D));
            textView.setTextSize(13);
            textView.setText(selector.getStockName());
            textView.setBackground(getResources().getDrawable(R.drawable.sh_rectangle_blue_stroke_16));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the URL carries an action prefix, the rest is split at the first '?':
                    // the query part becomes the url passed on and the part before it yields the
                    // remembered code. Example: prefix + "600000/601318?k=v" gives path
                    // "600000/601318", url "k=v" and code "600000". Without a prefix the URL is
                    // passed on unchanged.
                    String url = selector.getStockUrl();
                    String header = StockUtils.getActionPrefix(url);
                    if(!StockUtils.isEmpty(header)){
                        //去掉末尾的"/"
                        if(url.startsWith("http://tradeaction:") &&
                                url.endsWith("/")) {
                            url = url.substring(0, url.length() - 1);
                        }
                        // Relies on url starting with the prefix and being at least as long; a
                        // shorter url makes substring throw.
                        String path = url.substring(header.length(), url.length());
                        int offset = path.indexOf("?");
                        // offset > 0 requires text before the '?'; a '?' at index 0 counts as no
                        // query, so url keeps the whole path including the '?'.
                        if(offset > 0) {
                            url = path.substring(offset + 1, path.length());
                            path = path.substring(0, offset);
                        } else {
                            url = path;
                        }

                        // 取第一个股票代码
                        int firstEndPos = path.indexOf("/");
                        // With no '/' the whole path is the code, e.g. "600000" stays "600000".
                        String code = firstEndPos > 0 ? path.substring(0, firstEndPos) : path;
                        StockUtils.rememberStockCode(code);
                    }
                    // Opened with the possibly rewritten url and the selector's name whether or
                    // not a prefix was found.
                    StockQuotationSearchRecommendActivity.Companion.startActivity(
                            StockSearchActivity.this,
                            url,
                            selector.getStockName());
                }
            });
            searchRecommendLinearLayout.addView(textView, layoutParams);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Sets up the toolbar, history clearing, intent extras and the custom keyboard;
     * vSearchInput.requestFocus comes last so the focus listener installed here is already in
     * place and shows the custom keyboard.
     */
    private void initViews() {
        vSearchInput.setHint("请输入股票名称或代码");
        vToolbarTitle.setText(R.string.search_title);
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        clearHistoryRecordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the whole stored history under the "search" key and hides its section;
                // the cells themselves stay until the next refresh rebuilds them.
                SharedPrefsUtils.removePref(StockSearchActivity.this,"search");
                searchHistoryLinearLayout.setVisibility(View.GONE);
            }
        });

        selectMode = getIntent().getBooleanExtra("KEY_STOCK_SEARCH_FLAG", false);
        newMarketNum = getIntent().getStringExtra("KEY_STOCK_SEARCH_NEWMARKETNUM");

        keyboardHelper = new CustomKeyboardManager(this, getWindow().getDecorView(), null);
        // Handles the shortcut keys of the stock keyboard layout: each prefix key appends its
        // digits and the ABC key switches to the system keyboard. Returning true marks the key as
        // consumed; false leaves any other key to CustomKeyboardListener.
        stockKeyboard = new CustomKeyboardListener(this, R.xml.keyboard_stock_search_light) {

            @Override
            public boolean handleKey(EditText editText, int keyCode) {
                if (keyCode == getKeyCode(R.integer.keycode_stockcode_600)) {
                    appendStockCode(editText, "600");
                    return true;
                }
                if (keyCode == getKeyCode(R.integer.keycode_stockcode_601)) {
                    appendStockCode(editText, "601");
                    return true;
                }
                if (keyCode == getKeyCode(R.integer.keycode_stockcode_000)) {
                    appendStockCode(editText, "000");
                    return true;
                }
                if (keyCode == getKeyCode(R.integer.keycode_stockcode_002)) {
                    appendStockCode(editText, "002");
                    return true;
                }
                if (keyCode == getKeyCode(R.integer.keycode_stockcode_300)) {
                    appendStockCode(editText, "300");
                    return true;
                }

                if (keyCode == getKeyCode(R.integer.keycode_stockcode_ABC)) {
                    toggleKeyboard(MODE_HIDE);
                    return true;
                }

                return false;
            }
        };
        // Styles keys by their first code: the complete key gets a blue background and white text,
        // the hide, delete and ABC keys a gray background, and all others the listener's defaults.
        stockKeyboard.setKeyStyleProvider(new CustomKeyboardListener.KeyStyleProvider() {

            @Override
            public Drawable getKeyBackground(Keyboard.Key key, EditText edit) {
                if (key.codes[0] == resolveKeyCode(StockSearchActivity.this, R.integer.keycode_complete)) {
                    return getResources().getDrawable(R.drawable.bg_stockcode_keyboard_blue);
                } else if (key.codes[0] == resolveKeyCode(StockSearchActivity.this, R.integer.keycode_hide_keyboard)
                        || key.codes[0] == resolveKeyCode(StockSearchActivity.this, R.integer.keycode_input_delete)
                        || key.codes[0] == resolveKeyCode(StockSearchActivity.this, R.integer.keycode_stockcode_ABC)) {
                    return getResources().getDrawable(R.drawable.bg_stockcode_keyboard_gray);
                } else {
                    return super.getKeyBackground(key, edit);
                }
            }

            @Override
            public Integer getKeyTextColor(Keyboard.Key key, EditText edit) {
                if (key.codes[0] == resolveKeyCode(StockSearchActivity.this, R.integer.keycode_complete)) {
                    return getResources().getColor(R.color.white);
                } else {
                    return super.getKeyTextColor(key, edit);
                }
            }
        });
        keyboardHelper.bindKeyboard(vSearchInput, stockKeyboard);
        // 输入框焦点变化时切换自定义键盘
        vSearchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyboardHelper.showCustomKeyboard(vSearchInput);
                } else {
                    keyboardHelper.hideCustomKeyboard(vSearchInput);
                }
            }
        });

        // When the keyboard reports hidden, focus moves to the now-focusable toolbar title so the
        // input loses focus; the focus listener then hides the custom keyboard, and a later tap
        // refocuses the input and shows it again.
        KeyboardVisibility.observe(this, new KeyboardVisibility.Listener() {

            @Override
            public void onKeyboardShown(int height) {

            }

            @Override
            public void onKeyboardHidden(int height) {
                vSearchInput.clearFocus();
                vToolbarTitle.setFocusable(true);
                vToolbarTitle.setFocusableInTouchMode(true);
                vToolbarTitle.requestFocus();
            }
        });

        vResultList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the result list dismisses the custom keyboard; returning false
                // leaves the touch for the list to scroll or click.
                if (stockKeyboard != null) {

                    stockKeyboard.dismiss();
                }
                return false;
            }
        });

        vSearchInput.requestFocus();
    }

    private void bindSearchListeners() {

        vSearchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // An empty input clears and hides the results, restores the search icon and reloads
            // history; any other text hides history and starts a new search, so each keystroke,
            // including appendStockCode, issues a query.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    vClearButton.setVisibility(View.GONE);
                    vProgressbar.setVisibility(View.GONE);
                    vSearchIcon.setVisibility(View.VISIBLE);
                    vResultList.removeAllCells();
                    vResultList.hideLoadMoreView();
                    vResultList.setVisibility(View.GONE);
                    refreshSearchHistory();
                } else {
                    vClearButton.setVisibility(View.VISIBLE);
                    vResultList.setVisibility(View.VISIBLE);
                    searchHistoryLinearLayout.setVisibility(View.GONE);
                    searchStocks(s.toString());
                }
            }

        });

        vSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only a real Enter key event is handled; editor actions delivered with a null
                // event return false. Input that is blank after trimming shows the search tip
                // dialog instead of querying; otherwise the untrimmed text is searched.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (TextUtils.isEmpty(vSearchInput.getText().toString().trim())) {
                        DialogToastHelper.showConfirmDialog(StockSearchActivity.this,
                                getString(R.string.stock_search_tips));
                    } else {
                        searchStocks(vSearchInput.getText().toString());
                    }



                    return true;
                } else {
                    return false;
                }
            }
        });

        vResultList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the start of a drag on the result list calls hideSoftInput; other scroll
                // states are ignored.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 当进行滚动操作时，隐藏键盘
                    hideSoftInput();

                }

            }
        });

    }

    /**
     * Rebuilds the history list from the "search" preference, iterating from the last stored item
     * to the first so the most recent entry is on top. With a non-empty newMarketNum an item is
     * kept only if its type occurs inside that string, e.g. filter "12" keeps types "1", "2" and
     * "12" but not "3". The section is shown whenever the stored list is non-empty, even if the
     * filter kept nothing; an exception is printed and leaves the cells built so far.
     */
    private void refreshSearchHistory(){
        try {
            searchHistoryRecyclerView.removeAllCells();
            List<SelectorItem> resultCodeList = SharedPrefsUtils.getList(StockSearchActivity.this, "search",
                    new TypeToken<List<SelectorItem>>() { }.getType());
            if (resultCodeList != null && !resultCodeList.isEmpty()){
                //查询历史显示倒序，最上面显示是上一个查询记录
                for (int i = resultCodeList.size() - 1; i >= 0; i--) {
                    final SelectorItem selectorItem = resultCodeList.get(i);
                    //按市场类型过滤
                    if(newMarketNum!=null&&!newMarketNum.isEmpty()){
                        if(newMarketNum.contains(selectorItem.getType())){
                            // Passes the stored index as position and an empty keyword.
                            StockSearchNewCell stockCell = createHistoryCell(i, selectorItem, "");
                            searchHistoryRecyclerView.addCell(stockCell);
                        }
                    }else {
                        StockSearchNewCell stockCell = createHistoryCell(i, selectorItem, "");
                        searchHistoryRecyclerView.addCell(stockCell);
                    }

                }
                searchHistoryLinearLayout.setVisibility(View.VISIBLE);
            }else {
                searchHistoryLinearLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 请求网络搜索
    private void searchStocks(final String keyword) {
        // Cancelling the previous subscription drops its pending reply, so only the latest
        // keyword's results reach the list.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }

        // Observed on the main thread so the callbacks can touch views.
        searchSubscription = searchManager.queryAccountHoldings(this, keyword, newMarketNum).compose(ThreadTransformers.
                mainThread()).subscribe(new Subscriber<List<SelectorItem>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                vSearchIcon.setVisibility(View.VISIBLE);
                vProgressbar.setVisibility(View.GONE);
                DialogToastHelper.showErrorDialog(StockSearchActivity.this, e.getMessage());
            }

            @Override
            public void onNext(List<SelectorItem> result) {
                // Old cells are removed before new ones are added, and the progress bar is swapped
                // back to the search icon; a null or empty result shows the empty-state view
                // instead.
                vResultList.removeAllCells();
                vSearchIcon.setVisibility(View.VISIBLE);
                vProgressbar.setVisibility(View.GONE);

                // 更新搜索结果显示,显示结果没找到分支
                if (result == null || result.isEmpty()) {
                    vResultList.hideLoadMoreView();
                    vResultList.showEmptyStateView();
                } else {
                    for (int i = 0; i < result.size(); i++) {
                        // Result cells carry the keyword, unlike history cells, and use the result
                        // index as position.
                        StockSearchNewCell stockCell = createHistoryCell(i, result.get(i), keyword);
                        vResultList.addCell(stockCell);
                    }
                }
            }
        });
        // Also registered through addSubscription; the progress bar is shown only after
        // subscribing and is hidden again in onNext or onError.
        addSubscription(searchSubscription);
        vSearchIcon.setVisibility(View.GONE);
        vProgressbar.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a cell for a search hit or a history entry. On click in select mode the item is
     * returned under KEY_STOCK_SEARCH_MODEL with result code 10001 and the screen finishes;
     * otherwise the detail screen opens and the captured item is added to the "search" recent
     * list, so picks made in select mode are never recorded in history.
     */
    private StockSearchNewCell createHistoryCell(int position, final SelectorItem selectorItem, String keyword) {
        final StockSearchNewCell stockCell = new StockSearchNewCell(position, selectorItem, keyword);
        stockCell.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<StockSearchNewCell, StockSearchNewCell.ViewHolder,
                SelectorItem>() {
            @Override
            public void onCellClicked(StockSearchNewCell stockCell,
                                                              StockSearchNewCell.ViewHolder viewHolder,
                                                              SelectorItem stockItem) {
                if (selectMode) {
                    Intent resultData = new Intent();
                    resultData.putExtra("KEY_STOCK_SEARCH_MODEL", stockItem);
                    setResult(10001, resultData);
                    hideSoftInput();
                    finish();
                } else {
                    openStockDetail(stockItem);
                    //将选中结果的对象SelectorItem进行本地保存
                    SharedPrefsUtils.addRecentItem(StockSearchActivity.this, "search", selectorItem,
                            new TypeToken<List<SelectorItem>>() { }.getType());

                }

            }
        });
        return stockCell;
    }

    @OnClick(R.id.clear_button)
    public void onClick() {
        // Clearing the text fires afterTextChanged with an empty input, which resets the results
        // and shows history.
        vSearchInput.setText("");
        vResultList.removeAllCells();
    }

    /**
     * MODE_HIDE replaces the custom keyboard with the system one; any other mode hides the system
     * keyboard and shows the custom one. Keyboard swaps are skipped while keyboardHelper is null,
     * though the system keyboard is still hidden in the second case.
     */
    private void toggleKeyboard(int mode) {
        if (mode == MODE_HIDE) {
            // 隐藏自定义键盘，显示系统键盘
            if (keyboardHelper != null) {
                keyboardHelper.hideCustomKeyboard(vSearchInput);
                showKeyboard(vSearchInput);
            }
        } else {
            // 隐藏系统键盘，显示自定义键盘
            hideKeyboard(vSearchInput);

            if (keyboardHelper != null) {
                keyboardHelper.showCustomKeyboard(vSearchInput);
            }
        }
    }

    /**
     * to hide the system keyboard
     *
     * @param param
     *            the view whose window the keyboard is shown for
     */
    private void hideKeyboard(View param) {
        InputMethodManager inputMethodManager =
            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(param.getWindowToken(), 0);
        }
    }

    /**
     * to switch back to the system keyboard
     *
     * @param v
     *            in which context the system keyboard is shown
     */
    private void showKeyboard(View v) {
        InputMethodManager inputMethodManager =
            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(v, 0);
        }
    }

    /**
     * Appends the prefix digits and moves the cursor to the end, e.g. "12" plus "600" gives
     * "12600" with the cursor at 5. setText fires the TextWatcher, so this starts a search; a null
     * EditText is ignored.
     */
    private void appendStockCode(EditText edit, String code) {
        if (edit != null) {
            edit.setText(edit.getText().toString() + code);
            edit.setSelection(edit.getText().toString().length());
        }
    }



    /**
     * Opens the full detail screen with the item's code, market name, name and type, in that
     * order.
     */
    protected void openStockDetail(SelectorItem selectorItem) {

        StockAllFactorActivity.Companion.launchActivity(this,
                selectorItem.getCode(),
                selectorItem.getMarketName(),
                selectorItem.getName(),
                selectorItem.getType());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is refreshed only while its section is showing, so returning from a detail
        // screen picks up the entry just saved without reshowing history over displayed results.
        if(searchHistoryLinearLayout.getVisibility()==View.VISIBLE)
            refreshSearchHistory();
    }
}
