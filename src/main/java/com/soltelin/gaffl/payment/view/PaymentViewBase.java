/*
 * Empty abstract class; subclasses inherit only its type.
 */
package com.soltelin.gaffl.payment.view;

abstract public class PaymentViewBase  {
}
