/*
 * Renders one row of a new-issue subscription list from a NewStkCodeQryResponse: type and market
 * badges, minimum and maximum quantity, price, and an editable quantity with minus, plus,
 * fill-to-maximum and select controls. Bond rows are bounded by their own minimum and maximum.
 * Other rows are also capped by marketPrices, looked up by the row's exchange type. Quantity
 * changes reach the response's buy amount through a text watcher and the click handlers. Selection
 * is stored in the shared checkedStates by position and reported to the SelectionListener. The
 * owner must assign checkedStates, and for non-bond rows fill marketPrices, before the first bind.
 */
package com.gartalix.gwms_client.cell.stock.new_stock_apply;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.NewStkCodeQryResponse;
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.NumberParser;
import com.gartalix.gwms_client.util.StockType;
import com.jaychang.srv.SimpleViewHolder;

import java.util.HashMap;
import java.util.Map;

public class NewStkCodeQryCell extends ViewTypeItem {

    /**
     * Selection per adapter position, read and written by every bind and checkbox click. It is
     * never created here, so the owner must assign it before the first bind.
     */
    public SparseBooleanArray checkedStates;

    private SelectionListener listener;

    /**
     * Keyed by the row's exchange type, including the "kcb" key. A value serves as the fallback
     * maximum when the response has none, and as the upper cap on non-bond quantities.
     */
    public Map<String, Double> marketPrices = new HashMap<>();

    /**
     * One-shot flag: the next bind resets the amount to the top of its range and seeds the
     * selection, then clears the flag.
     */
    public boolean needRecalc = false;

    /**
     * Used only while needRecalc is set. When true, non-bond rows start selected and bond rows do
     * not; when false the two are swapped.
     */
    public boolean defaultChecked = true;

    public NewStkCodeQryCell(int layoutId, NewStkCodeQryResponse item) {
        super(layoutId, item);
    }

