/*
 * Immutable request holding an optional old password and a required new password. It is compared
 * field by field against any ChangePassword and hashed in declaration order.
 */
package com.velrilia.ticketing.data.api.dto;

abstract class $AutoValue_ChangePassword extends ChangePassword {

  private final String oldPassword;
  private final String newPassword;

  $AutoValue_ChangePassword(
      String oldPassword,
      String newPassword) {
    // oldPassword may be null; this is how ChangePassword.create builds a request without an old
    // password.
    this.oldPassword = oldPassword;
    if (newPassword == null) {
      throw new NullPointerException("Null newPassword");
    }
    this.newPassword = newPassword;
  }

  @Override
  String oldPassword() {
    return oldPassword;
  }

  @Override
  String newPassword() {
    return newPassword;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChangePassword) {
      ChangePassword that = (ChangePassword) o;
      // Two null old passwords count as equal, while a null on one side only makes the objects
      // unequal.
      return ((oldPassword == null) ? (that.oldPassword() == null) : oldPassword.equals(that.oldPassword()))
          && (this.newPassword.equals(that.newPassword()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (oldPassword == null) ? 0 : this.oldPassword.hashCode();
    h *= 1000003;
    h ^= this.newPassword.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ChangePassword{"
        + "oldPassword=" + oldPassword + ", "
        + "newPassword=" + newPassword
        + "}";
  }

}
