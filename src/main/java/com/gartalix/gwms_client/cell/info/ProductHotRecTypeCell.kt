/*
 * Renders one group of hot products as a card: it shows the group's type_name heading when there
 * is one, then rebuilds a nested list with one ProductHotRecommendCell per row. Each row is
 * flagged with whether the user holds its resource and action auth, and the final row is marked as
 * last. A click on a row first goes through checkAuth. When that passes, the row's permission
 * decides whether operateByType opens a product screen or a notice dialog is shown.
 */
package com.gartalix.gwms_client.cell.info

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.ViewTypeItem
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.ServiceUtils
import com.gartalix.gwms_client.activity.InfoFullScreenActivity
import com.gartalix.gwms_client.activity.POFProductDetailActivity
import com.gartalix.gwms_client.activity.ProductDetailActivity
import com.gartalix.gwms_client.api.ProductApi
import com.gartalix.gwms_client.api.model.HotProductInfo
import com.gartalix.gwms_client.api.model.info.InfoHotProductDetail
import com.gartalix.gwms_client.auth.ActionCallback
import com.gartalix.gwms_client.auth.NewAuthHelper
import com.gartalix.gwms_client.cell.ProductHotRecommendCell
import com.gartalix.gwms_client.util.DialogToastHelper
import com.jaychang.srv.SimpleViewHolder
import com.jaychang.srv.SimpleCell
import kotlinx.android.synthetic.main.product_hot_rec_card_item.view.*

class ProductHotRecTypeCell(position: Int, item: InfoHotProductDetail) : ViewTypeItem<InfoHotProductDetail, ProductHotRecTypeCell.ViewHolder>(position, item) {

    override fun onCreateViewHolder(group: ViewGroup?, view: View?) = createViewHolder(group, view)

    override fun onBindViewHolder(viewHolder: ViewHolder?, position: Int, context: Context?, data: Any?) = bindViewHolder(viewHolder, position, context, data)

    override fun getLayoutRes() = R.layout.product_hot_rec_card_item

    protected fun createViewHolder(group: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    protected fun bindViewHolder(holder: ViewHolder?, position: Int, context: Context?, data: Any?) {
        holder?.itemView!!.apply {
            val productHotRecTypeItem = item as InfoHotProductDetail

            // A null or empty type_name hides the heading entirely, so no blank title row takes up
            // space.
            if (productHotRecTypeItem.type_name.isNullOrEmpty()) {
                vTypeName.visibility = View.GONE
            } else {
                vTypeName.visibility = View.VISIBLE
                vTypeName.text = productHotRecTypeItem.type_name
            }

            // The nested list is cleared before filling so that binding a reused view again does
            // not append rows on top of those from an earlier bind.
            vItemList.removeAllCells()
            productHotRecTypeItem.rows?.forEachIndexed { index, productInfo ->
                val isAuth = NewAuthHelper.getInstance().hasAuth(productInfo?.resource_code, productInfo?.action_code)
                // The last flag is true only when index equals size minus one; with 3 rows, only
                // index 2 gets true.
                val hotRecommendCell = ProductHotRecommendCell(index, productInfo, isAuth, productHotRecTypeItem.rows?.let { index == it.size - 1 } == true)
                // Inside this listener, item is the clicked row's HotProductInfo, not the cell's
                // own InfoHotProductDetail.
                hotRecommendCell.setOnCellClickListener2(SimpleCell.OnCellClickListener2<ProductHotRecommendCell, ProductHotRecommendCell.ViewHolder, HotProductInfo> { clickedCell, viewHolder, item ->
                    NewAuthHelper.getInstance().checkAuth(context, item.resource_code, item.action_code, object : ActionCallback {
                        // A permission value other than "2", "1" or empty leads to no action at
                        // all after auth passes.
                        override fun onPass() {
                            // permission "2" or none opens the product, "1" shows the product_expected_text message
                            if ("2" == item.permission ||
                                TextUtils.isEmpty(item.permission)) {
                                operateByType(context, item)
                            } else if ("1" == item.permission) {
                                val msg = context?.resources?.getString(R.string.product_expected_text)
                                DialogToastHelper.showConfirmDialog(context, msg)
                            }
                        }

                    })
                })
                vItemList.addCell(hotRecommendCell)
            }
        }
    }

    /**
     * 根据类型执行相应操作
     */
    private fun operateByType(context: Context?, hotProduct: HotProductInfo) {
        val productType = hotProduct.product_type
        val fundCode = hotProduct.fund_code
        // Every branch below needs the fund code, so a null, empty or whitespace-only code stops
        // here with a dialog and no screen is opened.
        if (fundCode.isNullOrBlank()) {
            DialogToastHelper.showConfirmDialog(context, "此产品缺少产品代码")
            return
        }

        // Only restricted accounts see BANK_FINANCIAL products (matched case-insensitively) as a
        // full-screen page, built by appending the fund code to customProductDetailUrl.
        if (ServiceUtils.isRestrictedAccount() && "BANK_FINANCIAL".equals(productType, ignoreCase = true)) {
            InfoFullScreenActivity.start(
                context,
                ProductApi.customProductDetailUrl + hotProduct.fund_code,
                "银行理财",
                true,
                false,
                true
            )
        } else if ("POF".equals(productType, ignoreCase = true)) {
            // POF products open their own detail screen, which gets the fund code under the key
            // KEY_FUND_CODE; with a null context, no activity is started.
            val intent = Intent(context, POFProductDetailActivity::class.java)
            intent.putExtra("KEY_FUND_CODE", hotProduct.fund_code)
            context?.startActivity(intent)
        } else {
            // Every other product type lands here, including BANK_FINANCIAL for accounts that are
            // not restricted.
            ProductDetailActivity.start(context!!, hotProduct.product_type, hotProduct.fund_code)
        }
    }

    // The holder adds nothing, because the bind code reaches child views through synthetic
    // properties on itemView.
    inner class ViewHolder(view: View?): SimpleViewHolder(view) {

    }
}
