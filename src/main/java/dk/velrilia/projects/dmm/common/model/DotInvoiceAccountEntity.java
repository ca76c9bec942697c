/*
 * Immutable DotInvoiceAccount base storing the four fields, rejecting a null for either string in
 * the constructor, and deriving equality, hashing and toString from the accessors.
 */
package dk.velrilia.projects.dmm.common.model;

import com.squareup.moshi.Json;

abstract class DotInvoiceAccountEntity extends DotInvoiceAccount {

  private final int id;
  private final int accountRef;
  private final String extInvoiceAccountRef;
  private final String createdAt;

  DotInvoiceAccountEntity(
      int id,
      int accountRef,
      String extInvoiceAccountRef,
      String createdAt) {
    this.id = id;
    this.accountRef = accountRef;
    // A throw here leaves no object behind, so every instance holds non-null strings that equals
    // and hashCode can dereference without checks.
    if (extInvoiceAccountRef == null) {
      throw new NullPointerException("Null extInvoiceAccountRef");
    }
    this.extInvoiceAccountRef = extInvoiceAccountRef;
    if (createdAt == null) {
      throw new NullPointerException("Null createdAt");
    }
    this.createdAt = createdAt;
  }

  @Override
  @Json(name = "id")
  public int id() {
    return id;
  }

  @Override
  @Json(name = "accountRef")
  public int accountRef() {
    return accountRef;
  }

  @Override
  @Json(name = "extInvoiceAccountRef")
  public String extInvoiceAccountRef() {
    return extInvoiceAccountRef;
  }

  @Override
  @Json(name = "createdAt")
  public String createdAt() {
    return createdAt;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any DotInvoiceAccount compares equal when all four fields match, whatever its concrete
    // subclass.
    if (o instanceof DotInvoiceAccount) {
      DotInvoiceAccount that = (DotInvoiceAccount) o;
      return (this.id() == that.id())
           && (this.accountRef() == that.accountRef())
           && (this.extInvoiceAccountRef().equals(that.extInvoiceAccountRef()))
           && (this.createdAt().equals(that.createdAt()));
    }
    return false;
  }

  @Override public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and then XORing, so field order matters: id
    // 1 with accountRef 2 hashes differently from id 2 with accountRef 1.
    int h = 1;
    h *= 1000003;
    h ^= id();
    h *= 1000003;
    h ^= accountRef();
    h *= 1000003;
    h ^= extInvoiceAccountRef().hashCode();
    h *= 1000003;
    h ^= createdAt().hashCode();
    return h;
  }

  @Override public String toString() {
    return "DotInvoiceAccount{"
         + "id=" + id() + ", "
         + "accountRef=" + accountRef() + ", "
         + "extInvoiceAccountRef=" + extInvoiceAccountRef() + ", "
         + "createdAt=" + createdAt()
        + "}";
  }
}
