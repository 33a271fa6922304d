/*
 * Empty abstract class with no members; it adds only a type.
 */
package com.soltelin.gaffl.payment.view;

abstract public class PaymentViewContract {
}
