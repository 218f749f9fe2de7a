/*
 * Feeds a RecyclerView of country phone codes. Entries flagged as the current location come first,
 * and the rest follow alphabetically by name. Data arrives through the constructor or swapData,
 * and both sort before storing. Each bound row shows the name and code, highlights
 * current-location rows, and forwards taps to the optional listener.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.CurrentLocationBinding

class CountryAdapter(
    private val listener: CountrySelectorTakeoverDialogFragment.OnCountrySelectedListener?,
    listData: List<PhoneCodeListWrapper>?
) : RecyclerView.Adapter<CountryAdapter.ViewHolder>() {

    private var items: List<PhoneCodeListWrapper>? = sortData(listData)

    fun sortData(list: List<PhoneCodeListWrapper>?): List<PhoneCodeListWrapper>? {
        // check null
        if(list == null) {
            return null
        }

        // Descending on the boolean puts true before false, and ties order by name with a null
        // name first. For example, Spain, Canada (current), Austria sorts to Canada, Austria,
        // Spain.
        return list.sortedWith(compareByDescending<PhoneCodeListWrapper> { it.currentLocation }
            .thenBy { it.phoneCode?.name })
    }

    fun swapData(newData: List<PhoneCodeListWrapper>?) {
        items = sortData(newData)
        // Resorting can move any row, so every row is marked changed and rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_country_selector_takeover, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        val item = items?.get(position)
        if (item?.phoneCode != null) {
            val name = item.phoneCode!!.name
            val code = item.phoneCode!!.code
            val context = viewHolder.itemView.context
            val result = context?.getString(R.string.country_name_and_phone_code, name, code)
            viewHolder.textView.text = result
            viewHolder.itemView.setOnClickListener { v -> selectCountry(item, v) }

            // Both branches set the label and the background, so a recycled row never keeps
            // another row's highlight.
            if (item.currentLocation) {
                viewHolder.currentLocationLabel.visibility = View.VISIBLE
                viewHolder.itemView.setBackgroundResource(R.drawable.selected_country_background)
            } else {
                viewHolder.currentLocationLabel.visibility = View.GONE
                viewHolder.itemView.background = null
            }
        }
    }

    private fun selectCountry(item: PhoneCodeListWrapper, v: View) {
        // With a null listener a tap does nothing, and the clicked view is never used.
        if (listener != null) listener.onCountrySelected(item.phoneCode)
    }

    override fun getItemCount(): Int {
        // A null list from sortData counts as empty.
        if(items == null) return 0
        else return items!!.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: CurrentLocationBinding = CurrentLocationBinding.bind(itemView)

        val textView: TextView = binding.text
        val currentLocationLabel: TextView = binding.currentLocationLabel
    }
}
