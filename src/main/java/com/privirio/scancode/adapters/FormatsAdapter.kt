/*
 * Shows barcode formats as switch rows and reports each flip. The adapter keeps its own mutable
 * copy of the checked states. A row that is scrolled away and rebound therefore shows the latest
 * flip, even though the caller's list is unchanged. Storing the choice is left to the listener.
 */
package com.privirio.scancode.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.privirio.scancode.R
import com.privirio.scancode.ui.custom_views.SettingsButton

/**
 * One switch row per format, checked as stored; flipping one tells the FormatSelectionListener
 * that the context is.
 */
class FormatsAdapter(
    context: Context,
    private val formats: List<BarcodeFormat>,
    selectedStates: List<Boolean>
) : RecyclerView.Adapter<FormatsAdapter.ViewHolder>() {

    interface FormatSelectionListener {
        fun onFormatSelectionChanged(format: BarcodeFormat, selected: Boolean)
    }

    /**
     * The cast throws ClassCastException at construction if the context does not implement
     * FormatSelectionListener.
     */
    private val listener = context as FormatSelectionListener
    private val states = selectedStates.toMutableList()

    class ViewHolder(val button: SettingsButton) : RecyclerView.ViewHolder(button)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_supported_format, parent, false)
        return ViewHolder(view as SettingsButton)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val format = formats[position]
        holder.button.setText(format.name)
        // The listener is set before the checked state below. Anything the button reports while
        // that state is being set goes to this row's format, not to the format the recycled view
        // showed before.
        holder.button.setCheckedChangedListener { selected ->
            states[position] = selected
            listener.onFormatSelectionChanged(format, selected)
        }
        holder.button.isChecked = states[position]
    }

    override fun getItemCount(): Int = formats.size
}
