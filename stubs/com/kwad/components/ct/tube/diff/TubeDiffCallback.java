// Stand-in for the ad SDK's tube diff (not served): rows are the same when they are equal.
package com.kwad.components.ct.tube.diff;

import android.support.v7.util.DiffUtil;

public class TubeDiffCallback extends DiffUtil.ItemCallback<Object> {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}
