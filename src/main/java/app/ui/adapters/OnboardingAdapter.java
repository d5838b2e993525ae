/*
 * Pages through three fixed onboarding images, one per position, in the order listed in the
 * constructor. Each bind sets the image for its position and wires the next button to an
 * OnboardingClickListener. That listener reports the position to onNextListener, and what happens
 * next is left to that callback.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ids.ViewIds;

import com.codepundit.whatsdeletedmessages.R;

import kotlin.jvm.functions.Function1;

public final class OnboardingAdapter extends RecyclerView.Adapter {

    public final Function1<Integer, kotlin.Unit> onNextListener;
    public final int[] stepImages;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_step, parent, false);
        return new OnboardingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OnboardingViewHolder holder = (OnboardingViewHolder) viewHolder;

        View it = holder.itemView;
        ((ImageView) it.findViewById(ViewIds.ivOnboardImage)).setImageResource(stepImages[position]);
        Button button = (Button) it.findViewById(ViewIds.btnOnboardNext);
        button.setOnClickListener(new OnboardingClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return stepImages.length;
    }

    public OnboardingAdapter(Context context, Function1<? super Integer, kotlin.Unit> listener) {
        this.onNextListener = (Function1<Integer, kotlin.Unit>) listener;
        // Adding or reordering drawables here changes both the step count and the position each
        // step reports.
        this.stepImages = new int[]{R.drawable.ic_step1, R.drawable.ic_step2, R.drawable.ic_step3};
    }

}
