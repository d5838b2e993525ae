/*
 * LiveData observer that forwards each emitted value, cast to a List, to MainActivity.showMessages
 * together with the stored activity.
 */
package app.ads;

import androidx.lifecycle.Observer;

import com.example.delete.ui.activity.MainActivity;

import java.util.List;

public final class MessageListObserver<T> implements Observer {

    public final MainActivity activity;

    public MessageListObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {

        // The raw cast means a value that is not a List fails here with ClassCastException.
        MainActivity.showMessages(activity, (List) obj);

    }
}
