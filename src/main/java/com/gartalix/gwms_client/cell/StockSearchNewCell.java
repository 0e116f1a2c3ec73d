/*
 * Shows one SelectorItem from a stock search as a list row. The name and the code have the first
 * occurrence of the search keyword tinted, the category appears as the exchange text, and an icon
 * adds the stock to or removes it from favourites. Favourite status is read from
 * StockFavouriteHelper on each bind and again on each click, so the icon follows the helper's
 * store rather than a local flag. highlightKeyword relies on escapeRegex to make the keyword a
 * literal pattern before matching it against the unescaped text.
 */
package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.helper.StockFavouriteHelper;
import com.gartalix.gwms_client.model.stock_favourite.StockFavouriteItem;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.zzt_module.selector.SelectorItem;
import com.orhanobut.logger.Logger;
import com.jaychang.srv.SimpleViewHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stock search Cell
 */
public class StockSearchNewCell extends ViewTypeItem<SelectorItem, StockSearchNewCell.ViewHolder> {

    public static class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.name)
        TextView vName;
        @BindView(R.id.product_id)
        TextView vProductId;
        @BindView(R.id.stock_exchange)
        TextView vExchange;
        @BindView(R.id.addOrRemoveIcon)
        AppCompatImageView vAddOrRemoveIcon;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private String keyword;

    /**
     * ARGB colour parsed from the hex string and applied to the matched text.
     */
    private int highlightColor = Color.parseColor("#478dc5");

    public StockSearchNewCell(int cellId, SelectorItem e, String keyword) {
        super(cellId, e);
        // keyword must be non-null here; trimming stops leading or trailing spaces from blocking a
        // match, and the later matching is case-sensitive.
        this.keyword = keyword.trim();
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.stock_search_item_main;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object payloads) {
        SelectorItem item = getItem();

        SpannableString highlightName = highlightKeyword(highlightColor, item.getName(), keyword);
        holder.vName.setText(highlightName);
        SpannableString highlightProductId = highlightKeyword(highlightColor, item.getCode(), keyword);
        holder.vProductId.setText(highlightProductId);
        holder.vExchange.setText(item.getCategory());
        final boolean isFav = StockFavouriteHelper.Companion.isFavourite(item.getCode(), item.getType());
        // updateFavouriteIcon draws the add icon when its flag is true, so the inverted status
        // shows add for a stock not yet in favourites and remove for one already there.
        updateFavouriteIcon(!isFav, holder);
        holder.vAddOrRemoveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is re-read at click time instead of using the bound isFav, so repeated
                // taps keep alternating correctly without a rebind.
                boolean isFav = StockFavouriteHelper.Companion.isFavourite(getItem().getCode(), getItem().getType());
                if (isFav) {
                    StockFavouriteHelper.Companion.removeFavourite(getItem().getCode(), getItem().getType());
                    DialogToastHelper.showShortReusableResToast(holder.itemView.getContext(), R.string.stock_favourite_remove_already);
                } else {
                    StockFavouriteItem stockFavouriteItem = new StockFavouriteItem(getItem().getType(), getItem().getCode(), getItem().getName());
                    StockFavouriteHelper.Companion.addFavourite(stockFavouriteItem);
                    DialogToastHelper.showShortReusableResToast(holder.itemView.getContext(), R.string.stock_favourite_add_already);
                }
                // Passing the pre-click status gives the icon for the new state: a stock that was
                // a favourite has just been removed, so true selects the add drawable.
                updateFavouriteIcon(isFav, holder);

            }
        });
    }

    /**
     * true selects the add drawable and false the remove drawable.
     */
    private void updateFavouriteIcon(boolean isFav, ViewHolder holder) {
        if (isFav) {
            holder.vAddOrRemoveIcon.setImageResource(R.drawable.v_stock_favourite_add);
        } else {
            holder.vAddOrRemoveIcon.setImageResource(R.drawable.v_stock_favourite_remove);
        }
    }

    private SpannableString highlightKeyword(int highlightColor,
                                                    String content,
                                                    String keyword) {
        // The span is built on the original content, so the positions found below refer to the
        // unescaped text.
        SpannableString resultSpanStr = new SpannableString(content);

        String safeKey = escapeRegex(keyword);
        String safeContent = escapeRegex(content);

        // Containment is checked on the escaped forms; for key 1.0 and content A1.0 these are 1\.0
        // and A1\.0, which contain each other. An empty key is skipped, since it is contained in
        // any text.
        if (safeContent.contains(safeKey) && !TextUtils.isEmpty(safeKey)) {

            try {
                Pattern pat = Pattern.compile(safeKey);
                Matcher mat = pat.matcher(resultSpanStr);

                // Only the first match is tinted; e.g. key 1.0 in A1.0 spans from start 1 to end 4
                // of the original text.
                if (mat.find()) {
                        int beginPos = mat.start();
                        int endPos = mat.end();
                        resultSpanStr.setSpan(new ForegroundColorSpan(highlightColor), beginPos, endPos,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                // A pattern error is only logged, and the content is returned without a highlight.
                Logger.d(e.toString());
            }
        }

        return resultSpanStr;
    }

    /**
     * Prefixes each listed regex metacharacter with a backslash so the keyword matches literally.
     * Backslash comes first in the list so that backslashes added for later characters are not
     * escaped again; e.g. a+b becomes a\+b, not a\\+b. Null or empty input is returned as it is.
     */
    private String escapeRegex(String str) {
        if (!TextUtils.isEmpty(str)) {
            String[] fbsArr = { "\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|" };
            for (String key : fbsArr) {
                if (str.contains(key)) {
                    str = str.replace(key, "\\" + key);
                }
            }
        }

        return str;
    }
}
