/*
 * A small chained view helper over one root view. id() picks the view that clicked, visibility and
 * getView then act on. text looks up its own view, and request opens a NetAccess on the root's
 * context.
 */
package com.talvonex.hry.network;

import android.view.View;
import android.widget.TextView;

public class MQuery {
    private final View mRoot;
    /**
     * Only id() sets this, so clicked, visibility and getView need an id() call first.
     */
    private View mView;

    public MQuery(View root) {
        mRoot = root;
    }

    public MQuery id(int viewId) {
        mView = mRoot.findViewById(viewId);
        return this;
    }

    public MQuery clicked(View.OnClickListener listener) {
        mView.setOnClickListener(listener);
        return this;
    }

    public MQuery visibility(int visibility) {
        mView.setVisibility(visibility);
        return this;
    }

    public View getView() {
        return mView;
    }

    public MQuery text(int viewId, CharSequence text) {
        ((TextView) mRoot.findViewById(viewId)).setText(text);
        return this;
    }

    public NetAccess request() {
        return new NetAccess(mRoot.getContext());
    }
}
