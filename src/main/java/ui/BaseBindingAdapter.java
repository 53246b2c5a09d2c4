/*
 * Base RecyclerView adapter with one data-binding layout for every row, whatever the view type:
 * onCreateViewHolder inflates getLayoutId and runs setupItemView once per new holder, and
 * onBindViewHolder reads items at the position and calls bindItem then bindListeners on each bind.
 * A concrete subclass must still supply getItemCount.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A list adapter whose items are bound through the binding of getLayoutId.
 */
public abstract class BaseBindingAdapter extends RecyclerView.Adapter<BaseBindingAdapter.BindingHolder> {
    public Context context;
    public final ArrayList<Object> items = new ArrayList<>();

    public abstract int getLayoutId();

    public abstract void setupItemView(ViewDataBinding binding);

    public abstract void bindItem(ViewDataBinding binding, Object item, int position);

    public abstract void bindListeners(ViewDataBinding binding, Object item, int position);

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Taken from the parent on each create, so context stays null until the first row is
        // inflated.
        context = parent.getContext();
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), parent, false);
        setupItemView(binding);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        // Positions index items directly, so items must hold what the adapter last reported to the
        // RecyclerView.
        Object item = items.get(position);
        bindItem(holder.binding, item, position);
        bindListeners(holder.binding, item, position);
    }

    public static final class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