    @NonNull
    @Override
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return createViewHolder(parent, view);
    }

    @Override
    protected void onBindViewHolder(SimpleViewHolder holder, int position, Context context, Object payload) {
        bindViewHolder((ViewHolder) holder, position, context, payload);
    }

    /**
     * Only the first assignment sticks; later calls leave the existing listener in place.
     */
    public void setSelectionListener(SelectionListener listener) {
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    @NonNull
    protected ViewHolder createViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    /**
     * Each bind installs fresh listeners that capture this bind's response, exchange type, bounds
     * and position. Handlers left on a recycled holder are replaced and so never act on an earlier
     * row.
     */
    protected void bindViewHolder(ViewHolder holder, int position, Context context, Object payload) {
        final NewStkCodeQryResponse response = (NewStkCodeQryResponse) getItem();

        // 1. 标记获取  2. 更新对应位置的选中状态以及回调
        if (TextUtils.equals(response.getStockType(), StockType.债券申购.getCode())) {
            // 债券申购
            holder.vStockTypeLabel.setText("债");
            holder.vStockTypeLabel.setTextColor(context.getResources().getColor(R.color._0076ff));
            holder.vStockTypeLabel.setBackground(context.getResources().getDrawable(R.drawable.sh_stock_newstock_apply_stocktype_bond));
        } else {
            // 新股申购
            holder.vStockTypeLabel.setText("股");
            holder.vStockTypeLabel.setTextColor(context.getResources().getColor(R.color.stock_red));
            holder.vStockTypeLabel.setBackground(context.getResources().getDrawable(R.drawable.sh_stock_newstock_apply_stocktype_stock));
        }
        // 名称
        holder.vStockName.setText(response.getStockName());
        // 代码
        holder.vStockCode.setText(response.getStockCode());

        // The KCB flag overrides the exchange type. The resulting key picks the market badge and
        // is also the key into marketPrices for every bound computed below.
        final String exchangeType = response.isKCbFlag() ? "kcb" : response.getExchangeType();

        // 沪深标记
        if ("kcb".equals(exchangeType)) {
            holder.vMarketLabel.setText("科");
            holder.vMarketLabel.setTextColor(context.getResources().getColor(R.color._51AFD7));
            holder.vMarketLabel.setBackground(context.getResources().getDrawable(R.drawable.sh_stock_newstock_apply_stockmarket_stock_kcb));
        } else if (StockExchangeUtil.Companion.getForEntrust_GZ_A().equals(exchangeType)) {
            holder.vMarketLabel.setText("沪");
            holder.vMarketLabel.setTextColor(context.getResources().getColor(R.color._0076ff));
            holder.vMarketLabel.setBackground(context.getResources().getDrawable(R.drawable.sh_stock_newstock_apply_stockmarket_stock_sh));
        } else if (StockExchangeUtil.Companion.getForEntrust_GZ_B().equals(exchangeType)) {
            holder.vMarketLabel.setText("深");
            holder.vMarketLabel.setTextColor(context.getResources().getColor(R.color._0076ff));
            holder.vMarketLabel.setBackground(context.getResources().getDrawable(R.drawable.sh_stock_newstock_apply_stockmarket_stock_sh));
        } else {
            // Any other exchange type hides the badge.
            holder.vMarketLabel.setVisibility(View.INVISIBLE);
        }

        // A zero maximum falls back to the market value for this exchange type. A zero minimum
        // falls back to the buy unit; for example, minimum 0 and buy unit 10 give 10.
        final double highAmount = getAmountOrDefault(exchangeType, response.getHighAmount());
        final double lowAmount = valueOrDefault(response.getLowAmount(), response.getBuyUnit());
        // 最小申购张数/调整单位
        holder.vApplyLowAmount.setText(NumberFormatter.toFixedInt(lowAmount) + getStockUnit(response.getStockType()));
        // 最大申购张数
        holder.vApplyMostAmount.setText(NumberFormatter.toFixedInt(highAmount) + getStockUnit(response.getStockType()));
        // 申购价格
        holder.vNewStockApplyPrice.setText(NumberFormatter.toFixed2Decimal(response.getLastPrice()) + context.getResources().getString(R.string.trade_currency_unit));

        // The watcher from the previous bind is detached first, so the setText calls below do not
        // push text into a response captured earlier.
        if (holder.amountWatcher != null) {
            holder.vApplyAmount.removeTextChangedListener(holder.amountWatcher);
        }

        if (needRecalc) {
            // 申购数量
            holder.vApplyAmount.setText(NumberFormatter.toFixedInt(computeAmountRange(response.getStockType(), exchangeType, lowAmount, highAmount)[1]));
            // The watcher is detached at this point, so the model has to be set explicitly to
            // match the field.
            response.setBuyAmount(computeAmountRange(response.getStockType(), exchangeType, lowAmount, highAmount)[1]);

            needRecalc = false;

            // Selection is seeded only when the maximum is positive; a row with range [0, 0]
            // leaves its checkedStates entry unchanged.
            if (response.getBuyAmount() > 0) {
                if (defaultChecked) {
                    if (TextUtils.equals(response.getStockType(), StockType.债券申购.getCode())) {
                        holder.vCheckBoxFullAmountApply.setSelected(false);
                        checkedStates.put(position, false);
                    } else {
                        holder.vCheckBoxFullAmountApply.setSelected(true);
                        checkedStates.put(position, true);
                    }
                } else {
                    if (TextUtils.equals(response.getStockType(), StockType.债券申购.getCode())) {
                        holder.vCheckBoxFullAmountApply.setSelected(true);
                        checkedStates.put(position, true);
                    } else {
                        holder.vCheckBoxFullAmountApply.setSelected(false);
                        checkedStates.put(position, false);
                    }
                }
            }

            // The listener fires only when position equals checkedStates.size() - 1. For example,
            // with entries at 0, 1 and 2, it fires when position 2 is bound.
            if (position == checkedStates.size() - 1) {
                if (listener != null) {
                    listener.onSelectionChanged(checkedStates);
                }
            }
        } else {
            // Without recalculation the row restores its saved state; SparseBooleanArray.get
            // returns false for a position that has no entry.
            holder.vCheckBoxFullAmountApply.setSelected(checkedStates.get(position));
            holder.vApplyAmount.setText(NumberFormatter.toFixedInt(response.getBuyAmount()));
            // Parsing the formatted text back keeps the buy amount equal to what the field now
            // shows.
            response.setBuyAmount(NumberParser.parseDouble(holder.vApplyAmount.getText().toString()));
            holder.vApplyAmount.clearFocus();
        }

        // The previous row's watcher is removed above, so only this row's watcher writes its
        // captured response.
        holder.amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change parses the whole text into the buy amount with no bounds check;
                // clamping happens only when the field loses focus.
                response.setBuyAmount(NumberParser.parseDouble(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.vApplyAmount.addTextChangedListener(holder.amountWatcher);

        holder.vApplyAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // For example, with range [500, 3000], typing 4000 becomes 3000 and typing 100
                // becomes 500. The watcher is attached at this point, so the explicit setBuyAmount
                // repeats what it already wrote.
                if (!hasFocus) {
                    // 失去焦点的时候,比较输入的值是否有越界
                    double amount = NumberParser.parseDouble(holder.vApplyAmount.getText().toString());

                    double miniAmount = computeAmountRange(response.getStockType(), exchangeType, lowAmount, highAmount)[0];
                    double maxAmount = computeAmountRange(response.getStockType(), exchangeType, lowAmount, highAmount)[1];

                    if (amount < miniAmount) {
                        holder.vApplyAmount.setText(NumberFormatter.toFixedInt(computeAmountRange(response.getStockType(), exchangeType, lowAmount, highAmount)[0]));
                        response.setBuyAmount(computeAmountRange(response.getStockType(), exchangeType, lowAmount, highAmount)[0]);
                    } else if (amount > maxAmount) {
                        holder.vApplyAmount.setText(NumberFormatter.toFixedInt(computeAmountRange(response.getStockType(), exchangeType, lowAmount, highAmount)[1]));
                        response.setBuyAmount(computeAmountRange(response.getStockType(), exchangeType, lowAmount, highAmount)[1]);
                    }

                }
            }
        });

        // Step size for the plus and minus buttons.
        final int buyUnit = response.getBuyUnit();

        holder.vApplyAmountPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dropping focus runs the focus-loss clamp first, so the step starts from an
                // in-range value.
                if (holder.vApplyAmount.isFocused()) {
                    holder.vApplyAmount.clearFocus();
                }
                double amount = NumberParser.parseDouble(holder.vApplyAmount.getText().toString());

                // Non-bond example: range [500, 3000], amount 2900, unit 500 gives 3400, which is
                // capped to 3000.
                double changedAmount = increaseAmount(response.getStockType(), amount, buyUnit, exchangeType, lowAmount, highAmount);
                response.setBuyAmount(changedAmount);
                holder.vApplyAmount.setText(NumberFormatter.toFixedInt(changedAmount));
            }
        });

        holder.vApplyAmountSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.vApplyAmount.isFocused()) {
                    holder.vApplyAmount.clearFocus();
                }
                double amount = NumberParser.parseDouble(holder.vApplyAmount.getText().toString());
                // Non-bond example: range [500, 3000], amount 600, unit 500 gives 100, which is
                // raised to 500.
                double changedAmount = decreaseAmount(response.getStockType(), amount, buyUnit, exchangeType, lowAmount, highAmount);
                response.setBuyAmount(changedAmount);
                holder.vApplyAmount.setText(NumberFormatter.toFixedInt(changedAmount));
            }
        });

        holder.vBtnTopPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.vApplyAmount.isFocused()) {
                    holder.vApplyAmount.clearFocus();
                }
                // Uses the same exchange type as the rest of the row, including the kcb override.
                // The model is updated only through the text watcher.
                double amount = computeAmountRange(response.getStockType(), exchangeType, lowAmount, highAmount)[1];
                holder.vApplyAmount.setText(NumberFormatter.toFixedInt(amount));
            }
        });

        holder.vCheckBoxFullAmountApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the entry for the position captured at bind time and reports the whole
                // array on every click.
                boolean checked = checkedStates.get(position);
                holder.vCheckBoxFullAmountApply.setSelected(!checked);
                checkedStates.put(position, !checked);
                if (listener != null) {
                    listener.onSelectionChanged(checkedStates);
                }
            }
        });
    }

    /**
     * Zero means no value was supplied, so the market value stored under the given key is used
     * instead.
     */
    private double getAmountOrDefault(String securityType, double amount) {
        if (amount == 0) {
            return marketPrices.get(securityType);
        }
        return amount;
    }

    /**
     * 根据传入的隶属市场和市值,以及最小申购张数 和 最大申购数量,计算出可申购数量的范围。
     */
    private double[] computeAmountRange(String securityType, String marketName, double minAmount, double maxAmount) {
        // Both slots start at 0, so a range that no branch below fills stays [0, 0].
        double[] amountRange = new double[2];
        if (TextUtils.equals(securityType, StockType.债券申购.getCode())) {
            // 1. 债券申购直接使用最小申购张数和最大申购张数
            amountRange[0] = minAmount;
            amountRange[1] = maxAmount;
        } else {
            // Non-bond example with minimum 500 and maximum 10000: market value 300 gives [0, 0],
            // 3000 gives [500, 3000], and 20000 gives [500, 10000].
            if (marketPrices.get(marketName) == 0 || marketPrices.get(marketName) < minAmount) {
                // 1. 市值为0或者小于最小申购张数
                amountRange[0] = 0;
                amountRange[1] = 0;
            } else if (minAmount <= marketPrices.get(marketName) && maxAmount >= marketPrices.get(marketName)) {
                // 2. 最小申购张数 <= 市值 <= 最大申购张数
                amountRange[0] = minAmount;
                amountRange[1] = marketPrices.get(marketName);
            } else if (marketPrices.get(marketName) >= maxAmount) {
                // 3. 市值 >= 最大申购张数
                amountRange[0] = minAmount;
                amountRange[1] = maxAmount;
            }
        }
        return amountRange;
    }

    /**
     * 增加数量
     */
    private double increaseAmount(String securityType, double amount, int adjustUnit, String marketName, double minAmount, double maxAmount) {
        // Bonds step up and cap at the maximum without consulting marketPrices; for example,
        // amount 10, unit 10, maximum 1000 gives 20. Other types cap at the computed range's upper
        // bound.
        double changedAmount = 0;
        if (TextUtils.equals(securityType, StockType.债券申购.getCode())) {
            changedAmount = amount + adjustUnit;
            if (changedAmount >= maxAmount) {
                changedAmount = maxAmount;
            }
        } else {
            double[] amountRange = computeAmountRange(securityType, marketName, minAmount, maxAmount);

            if ((amount + adjustUnit) >= amountRange[1]) {
                changedAmount = amountRange[1];
            } else {
                changedAmount = amount + adjustUnit;
            }
        }
        return changedAmount;
    }

    /**
     * 减少数量
     */
    private double decreaseAmount(String securityType, double amount, int adjustUnit, String marketName, double minAmount, double maxAmount) {
        // Bonds step down and floor at the minimum; for example, amount 20, unit 10, minimum 10
        // gives 10. Other types floor at the computed range's lower bound, which can be 0.
        double changedAmount = 0;
        if (TextUtils.equals(securityType, StockType.债券申购.getCode())) {
            changedAmount = amount - adjustUnit;
            if (changedAmount <= minAmount) {
                changedAmount = minAmount;
            }
        } else {
            double[] amountRange = computeAmountRange(securityType, marketName, minAmount, maxAmount);

            if ((amount - adjustUnit) <= amountRange[0]) {
                changedAmount = amountRange[0];
            } else {
                changedAmount = amount - adjustUnit;
            }
        }
        return changedAmount;
    }

    /**
     * Suffix for the quantity labels: bond rows get one unit, every other type gets the other.
     */
    private String getStockUnit(String securityType) {
        return TextUtils.equals(securityType, StockType.债券申购.getCode()) ? "张" : "股";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_stock_newstockapply;
    }

    /**
     * Views are filled in by ButterKnife in the constructor, through the generated binding class.
     */
    public class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.vLayout)
        ConstraintLayout vLayout;
        @BindView(R.id.vCheckBoxFullAmountApply)
        ImageView vCheckBoxFullAmountApply;
        @BindView(R.id.vStockTypeLabel)
        TextView vStockTypeLabel;
        @BindView(R.id.vStockName)
        TextView vStockName;
        @BindView(R.id.vStockCode)
        TextView vStockCode;
        @BindView(R.id.vApplyLowAmount)
        TextView vApplyLowAmount;
        @BindView(R.id.vApplyMostAmount)
        TextView vApplyMostAmount;
        @BindView(R.id.vImageViewArrowRight)
        ImageView vImageViewArrowRight;
        @BindView(R.id.vNewStockApplyPrice)
        TextView vNewStockApplyPrice;
        @BindView(R.id.vApplyAmountSub)
        ImageView vApplyAmountSub;
        @BindView(R.id.vApplyAmount)
        EditText vApplyAmount;
        @BindView(R.id.vApplyAmountPlus)
        ImageView vApplyAmountPlus;
        @BindView(R.id.vBtnTopPurchase)
        TextView vBtnTopPurchase;

        @BindView(R.id.vMarketLabel)
        TextView vMarketLabel;

        /**
         * The watcher attached by the latest bind, kept so that the next bind can detach it before
         * changing the text.
         */
        TextWatcher amountWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Zero means the value is absent; for example, a minimum of 0 with a buy unit of 100 gives
     * 100.
     */
    private double valueOrDefault(double value, int defaultValue) {
        if (value == 0) {
            return defaultValue;
        }
        return value;
    }

    /**
     * Receives the cell's own checkedStates instance, holding all selections keyed by position.
     */
    public interface SelectionListener {
        void onSelectionChanged(SparseBooleanArray positionArray);
    }
}
