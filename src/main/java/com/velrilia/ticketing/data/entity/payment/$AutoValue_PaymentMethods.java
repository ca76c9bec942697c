/*
 * Bundles lists of cards and credits accounts with a flag for an invoice account, and supplies
 * value equality, hashing and toString over all three. No argument is null-checked, so either list
 * may be null. equals and hashCode treat a null list as matching only another null list.
 */
package com.velrilia.ticketing.data.entity.payment;

import java.util.List;

abstract class $AutoValue_PaymentMethods extends PaymentMethods {

  private final List<Card> paymentCards;
  private final List<CreditsAccount> creditsAccounts;
  private final boolean hasInvoiceAccount;

  $AutoValue_PaymentMethods(
      List<Card> paymentCards,
      List<CreditsAccount> creditsAccounts,
      boolean hasInvoiceAccount) {
    this.paymentCards = paymentCards;
    this.creditsAccounts = creditsAccounts;
    this.hasInvoiceAccount = hasInvoiceAccount;
  }

  @Override
  public List<Card> paymentCards() {
    return paymentCards;
  }

  @Override
  public List<CreditsAccount> creditsAccounts() {
    return creditsAccounts;
  }

  @Override
  public boolean hasInvoiceAccount() {
    return hasInvoiceAccount;
  }

  @Override
  public String toString() {
    return "PaymentMethods{"
        + "paymentCards=" + paymentCards
        + ", creditsAccounts=" + creditsAccounts
        + ", hasInvoiceAccount=" + hasInvoiceAccount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PaymentMethods) {
      PaymentMethods that = (PaymentMethods) o;
      // List equality is element by element and in order, so the same cards in a different order
      // make two PaymentMethods unequal.
      return ((this.paymentCards == null) ? (that.paymentCards() == null) : this.paymentCards.equals(that.paymentCards()))
          && ((this.creditsAccounts == null) ? (that.creditsAccounts() == null) : this.creditsAccounts.equals(that.creditsAccounts()))
          && (this.hasInvoiceAccount == that.hasInvoiceAccount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (paymentCards == null) ? 0 : this.paymentCards.hashCode();
    h *= 1000003;
    h ^= (creditsAccounts == null) ? 0 : this.creditsAccounts.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
    h ^= hasInvoiceAccount ? 1231 : 1237;
    return h;
  }

}
