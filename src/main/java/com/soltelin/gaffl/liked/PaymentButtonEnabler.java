/*
 * Re-enables the fragment's payment button; onPaymentClick posts it 500 ms after disabling the
 * button.
 */
package com.soltelin.gaffl.liked;

class PaymentButtonEnabler implements Runnable {

    private final LikedFragment owner;

    PaymentButtonEnabler(LikedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.paymentButton.setEnabled(true);
    }
}
