/*
 * Binds a fixed array of image files to cards that show each picture, its file name and its
 * last-modified time in the device's default date-time style. The adapter never changes the array.
 * A click hands the row position and its File to the GeneratedItemListener, which decides what to
 * open or delete.
 */
package com.privirio.scancode.adapters

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.privirio.scancode.R
import com.privirio.scancode.binding.ItemHistoryBinding
import java.io.File
import java.text.DateFormat
import java.util.Date

/**
 * Rows of saved code images: the image, the file name and the time it was saved. A tap on the row
 * and on its delete icon go to the listener.
 */
class GeneratedAdapter(
    private val listener: GeneratedItemListener,
    private val files: Array<File>
) : RecyclerView.Adapter<GeneratedAdapter.ViewHolder>() {

    interface GeneratedItemListener {
        fun onItemClick(position: Int, item: File)

        fun onItemDelete(position: Int, item: File)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemHistoryBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_generated_code, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = files[position]
        // decodeFile returns null for a missing or undecodable file, which leaves the ImageView
        // empty.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
        holder.name.text = file.name
        // lastModified is in milliseconds since the epoch. It is 0 when the file no longer exists,
        // and that shows as the epoch start.
        holder.time.text = DateFormat.getDateTimeInstance().format(Date(file.lastModified()))
        // The position and file are captured at bind time and handed to the listener as they were
        // then.
        holder.binding.cardView.setOnClickListener { listener.onItemClick(position, file) }
        holder.delete.setOnClickListener { listener.onItemDelete(position, file) }
    }

    override fun getItemCount(): Int = files.size

    /** The binding keeps only the card, so the other views are looked up once here. */
    class ViewHolder(val binding: ItemHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        val image: ImageView = binding.root.findViewById(R.id.item_history_image)
        val name: TextView = binding.root.findViewById(R.id.item_history_type)
        val time: TextView = binding.root.findViewById(R.id.time_stamp)
        val delete: View = binding.root.findViewById(R.id.delete_single_file)
    }
}
