package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the data binding runtime, which is not served: a binding holds the root view of its
 * layout, and the app's hand-written bindings find their views in it by id.
 */
public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
