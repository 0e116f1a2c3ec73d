/*
 * Lets the user search products by keyword and narrow the results with a filter spinner. onCreate
 * binds the views, wires the toolbar, spinner and input, then runs an empty-keyword search to fill
 * the list before any typing. Each text change and each Enter key press calls searchProducts,
 * which cancels the previous request so only the newest reply fills results. applyFilter turns
 * results into cells for the chosen filter, and runs both when a reply arrives and when the
 * spinner changes. Clicking a cell passes a permission check before a web page or the native
 * detail screen opens.
 */
package com.gartalix.gwms_client.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.gwms_client.api.ProductApi;
import com.gartalix.gwms_client.api.model.ProductSummary;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.auth.ActionCallback;
import com.gartalix.gwms_client.auth.NewAuthHelper;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.SearchResultCell;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client_app.R;
import com.jaychang.srv.SimpleRecyclerView;
import com.jaychang.srv.SimpleCell;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class SearchActivity extends BaseActivity2 {

    @BindView(R.id.search_input) EditText vSearchInput;
    @BindView(R.id.search_icon) ImageView vSearchIcon;
    @BindView(R.id.result_list) SimpleRecyclerView vResultList;
    @BindView(R.id.progressbar) ProgressBar vProgressbar;
    @BindView(R.id.progress_bar_layout) RelativeLayout vProgressBarLayout;
    @BindView(R.id.clear_button) ImageView vClearButton;
    @BindView(R.id.filter_spinner) Spinner vFilterSpinner;
    @BindView(R.id.toolbar_back) ImageView vToolbarBack;
    @BindView(R.id.toolbar_title) TextView vToolbarTitle;

    private Integer[] selectedIds = new Integer[0];
    /**
     * Holds the latest successful reply. It stays null until one arrives and is kept when a later
     * request fails.
     */
    private List<ProductSummary> results;
    /**
     * Keeps the request in flight so the next search can unsubscribe it first.
     */
    private Subscription searchSubscription;
    private String[] filterOptions = {"全部", "开放认购", "开放申购", "开放赎回"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_main);
        ButterKnife.bind(this);

        setupToolbar();
        setupSearchInput();

        loadAllProducts();
    }


    /**
     * The empty keyword is sent as it is. searchProducts skips its error dialog for an empty
     * keyword, so a failed first load shows no message.
     */
    private void loadAllProducts() {

        searchProducts("");



    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void setupToolbar() {
        vToolbarTitle.setText(R.string.search_title);
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // These labels map by position to the cases in applyFilter, so reordering them changes
        // which flag each entry checks.
        ArrayAdapter spinnerAdapter = new ArrayAdapter(this, R.layout.my_spinner_item, filterOptions);
        vFilterSpinner.setAdapter(spinnerAdapter);

        vFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // This also fires for the spinner's initial selection, when results may still be null;
            // applyFilter then shows the empty state.
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                applyFilter();

            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    private void setupSearchInput() {

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With an empty field, the list, clear button and progress bar are hidden and the
                // icon is shown. The search below still runs with the empty string and shows the
                // list again when it answers.
                if (s.length() == 0) {
                    vResultList.setVisibility(View.GONE);
                    vClearButton.setVisibility(View.GONE);
                    vProgressbar.setVisibility(View.GONE);
                    vSearchIcon.setVisibility(View.VISIBLE);
                } else {
                    vClearButton.setVisibility(View.VISIBLE);
                }

                // Runs on every edit, so typing a four-letter word sends four requests, each
                // cancelling the one before.
                searchProducts(s.toString());
            }
        };
        vSearchInput.addTextChangedListener(textWatcher);

        vSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Enter key events are handled. For IME actions without a key event, event is
                // null and returning false lets the default handling run.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // A blank or whitespace-only query shows a prompt instead of searching,
                    // although the text watcher has already searched on each edit.
                    if (TextUtils.isEmpty(vSearchInput.getText().toString().trim())) {
                        DialogToastHelper.showConfirmDialog(SearchActivity.this, getString(R.string.search_empty_text));
                    } else {
                        searchProducts(vSearchInput.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        this.vResultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Hides the keyboard once the user starts dragging the list.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        hideKeyboard();
                        break;
                }
            }
        });

    }

    private void searchProducts(final String keyword) {
        // The list stays hidden until handleResponse runs; onError does not show it again.
        vResultList.setVisibility(View.GONE);

        // Unsubscribing first means a slower reply to an older keyword cannot overwrite results
        // after a newer search starts.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }

        vResultList.removeAllCells();

        searchSubscription = ServiceLocator.getInstance2()
                .getTradeApi()
                .getProductSummary(keyword)
                .compose(SchedulerTransformers.<ApiBaseMessage<List<ProductSummary>>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<List<ProductSummary>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable ex) {
                        vSearchIcon.setVisibility(View.VISIBLE);
                        vProgressbar.setVisibility(View.GONE);

                        // Errors for the empty keyword are silent; other errors show the exception
                        // message.
                        if (!TextUtils.isEmpty(keyword))
                            DialogToastHelper.showErrorDialog(SearchActivity.this, ex.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<List<ProductSummary>> msg) {
                        handleResponse(msg);
                    }

                    public void handleResponse(ApiBaseMessage<List<ProductSummary>> message) {
                        vResultList.setVisibility(View.VISIBLE);
                        vSearchIcon.setVisibility(View.VISIBLE);
                        vProgressbar.setVisibility(View.GONE);

                        // On failure results keeps its previous value, but the cells were removed
                        // at the start, so the list stays empty behind the dialog.
                        if (message.isSuccess()) {
                            results = message.getData();
                        } else {
                            DialogToastHelper.showConfirmDialog(SearchActivity.this, getString(R.string.search_tip_fail, message.getError()));
                            return;

                        }

                        // Filtering runs on the device over the full reply, so changing the
                        // spinner needs no new request.
                        applyFilter();
                    }
                });

        addSubscription(searchSubscription);
        // The icon is swapped for the progress bar until a reply or an error swaps them back.
        vSearchIcon.setVisibility(View.GONE);
        vProgressbar.setVisibility(View.VISIBLE);
    }

    private void applyFilter() {

        vResultList.removeAllCells();

        // Null and empty replies both show the empty-state view rather than a toast.
        if (results == null || results.size() == 0) {
            vResultList.hideLoadMoreView();
            vResultList.showEmptyStateView();
            return;
        }

        List cells = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {

            ProductSummary summary = results.get(i);

            // Uses the same position mapping as the spinner labels. Position 0 keeps every
            // product, and positions 1 to 3 keep products whose getIsSubscribe, getIsPurchase or
            // getIsRedeem value equals "1". For example, position 3 over values "1", "1" and "0"
            // gives two cells.
            switch (vFilterSpinner.getSelectedItemPosition()){
                case 0:
                    cells.add(createCell(i, summary));
                    break;
                case 1:
                    if ("1".equals(summary.getIsSubscribe()))
                        cells.add(createCell(i, summary));
                    break;
                case 2:
                    if ("1".equals(summary.getIsPurchase()))
                        cells.add(createCell(i, summary));
                    break;
                case 3:
                    if ("1".equals(summary.getIsRedeem()))
                        cells.add(createCell(i, summary));
                    break;
            }

        }

        // An empty filter result uses the same empty-state view as an empty reply.
        if (cells.size() == 0) {
            vResultList.hideLoadMoreView();
            vResultList.showEmptyStateView();
        } else {
            vResultList.addCells(cells);
        }

    }
    @Override
    protected String getPageName() {
        return "ProductSearch";
    }

    private SearchResultCell createCell(int position, ProductSummary summary) {
        SearchResultCell cell = new SearchResultCell(position, summary);
        cell.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<SearchResultCell, SearchResultCell.ViewHolder, ProductSummary>() {
            @Override
            public void onCellClicked(SearchResultCell cell, SearchResultCell.ViewHolder viewHolder, final ProductSummary item) {

                // 权限验证
                NewAuthHelper.getInstance().checkAuth(SearchActivity.this, "PE-ProductList", "List", new ActionCallback() {
                    @Override
                    public void onPass() {
                        // 进行权限后操作
                        if ("BANK_FINANCIAL".equalsIgnoreCase(item.getInnerType())) {// 银行理财类型
                            // Bank-financial items open a full-screen web page built from the
                            // detail URL plus the fund code, with the title passed here. Every
                            // other inner type goes to the native detail screen, with the id as a
                            // string.
                            InfoFullScreenActivity.start(SearchActivity.this,
                                    ProductApi.customProductDetailUrl + item.getFundCode(),
                                    "银行理财",
                                    true,
                                    false,
                                    true
                            );
                        } else {

                            ProductDetailActivity.Companion.start(SearchActivity.this, item.getInnerType(), String.valueOf(item.getId()));
                        }
                    }
                });

            }
        });

        return cell;
    }

    @OnClick({R.id.clear_button, R.id.filter})
    public void onViewClicked(View view) {
        // One handler serves both bound ids, which it tells apart by the clicked view's id.
        switch (view.getId()) {
            case R.id.clear_button:
                // Clearing the text triggers afterTextChanged, which hides the list and runs an
                // empty search.
                vSearchInput.setText("");
                break;
            case R.id.filter:
                openFilter();
                break;
        }
    }

    private void openFilter() {
        // Opens the spinner's dropdown as if it had been tapped; a choice then reaches applyFilter
        // through the item-selected listener.
        vFilterSpinner.performClick();

    }
}
