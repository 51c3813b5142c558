/*
 * List adapter that shows each name in Android's one-line list item and puts the icon at the same
 * index to its left.
 */
package com.telrimex.fakegps.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class MenuAdapter(context: Context, names: Array<String>, private val icons: Array<Int>) :
    ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as TextView).apply {
            // icons must be at least as long as names, or this throws an index error.
            setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0)
        }
}
