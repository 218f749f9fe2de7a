/*
 * Builds a three-page ViewPager2 in which the page index decides which of back, next and done are
 * visible. Every way of changing page (buttons, swipe, tabs) reaches onPageSelected, so
 * updateButtons stays in step with the pager. The binding lives only between onCreateView and
 * onDestroyView.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.netflix.nfgsdk.databinding.InterstitialViewpagerLayoutBinding

/**
 * What a game handle is for, in three cards (handle, leaderboards, friends) that the user pages
 * through with back/next, or swipes; done or close leaves.
 */
class InterstitialDialogFragment : AppCompatDialogFragment() {
    private var binding: InterstitialViewpagerLayoutBinding? = null

    /** The dialog window wraps its content unless sized; the cards fill the screen and scroll inside. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = InterstitialViewpagerLayoutBinding.inflate(inflater, container)
        this.binding = binding
        val pager = binding.interstitialPager
        pager.adapter = object : FragmentStateAdapter(this) {
            // Must agree with the when branches and with index 2 as the last page in
            // updateButtons; a fourth page needs all three changed.
            override fun getItemCount() = 3
            // Any position above 1 gives the social card.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> InterstitialHandleCardFragment()
                1 -> InterstitialLeaderboardCardFragment()
                else -> InterstitialSocialCardFragment()
            }
        }
        // The empty configure lambda leaves the tabs without text, so the tab row only marks the
        // current page.
        TabLayoutMediator(binding.interstitialTabLayout, pager) { _, _ -> }.attach()
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = updateButtons(position)
        })
        // Back is hidden on page 0 and next on page 2, so neither can be tapped past the ends.
        binding.backButton.setOnClickListener { pager.currentItem = pager.currentItem - 1 }
        binding.nextButton.setOnClickListener { pager.currentItem = pager.currentItem + 1 }
        binding.doneButton.setOnClickListener { dismiss() }
        binding.closeButton.setOnClickListener { dismiss() }
        // Sets the starting page's buttons directly, without waiting for a page-change callback.
        updateButtons(0)
        return binding.root
    }

    private fun updateButtons(position: Int) {
        val binding = binding ?: return
        // Example: position 0 shows only next, 1 shows back and next, and 2 shows back and done.
        val last = position == 2
        binding.backButton.visibility = if (position > 0) View.VISIBLE else View.GONE
        binding.nextButton.visibility = if (last) View.GONE else View.VISIBLE
        binding.doneButton.visibility = if (last) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val TAG = "InterstitialDialogFragment_TAG"
    }
}
