package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner's OnItemClickListener (com.bigkoo.convenientbanner, not served):
 * told the position, in the data list, of the banner page that was tapped.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
