package com.telrimex.fakegps.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModelProvider.Factory function backed by the hosting Activity's default factory.
 */
class ActivityViewModelFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws IllegalStateException if the fragment is detached, so invoke only while it is
        // attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
