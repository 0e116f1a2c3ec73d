/*
 * Builds spinner rows from BankAccQryResponse entries, each showing the bank name above a masked
 * bankAccount value. This uses the same item layout and masking as the BankInfo adapter. Ids are
 * positions, and rows are read straight from the list by index.
 */
package com.gartalix.gwms_client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.my.BankAccQryResponse

class BankTransferSpinnerAdapterNew(private var list: List<BankAccQryResponse>, private var context: Context) : BaseAdapter() {
    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        // Every call inflates a new item view with a null root and ignores convertView.
        val view = LayoutInflater.from(context).inflate(R.layout.bank_transfer_spinner_item, null)
        view?.run {
            val bankNameView = findViewById(R.id.bank_name) as TextView
            val bankAcctIdView = findViewById(R.id.bank_acctid) as TextView
            bankNameView.text = list[position].bankName
            bankAcctIdView.text = run {
                // A null bankAccount becomes empty text, which then passes through the masking
                // check unchanged.
                var bankAcct = list[position].bankAccount ?: ""
                // Values of 8 or more characters show their first four characters, two masked
                // groups, and their last four. For example, "1234567890" becomes "1234 **** ****
                // 7890". Anything shorter is displayed as is.
                if (bankAcct.isNotBlank() && bankAcct.length >= 8) {
                    bankAcct = "${bankAcct.substring(0, 4)} **** **** ${bankAcct.substring(bankAcct.length - 4, bankAcct.length)}"
                }
                bankAcct

            }
        }
        return view
    }
}
