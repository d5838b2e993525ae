/*
 * Reports which onboarding step's button was pressed by invoking the adapter's onNextListener with
 * the position captured when the row was bound.
 */
package app.ui.adapters;

import android.view.View;

public final class OnboardingClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        this.adapter.onNextListener.invoke(this.position);
    }

    public final OnboardingAdapter adapter;
    public final int position;

    public OnboardingClickListener(OnboardingAdapter adapter, OnboardingViewHolder holder, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
