/*
 * Declares an empty ViewModel with no state or methods of its own.
 */
package com.telrimex.fakegps.viewmodels

import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel()
