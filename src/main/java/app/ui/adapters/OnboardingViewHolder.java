/*
 * Bare holder for an onboarding row, and OnboardingAdapter finds its views through itemView.
 */
package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class OnboardingViewHolder extends RecyclerView.ViewHolder {

    public OnboardingViewHolder(View itemView) {
        super(itemView);
    }
}
