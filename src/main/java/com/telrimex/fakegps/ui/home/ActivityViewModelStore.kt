package com.telrimex.fakegps.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * ViewModelStore function backed by the hosting Activity.
 */
class ActivityViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Activity scope lets sibling fragments share ViewModels that outlive this fragment.
        return fragment.requireActivity().viewModelStore
    }
}
