package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for ConvenientBanner's CBViewHolderCreator (com.bigkoo.convenientbanner, not served):
 * makes one page holder for each page of the banner.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
