package com.wordpress.zenbemex.androidcashcounter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows each ItemsViewModel as one line reading cash, a space, then text.
 */
class CustomAdapter(private val mList: List<ItemsViewModel>, private val onClick: (Int) -> Unit, private val onLongClick: (Int) -> Unit) : RecyclerView.Adapter<CustomAdapter.ViewHolder>() {

    // create new views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // inflates the card_layout view
        // that is used to hold list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_layout, parent, false)

        // attachToRoot is false because RecyclerView attaches the view itself; parent only
        // supplies the layout params.
        return ViewHolder(view)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Holders are reused, so the text must be set on every bind.
        val item = mList[position]

        // sets the text to the textview from our ViewHolder class
        holder.textView.text = item.cash + " " + item.text

        // a tap or a long press on the line hands on its position
        holder.itemView.setOnClickListener{ onClick(position) }
        holder.itemView.setOnLongClickListener{ onLongClick(position); true }
    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }

    // Holds the text view of a list item
    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        /**
         * itemView is the base-class property for the same view passed in as ItemView.
         */
        val textView: TextView = itemView.findViewById(R.id.textView)
    }


}
