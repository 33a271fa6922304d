/*
 * Holds one pending transaction: the outer object wraps a single nested bean, and the bean carries
 * an amount, a client token, an id, a paid flag and two plan ids behind plain accessors. Nothing
 * is validated or computed; values are stored and returned exactly as set.
 */
package com.soltelin.gaffl.payment.model;

public class PendingResponse {
    /**
     * Null until setTransaction runs or a mapper fills it, so getTransaction can return null.
     */
    private TransactionBean transaction;

    public TransactionBean getTransaction() {
        return transaction;
    }

    public static class TransactionBean {
        /**
         * A double, so an amount such as 0.1 is held as the nearest binary value, not exactly.
         */
        private double amount_in_usd;
        private String client_token;
        private int id;
        private boolean paid;
        private int plan_id;
        private int pricing_plan_id;

        public double getAmount_in_usd() {
            return amount_in_usd;
        }

        public void setAmount_in_usd(double amount_in_usd) {
            this.amount_in_usd = amount_in_usd;
        }

        public String getClient_token() {
            return client_token;
        }

        public void setClient_token(String client_token) {
            this.client_token = client_token;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isPaid() {
            return paid;
        }

        public void setPaid(boolean paid) {
            this.paid = paid;
        }

        public int getPlan_id() {
            return plan_id;
        }

        public void setPlan_id(int plan_id) {
            this.plan_id = plan_id;
        }

        public int getPricing_plan_id() {
            return pricing_plan_id;
        }

        public void setPricing_plan_id(int pricing_plan_id) {
            this.pricing_plan_id = pricing_plan_id;
        }
    }

    public void setTransaction(TransactionBean transaction) {
        this.transaction = transaction;
    }
}
