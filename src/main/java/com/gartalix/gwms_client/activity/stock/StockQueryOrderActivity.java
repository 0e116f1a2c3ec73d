/*
 * Shows today's orders by placing a StockQueryOrderFragment in the container of its layout, under
 * a toolbar whose back arrow calls onBackPressed.
 */
package com.gartalix.gwms_client.activity.stock;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.fragment.robo.stock.StockQueryOrderFragment;

/**
 * class: StockQueryOrderActivity
 *
 * description: 查询委托 activity
 */
public class StockQueryOrderActivity extends BaseActivity2 {
    @BindView(R.id.toolbar_title)
    TextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_query_order);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        vToolbarTitle.setText("当日委托");
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // replace swaps out any fragment already in the container, so a recreated activity does
        // not stack a second list on top. commit applies the change asynchronously rather than at
        // once.
        StockQueryOrderFragment fragment = new StockQueryOrderFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.containerFrameLayout, fragment);
        ft.commit();
    }
}
