/*
 * Shows the purchase summary for a robo portfolio and builds the orders that the next step
 * submits. onCreate reads the portfolio id, amount, fee, group detail and a JSON map of fund
 * groups from the launching Intent. loadFundCells turns each group into a type header row, a
 * column header row and one row per product, and adds one OrderItem per product to orderItems as
 * it goes. The next-step click forwards those orders together with the detail, id, amount and fee.
 * The total label shows the amount passed in, not the sum of the rows. start writes the same extra
 * keys that onCreate reads.
 */
package com.gartalix.gwms_client.activity.robo_group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.cicc_commonlib.util.SpanUtils;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.api.model.robo.OrderItem;
import com.gartalix.gwms_client.api.model.robo.PortfolioProduct;
import com.gartalix.gwms_client.api.model.robo.RoboGroupDetail;
import com.gartalix.gwms_client.cell.robo.ListHeaderCell;
import com.gartalix.gwms_client.cell.robo.RoboGroupFundCell;
import com.gartalix.gwms_client.cell.robo.RoboGroupTypeHeaderCell;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.NumberParser;
import com.gartalix.gwms_client_app.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaychang.srv.SimpleRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RoboPortfolioPlaceOrderActivity extends BaseActivity2 {

    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.fund_list)
    SimpleRecyclerView vFundList;
    @BindView(R.id.total_amt)
    TextView vTotalAmt;

    private String portfolioId;
    /**
     * Parsed from the amount extra; an empty or missing string becomes 0.0, which is then both
     * shown in the total label and passed to the next screen.
     */
    private double originalAmount;

    private RoboGroupDetail   groupDetail;
    /**
     * LinkedHashMap keeps the key order of the JSON, so groups appear in the list in that order.
     * onCreate replaces this instance with the parsed map, and that map can be null.
     */
    private LinkedHashMap<String, List<PortfolioProduct>> fundGroups = new LinkedHashMap<>();
    /**
     * Filled by addOrderItem during loadFundCells and forwarded by onClick. It is cleared at the
     * start of each load so that a reload does not duplicate orders.
     */
    private ArrayList<OrderItem> orderItems = new ArrayList<>();
    //产品费
    private double orderFee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.gartalix.gwms_client.R.layout.robo_place_order_main);
        ButterKnife.bind(this);

        // initViews only touches the toolbar and the list, so it can run before the extras are
        // read.
        initViews();

        Intent intent = getIntent();
        portfolioId = intent.getStringExtra("KEY_ROBO_PORTFOLIOID");
        String amountStr = intent.getStringExtra("KEY_ROBO_ORIGINAL_AMOUNT");
        orderFee = intent.getDoubleExtra("KEY_ROBO_ORDER_FEE", 0.0);
        originalAmount = TextUtils.isEmpty(amountStr) ? 0.0 : NumberParser.parseDouble(amountStr);

        // The cast only succeeds if the caller stored a RoboGroupDetail under this key, as start
        // does.
        groupDetail = (RoboGroupDetail) intent.getSerializableExtra("KEY_ROBO_GROUP_DETAIL");
        String fundGrpStr = intent.getStringExtra("KEY_ASSET_ALLOCATION_GRID_DATA");
        fundGroups = new Gson().fromJson(fundGrpStr, new TypeToken<LinkedHashMap<String, List<PortfolioProduct>>>() {}.getType());

        // If the detail or the parsed groups are missing, no rows are added and the total label is
        // not set here.
        if (groupDetail != null && fundGroups!=null){
            // This list is only checked for being non-empty; the rows themselves come from
            // fundGroups.
            loadFundCells(groupDetail.getPortfolioList());
            vTotalAmt.setText(formatTotal("总计（包含预估费用）：", originalAmount));
        }

    }

    public static void start(Context context, String portfolioId, String amount,
                             RoboGroupDetail groupDetail, String fundGroups, double orderFee) {
        Intent intent = new Intent(context, RoboPortfolioPlaceOrderActivity.class);
        intent.putExtra("KEY_ROBO_PORTFOLIOID", portfolioId);
        intent.putExtra("KEY_ROBO_ORIGINAL_AMOUNT", amount);
        intent.putExtra("KEY_ROBO_ORDER_FEE", orderFee);
        intent.putExtra("KEY_ROBO_GROUP_DETAIL", groupDetail);
        intent.putExtra("KEY_ASSET_ALLOCATION_GRID_DATA", fundGroups);
        context.startActivity(intent);
    }

    private void initViews(){
        vToolbarTitle.setText("组合购买");
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        vFundList.setNestedScrollingEnabled(false);
    }

    /**
     * Concatenates the plain label, the formatted amount and 元, and colours only the amount with
     * the positive-number colour.
     */
    private CharSequence formatTotal(String name, double total) {
        CharSequence nameSeq = name;
        CharSequence totalSeq = SpanUtils.foregroundColor(
                getResources().getColor(com.gartalix.gwms_client.R.color.pof_list_num_positive_default),
                NumberFormatter.toThousandSeparate2DecimalSafe(total));
        CharSequence cnySeq = "元";
        return SpanUtils.concat(nameSeq, totalSeq, cnySeq);
    }

    /**
     * One running rowIndex numbers the rows across all groups. For a first group with two
     * products, the type header gets 0, the list header 1 and the products 2 and 3; the header is
     * then rebuilt with 4, so the next group starts at 5.
     */
    private void loadFundCells(List<PortfolioProduct> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        orderItems.clear();
        int rowIndex = 0;
        for (Map.Entry<String, List<PortfolioProduct>> entry : fundGroups.entrySet()) {
            List<PortfolioProduct> productList = entry.getValue();

            //把Cell存放在 rows 中
            List rows = new ArrayList();
            //第一个是分组的header第二个是List的Header
            String fundClass = productList.get(0).getFundClass();
            String fundType = productList.get(0).getFundType();
            // The sum text starts empty because the group total is only known after the product
            // loop; this header is replaced below.
            RoboGroupTypeHeaderCell.TypeHeaderItem grpHeaderItem = new RoboGroupTypeHeaderCell.TypeHeaderItem(fundClass, fundType, "");
            rows.add(new RoboGroupTypeHeaderCell(rowIndex++, grpHeaderItem));
            rows.add(new ListHeaderCell(rowIndex++, new ListHeaderCell.HeaderData()));

            double totalVolb = 0;
            for (int i = 0; i < productList.size(); i++) {
                PortfolioProduct prod = productList.get(i);
                double volBDouble = prod.getProductAmt();
                // Raw doubles are summed, so the group total is formatted once from the exact sum
                // rather than from the rounded per-row strings.
                totalVolb += volBDouble;

                String fundName = prod.getFundName();
                String fundCode = prod.getFundCode();
                String fundState = getStatusLabel(prod);
                //金额
                String amt = NumberFormatter.toGroupedFixedDecimalString(volBDouble, 2);
                //投顾费
                String productFee = prod.getProductFee();
                RoboGroupFundCell.FundItem fundItem = new RoboGroupFundCell.FundItem(fundName, fundCode, fundState, amt, productFee);
                rows.add(new RoboGroupFundCell(rowIndex, fundItem));
                rowIndex++;

                // The order carries the two-decimal amount, which is separate from the grouped
                // display string used for the cell.
                String volIntegerPortion = NumberFormatter.toFixed2Decimal(volBDouble);
                addOrderItem(volIntegerPortion, prod);

            }
            String fundClassSum = productList.get(0).getFundClass();
            String fundTypeSum = productList.get(0).getFundType();
            String countStringSum = formatSumText("总计" + NumberFormatter.toThousandSeparate2DecimalSafe(totalVolb) + "元");

            RoboGroupTypeHeaderCell.TypeHeaderItem grpHeaderItemSum = new RoboGroupTypeHeaderCell.TypeHeaderItem(fundClassSum, fundTypeSum, countStringSum);
            // Replaces the placeholder header at position 0 of this group's rows with one that
            // carries the summed text. The new header takes the current rowIndex rather than the
            // placeholder's index.
            rows.set(0, new RoboGroupTypeHeaderCell(rowIndex, grpHeaderItemSum));
            rowIndex++;

            // Cells are appended group by group, so earlier groups stay above this one.
            vFundList.addCells(rows);
        }
    }

    /**
     * The 18dp size span starts at index 2, just after the two-character 总计, and ends one before
     * the end so the trailing 元 is excluded. For 总计100.00元 (length 9), that covers indices 2 to 7,
     * the digits 100.00.
     */
    private String formatSumText(String text) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new AbsoluteSizeSpan(18, true), 2, text.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss.toString();
    }

    /**
     * Products with an empty amount or a null product are skipped. Status "0" gives optType 2 and
     * "1" gives optType 1; any other status leaves optType unset, and a null status throws. The
     * share is fixed at "0", so every order goes by amount.
     */
    private void addOrderItem(String amount, PortfolioProduct item) {
        if (TextUtils.isEmpty(amount) || item == null) {
            return;
        }
        OrderItem orderItem = new OrderItem();
        orderItem.setFundCode(item.getFundCode());
        orderItem.setTaCode(item.getTaCode());
        if(item.getStatus().equals("0")){
            orderItem.setOptType(2);
        }else if(item.getStatus().equals("1")){
            orderItem.setOptType(1);
        }

        orderItem.setUpdateBal(amount);
        orderItem.setUpdateShare("0");

        orderItems.add(orderItem);
    }

    /**
     * Maps status "0" to 申购 and "1" to 认购, and any other value to an empty label. A null status
     * throws here, just as it does in addOrderItem.
     */
    private String getStatusLabel(PortfolioProduct proDetail) {
        if (proDetail == null) {
            return "";
        }
        if (proDetail.getStatus().equals("0")) {
            return "申购";
        }
        if (proDetail.getStatus().equals("1")) {
            return "认购";
        }

        return "";
    }



    /**
     * Hands the orders built in loadFundCells to the adequacy screen, then finishes, so going back
     * from that screen skips this one.
     */
    @OnClick(R.id.next_step_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case com.gartalix.gwms_client.R.id.next_step_btn:
                RoboGroupAdequacyInfoActivity.start(this,groupDetail,orderItems,portfolioId,originalAmount,orderFee);
                finish();
                break;
            default:
                break;
        }

    }
}
