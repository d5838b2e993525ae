/*
 * Observes a LiveData value and, in modes 0 and 1, treats it as a list of posts, sets a new
 * ChatAdapter on the activity, binds it to the chat RecyclerView and scrolls to the last item.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.codepundit.whatsdeletedmessages.R
import com.example.delete.ui.activity.ChattingListActivity
import app.cache.entity.PostEntity
import app.ui.adapters.ChatAdapter
import androidx.lifecycle.Observer

class ChatListObserver<T>(private val mode: Int, private val activity: Any) : Observer<T> {

    override fun onChanged(it: T) {
        // Null values skip the whole block via ?.let.
        when (mode) {
           in 0..1      -> it?.let {
                (activity as ChattingListActivity).chatListHelper = ChatAdapter(activity, it as List<PostEntity>)
                activity.findViewById<RecyclerView>(R.id.rvChatList).run {
                    layoutManager = LinearLayoutManager(activity as ChattingListActivity)
                    adapter = activity.chatListHelper
                    (adapter as ChatAdapter).notifyDataSetChanged()
                    // With five posts, this scrolls to index 4, the last item.
                    scrollToPosition(it.size - 1)


                }
            }
            else -> throw NullPointerException()
        }
    }
}
