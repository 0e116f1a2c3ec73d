/*
 * Runs a product search as the user types and lists the matches. Each change in the input calls
 * searchProducts with the trimmed text, which first cancels the previous request so only the
 * latest keyword's answer reaches showResults. showResults rebuilds the list with one clickable
 * cell per product. A tap goes to openProduct, which picks the screen from the product's inner
 * type. onCreate also searches once with an empty keyword, so the list can fill before anything is
 * typed.
 */
package com.gartalix.gwms_client.activity.pf;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.activity.InfoFullScreenActivity;
import com.gartalix.gwms_client.activity.ProductDetailActivity;
import com.gartalix.gwms_client.api.ProductApi;
import com.gartalix.gwms_client.api.model.ProductSummary;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.SearchResultCell;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.jaychang.srv.SimpleCell;
import com.jaychang.srv.SimpleRecyclerView;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 产品搜索 of the product tab (private funds and asset management products, the PE-ProductList
 * permission already passed by the caller): results follow the typed keyword, the latest search
 * only; a result opens its product detail (bank wealth products their H5 page).
 */
public class NewPfLnProductSearchActivity extends BaseActivity2 {

    /**
     * Holds the request in flight so the next edit can cancel it.
     */
    private SimpleRecyclerView vResultList;
    private Subscription searchSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_pf_ln_product_search_main);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.search_title);
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        vResultList = findViewById(R.id.vResultList);
        EditText vSearchInput = findViewById(R.id.vSearchInput);
        vSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so typing "abc" starts three searches, and each of the first
                // two is cancelled as soon as the next starts. Because the text is trimmed, adding
                // a trailing space sends the same keyword again.
                searchProducts(s.toString().trim());
            }
        });
        // The empty keyword is sent as is; what comes back for it is up to getProductSummary.
        searchProducts("");
    }

    private void searchProducts(final String keyword) {
        // Unsubscribing drops the old request's callbacks, so a slow answer for an earlier keyword
        // cannot overwrite the results of a later one.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        searchSubscription = ServiceLocator.getInstance2()
                .getTradeApi()
                .getProductSummary(keyword)
                .compose(SchedulerTransformers.<ApiBaseMessage<List<ProductSummary>>>getApiTransformer())
                .subscribe(new Action1<ApiBaseMessage<List<ProductSummary>>>() {
                    @Override
                    public void call(ApiBaseMessage<List<ProductSummary>> message) {
                        // A failure reported by the server leaves the previous results on screen
                        // and only shows the error.
                        if (!message.isSuccess()) {
                            DialogToastHelper.showConfirmDialog(NewPfLnProductSearchActivity.this,
                                    getString(R.string.search_tip_fail, message.getError()));
                            return;
                        }
                        showResults(message.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network errors are reported only for typed keywords, so a failure of the
                        // empty search made in onCreate stays silent.
                        if (!keyword.isEmpty()) {
                            DialogToastHelper.showErrorDialog(NewPfLnProductSearchActivity.this, throwable.getMessage());
                        }
                    }
                });
        addSubscription(searchSubscription);
    }

    private void showResults(List<ProductSummary> results) {
        // Null and empty results both end in the empty-state view, after the old cells are
        // removed.
        vResultList.removeAllCells();
        if (results == null || results.isEmpty()) {
            vResultList.showEmptyStateView();
            return;
        }
        for (int i = 0; i < results.size(); i++) {
            SearchResultCell cell = new SearchResultCell(i, results.get(i));
            cell.setOnCellClickListener(new SimpleCell.OnCellClickListener2<SearchResultCell, Object, ProductSummary>() {
                @Override
                public void onCellClicked(SearchResultCell clicked, Object holder, ProductSummary item) {
                    openProduct(item);
                }
            });
            vResultList.addCell(cell);
        }
    }

    private void openProduct(ProductSummary item) {
        // The inner type is compared ignoring case. Bank wealth products open
        // customProductDetailUrl with the fund code appended; all others open
        // ProductDetailActivity with the inner type and the id as a string.
        if ("BANK_FINANCIAL".equalsIgnoreCase(item.getInnerType())) {
            InfoFullScreenActivity.start(this, ProductApi.customProductDetailUrl + item.getFundCode(),
                    "银行理财", true, false, true);
        } else {
            ProductDetailActivity.Companion.start(this, item.getInnerType(), String.valueOf(item.getId()));
        }
    }

    @Override
    protected String getPageName() {
        return "PfLnProductSearch";
    }
}
