/*
 * Shows stored scans. Each row is bound through its data-binding layout with a HistoryRowItem plus
 * the stored image. setItems replaces the whole list, and the adapter never edits it. The Context
 * passed in both inflates rows and starts the details screen, so it must be one that can start
 * activities.
 */
package com.privirio.scancode.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.privirio.scancode.R
import com.privirio.scancode.binding.ItemHistoryClickableBinding
import com.privirio.scancode.dataclass.HistoryItem
import com.privirio.scancode.ui.activities.HistoryDetailsActivity
import com.privirio.scancode.ui.history.HistoryRowItem

/**
 * Rows of stored scans. Tapping a row opens HistoryDetailsActivity with the row's id and text.
 */
class HistoryAdapter(private val context: Context) : RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {
    private var items: List<HistoryItem> = emptyList()

    fun setItems(items: List<HistoryItem>) {
        this.items = items
        // Every row is redrawn, since nothing is known about which items changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemHistoryClickableBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_history_code, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.setHistoryItem(HistoryRowItem(item))
        // The image is set directly rather than through the row item; a null bitmap leaves the
        // view empty.
        holder.binding.imageView.setImageBitmap(item.image)
        holder.binding.cardView.setOnClickListener {
            val intent = Intent(context, HistoryDetailsActivity::class.java)
            intent.putExtra("id", item._id)
            intent.putExtra("code", item.text)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val binding: ItemHistoryClickableBinding) : RecyclerView.ViewHolder(binding.root)
}
