/*
 * Shows a full-screen, searchable list of countries for picking a phone code. On creation it gets
 * the activity-scoped SdkAuthViewModel, observes its countries, and asks it to fetch the login
 * config. Each time countries arrive, the list and its adapter are rebuilt. The toolbar search
 * view filters that cached list by name. Tapping a row passes the PhoneCode to the view model and
 * closes the dialog. The listener must be set before any countries arrive, because setCountries
 * hands it to each new adapter.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.DialogCountrySelectorTakeoverBinding

class CountrySelectorTakeoverDialogFragment : AppCompatDialogFragment() {

    /**
     * Assigned in onCreateView before the countries observer is registered, so every adapter built
     * in setCountries receives an initialized listener.
     */
    private lateinit var listener: OnCountrySelectedListener
    private var adapter: CountryAdapter? = null
    private var viewModel: SdkAuthViewModel? = null
    /**
     * Holds the full, unfiltered rows. setCountries rebuilds it in place, and the search listener
     * filters it or restores it when the query is cleared.
     */
    private var phoneCodeList: MutableList<PhoneCodeListWrapper> = mutableListOf()

    override fun onStart() {
        super.onStart()
        // The window is stretched to fill the screen so the picker takes over the display instead
        // of floating as a small dialog.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogCountrySelectorTakeoverBinding.inflate(inflater, container)
        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)
        // Null when newInstance was called without an id, in which case no row is marked as the
        // current location.
        val currentLocationId = arguments?.getString(ARG_CURRENT_LOCATION_ID)
        listener = object : OnCountrySelectedListener {
            override fun onCountrySelected(phoneCode: PhoneCode) {
                Log.d(TAG, "onCountrySelected: $phoneCode")
                viewModel?.handleCountryCodeSelected(phoneCode)
                dismiss()
            }
        }
        activity?.let {
            viewModel = ViewModelProvider(it, SdkAuthViewModelFactory()).get(SdkAuthViewModel::class.java)
        }
        // Every emission rebuilds the whole list and replaces the adapter, so a repeated fetch
        // refreshes the screen rather than appending to it.
        viewModel?.countries?.observe(this, Observer { countries -> setCountries(recyclerView, currentLocationId, countries) })
        viewModel?.fetchLoginConfig()

        initToolBar(binding)
        return binding.root
    }

    /**
     * Countries missing a code, a prefix or a name value are skipped. The current-location flag
     * compares codes without regard to case, so code "US" with currentLocationId "us" is marked
     * current.
     */
    private fun setCountries(recyclerView: RecyclerView, currentLocationId: String?, countries: List<NgpLoginConfigurationResponse.Countries>) {
        // Cleared first so that a second emission does not duplicate rows.
        phoneCodeList.clear()
        countries.map{ country ->
            country.code?.let { code ->
                country.phoneCodePrefix?.let { prefix ->
                    country.name?.value?.let { name ->
                        phoneCodeList.add(
                            PhoneCodeListWrapper(
                                PhoneCode(code, prefix, name),
                                country.code.equals(currentLocationId, true)
                            )
                        )
                    }
                }
            }
        }
        // A new adapter is built each time, so later searches filter the freshly loaded list.
        adapter = CountryAdapter(listener, phoneCodeList)
        recyclerView.adapter = adapter
    }

    fun initToolBar(binding: DialogCountrySelectorTakeoverBinding) {
        val toolbar = binding.toolbar
        toolbar?.setNavigationOnClickListener { v -> dismiss() }
        toolbar?.inflateMenu(R.menu.toolbar_search_menu)
        val searchItem = toolbar?.menu?.findItem(R.id.search)
        searchItem?.let { searchMenuItem ->
            with(searchMenuItem.actionView as SearchView?) {
                this?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?) = false
                    // Matches names by case-insensitive prefix: "uni" keeps "United Kingdom" and
                    // "United States" but drops "Tunisia". A null or empty query puts back the
                    // full list.
                    override fun onQueryTextChange(keyword: String?): Boolean {
                        if (!TextUtils.isEmpty(keyword)) {
                            val phoneCodeQueryList: List<PhoneCodeListWrapper> = phoneCodeList.filter {
                                it.phoneCode.name.startsWith(keyword as String, true)
                            }
                            adapter?.swapData(phoneCodeQueryList)
                        } else {
                            adapter?.swapData(phoneCodeList)
                        }

                        return false
                    }
                })
                this?.queryHint = getString(R.string.search)
                // Expanded and focused right away, so the user can type without first tapping the
                // search icon.
                this?.isIconified = false
                this?.requestFocusFromTouch()
                // Returning true consumes the close event, so the menu item collapses instead of
                // the SearchView running its default close behavior.
                this?.setOnCloseListener { collapseSearchView(searchMenuItem) }
            }
        }
    }

    private fun collapseSearchView(searchMenuItem: MenuItem?): Boolean {
        searchMenuItem?.collapseActionView()
        return true
    }

    interface OnCountrySelectedListener {
        fun onCountrySelected(phoneCode: PhoneCode)
    }

    companion object {
        const val ARG_CURRENT_LOCATION_ID = "currentLocationId"
        const val TAG = "CountrySelectorTakeoverDialogFragment"

        @JvmStatic
        fun newInstance(currentLocationCountryId: String? = null): CountrySelectorTakeoverDialogFragment {
            return CountrySelectorTakeoverDialogFragment().apply {
                setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog)
                arguments = bundleOf(
                    ARG_CURRENT_LOCATION_ID to currentLocationCountryId
                )
            }
        }
    }
}
