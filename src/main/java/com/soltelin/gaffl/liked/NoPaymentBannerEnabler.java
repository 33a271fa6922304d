/*
 * Re-enables the fragment's no-payment banner; onBannerPaymentClick posts it 500 ms after
 * disabling the banner.
 */
package com.soltelin.gaffl.liked;

class NoPaymentBannerEnabler implements Runnable {

    private final LikedFragment owner;

    NoPaymentBannerEnabler(LikedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        owner.noPaymentBanner.setEnabled(true);
    }
}
