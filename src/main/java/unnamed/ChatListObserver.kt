package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.delete.R
import com.example.delete.ui.activity.ChattingListActivity
import com.example.delete.ui.adapter.ChattingListAdapter
import g.q.s

class ChatListObserver<T>(private val mode: Int, private val activity: Any) : s<T> {

    /**
     * Each non-null value rebuilds the adapter and layout from scratch and scrolls to the last
     * item. A null value is ignored for modes 0 and 1.
     */
    override fun a(it: T) {
        // Only modes 0 and 1 are handled. Any other mode throws NullPointerException on every
        // update.
        when (mode) {
           in 0..1      -> it?.let {
                (activity as ChattingListActivity).mAdapter = ChattingListAdapter(activity, it as List<*>)
                activity.findViewById<RecyclerView>(R.id.rvChatList).run {
                    layoutManager = LinearLayoutManager(activity as ChattingListActivity)
                    adapter = activity.mAdapter
                    (adapter as ChattingListAdapter).notifyDataSetChanged()
                    // Scrolls to the last entry so the newest item in the list is shown.
                    scrollToPosition(it.size - 1)


                }
            }
            else -> throw NullPointerException()
        }
    }
}
