/*
 * Holds a list of items for a RecyclerView and reports its size as the item count. On bind, it
 * attaches tap and long-press handlers and then asks the view holder to draw itself through
 * fillView(position). Both gestures pass through a shared 500 ms throttle before they reach
 * mItemClickListener and a logging hook. Subclasses only have to supply onCreateViewHolder.
 */
package com.ry.cdpf.teacher.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.ry.cdpf.teacher.ui.viewholder.CommonViewHolder

abstract class CommonRecyclerAdapter<Data, VH : CommonViewHolder>(val context: Context)
    : RecyclerView.Adapter<VH>() {

    val TAG = javaClass.simpleName

    /**
     * This is the window, in milliseconds, after a handled gesture during which the next gesture
     * is dropped.
     */
    private val quickClickInterval = 500

    /**
     * This holds the time of the last handled tap or long press. It starts at 0, so the first
     * gesture always passes the throttle.
     */
    private var mClickItemTime: Long = 0

    protected var mNeedIntervalController: ItemClickNeedIntervalController = ItemClickNeedIntervalController()

    protected var mLayoutInflater: LayoutInflater = LayoutInflater.from(context)

    var mData: ArrayList<Data> = ArrayList()
        set(data) {
            if (data.isEmpty()) {
                mData.clear()
            } else {
                field = ArrayList(data)
            }
            notifyDataSetChanged()
        }

    /**
     * Unlike remove and clear, this does not notify the view, so callers must refresh it
     * themselves; setItem behaves the same way.
     */
    fun add(data: Data) {
        mData.add(data)
    }

    fun remove(index: Int) {
        mData.removeAt(index)
        notifyDataSetChanged()
    }

    fun clear() {
        mData.clear()
        notifyDataSetChanged()
    }

    fun setItem(position: Int, data: Data) {
        mData[position] = data
    }

    /**
     * The return type allows null, but an index outside 0 until size throws instead of returning
     * null.
     */
    fun getItem(position: Int): Data? {

        return mData[position]
    }

    var mItemClickListener: CommonRecyclerAdapter.ItemClickListener? = null

    interface ItemClickListener {
        fun onItemClick(position: Int, view: View)

        fun onItemLongClick(position: Int, view: View)
    }

    private fun itemClick(position: Int, view: View) {
        // For example, a tap 300 ms after the last handled gesture is dropped, while one at 600 ms
        // goes through and resets the timestamp.
        if (mNeedIntervalController.mItemIntervalSwitchOn
                && System.currentTimeMillis() - mClickItemTime <= quickClickInterval) {
            return
        }
        mItemClickListener?.onItemClick(position, view)
        onClickItem(position)
        mClickItemTime = System.currentTimeMillis()
    }

    private fun itemLongClick(position: Int, itemView: View) {
        if (mNeedIntervalController.mItemIntervalSwitchOn
                && System.currentTimeMillis() - mClickItemTime <= quickClickInterval) {
            return
        }
        mItemClickListener?.onItemLongClick(position, itemView)
        onLongClickItem(position)
        mClickItemTime = System.currentTimeMillis()
    }

    @CallSuper
    protected fun onClickItem(position: Int) {
        Log.i(TAG, "点击了位置" + position)
    }

    @CallSuper
    protected fun onLongClickItem(position: Int) {
        Log.i(TAG, "长按了位置" + position)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // The position is captured at bind time, so the handler reports that index until the row
        // is bound again.
        holder.itemView.setOnClickListener { itemClick(position, holder.itemView) }
        holder.itemView.setOnLongClickListener {
            itemLongClick(position, holder.itemView)
            // Returning false leaves the long press unconsumed, so the view may also deliver a
            // tap, which the throttle drops if it comes within 500 ms.
            false
        }
        holder.fillView(position)
    }

    /**
     * Subclasses turn the throttle off by setting mItemIntervalSwitchOn to false.
     */
    protected class ItemClickNeedIntervalController {
        internal var mItemIntervalSwitchOn = true
    }
}
