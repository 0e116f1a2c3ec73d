/*
 * Shows the products of one entity in a list that the user can filter. start() puts the entity id
 * and a title into the Intent, and initViews reads them back, wires the toolbar and filter
 * spinner, then requests the product summaries. The reply is kept in productList. applyFilter
 * rebuilds the list from that one field whenever data arrives or the spinner selection changes.
 * Tapping a cell runs a permission check before the detail screen opens.
 */
package com.gartalix.gwms_client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.JsonRows;
import com.gartalix.gwms_client.api.model.ProductSummaryInfo;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.auth.ActionCallback;
import com.gartalix.gwms_client.auth.NewAuthHelper;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.ProductTypeListCell;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.jaychang.srv.SimpleRecyclerView;
import com.jaychang.srv.SimpleCell;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ProductTypeActivity extends BaseActivity2 {

    @BindView(R.id.result_list) SimpleRecyclerView vResultList;
    @BindView(R.id.filter) ImageView vFilter;
    @BindView(R.id.filter_spinner) Spinner vFilterSpinner;
    @BindView(R.id.toolbar_back) ImageView vToolbarBack;
    @BindView(R.id.toolbar_title) AutoResizeTextView vToolbarTitle;

    /**
     * The order of these labels must match the case numbers in applyFilter, which reads the
     * selected position, not the label.
     */
    private String[] filterOptions = {"全部", "开放认购", "开放申购", "开放赎回"};

    /**
     * Holds the last successful reply. It stays null until a successful reply arrives, and
     * applyFilter returns early while it is null.
     */
    private List<ProductSummaryInfo> productList;
    private String itemName;
    private String entityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_type_main);
        // Binding must come before initViews, which uses the bound views at once.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * The extra keys written here are the ones initViews reads back, so both places must change
     * together.
     */
    public static void start(Context context, String entityId, String itemName) {
        Intent intent = new Intent(context, ProductTypeActivity.class);
        intent.putExtra("KEY_ENTITY_ID", entityId);
        intent.putExtra("KEY_VALUE_ITEM", itemName);
        context.startActivity(intent);
    }

    private void initViews() {
        Intent intent = getIntent();
        entityId = intent.getStringExtra("KEY_ENTITY_ID");
        itemName = intent.getStringExtra("KEY_VALUE_ITEM");

        vToolbarTitle.setText(itemName);
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ArrayAdapter spinnerAdapter = new ArrayAdapter(this, R.layout.product_type_spinner_item, filterOptions);
        vFilterSpinner.setAdapter(spinnerAdapter);

        vFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // The spinner can report its initial selection before loadProducts has an answer. In
            // that case applyFilter finds productList null and only empties the list.
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                applyFilter();

            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        loadProducts();
    }

    private void loadProducts() {
        // Empties the list before the request so old rows are not shown while waiting.
        vResultList.removeAllCells();

        LoadingDialog.show(this, R.string.base_requesting);

        addSubscription(ServiceLocator.getInstance2()
                .getTradeApi()
                .getProductSummaryByWmType(entityId)
                .compose(SchedulerTransformers.<ApiBaseMessage<JsonRows<ProductSummaryInfo>>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<JsonRows<ProductSummaryInfo>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Dismisses the loading dialog shown in loadProducts before the exception
                        // message is reported.
                        LoadingDialog.dismiss();
                        DialogToastHelper.showErrorDialog(ProductTypeActivity.this, ex.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<JsonRows<ProductSummaryInfo>> msg) {
                        handleResponse(msg);
                    }

                    public void handleResponse(ApiBaseMessage<JsonRows<ProductSummaryInfo>> message) {

                        LoadingDialog.dismiss();

                        // On a failed message productList keeps its previous value, but the list
                        // stays empty because the cells were removed before the request.
                        if (message.isSuccess()) {
                            productList = message.getData().getRows();
                        } else {
                            DialogToastHelper.showConfirmDialog(ProductTypeActivity.this, getString(R.string.search_tip_fail, message.getError()));
                            return;
                        }

                        // Fills the list through the current spinner selection, so a filter chosen
                        // while loading is applied.
                        applyFilter();
                    }
                }));

    }

    @Override
    protected String getPageName() {
        return "ProductTypeList";
    }

    private void applyFilter() {

        // Always rebuilds from productList rather than from the shown cells, so switching back to
        // position 0 restores every product.
        vResultList.removeAllCells();

        if (productList == null)
            return;

        List cells = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {

            ProductSummaryInfo summary = productList.get(i);

            // Position 0 keeps all products. Positions 1, 2 and 3 keep only products whose
            // getIsSubscribe, getIsPurchase or getIsRedeem value equals "1". For example, with
            // getIsPurchase values "1", "0" and null, position 2 yields one cell. A null value
            // simply fails the check, because equals is called on the literal.
            switch (vFilterSpinner.getSelectedItemPosition()){
                case 0:
                    // The cell keeps the index i in productList, not its index among the filtered
                    // cells.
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

        // When no product passes the filter, a short toast is shown and the list is left empty.
        if (cells.size() == 0) {
            DialogToastHelper.showShortReusableToast(this, "暂无数据");
        } else {
            vResultList.addCells(cells);
        }
    }

    private ProductTypeListCell createCell(int position, ProductSummaryInfo summary) {
        ProductTypeListCell cell = new ProductTypeListCell(position, summary);
        // The clicked summary arrives as the third argument and is captured for the permission
        // callback.
        cell.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<ProductTypeListCell, ProductTypeListCell.ViewHolder, ProductSummaryInfo>() {
            @Override
            public void onCellClicked(ProductTypeListCell cell, ProductTypeListCell.ViewHolder viewHolder, final ProductSummaryInfo summary) {

                // 权限验证
                NewAuthHelper.getInstance().checkAuth(ProductTypeActivity.this, "PE-ProductList", "List", new ActionCallback() {
                    @Override
                    public void onPass() {
                        // Only inner types PF and LN, compared without case, open the detail
                        // screen; any other type passes the check and nothing happens.
                        if ("PF".equalsIgnoreCase(summary.getInnerType()) || "LN".equalsIgnoreCase(summary.getInnerType())) {
                            ProductDetailActivity.Companion.start(ProductTypeActivity.this, summary.getInnerType(), String.valueOf(summary.getId()));
                        }
                    }
                });

            }
        });

        return cell;
    }
}
