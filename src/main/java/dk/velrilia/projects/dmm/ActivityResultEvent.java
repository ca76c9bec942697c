/*
 * Immutable ActivityResult value holding a result code, a request code and an optional Intent,
 * with equality and hashing based on those three values.
 */
package dk.velrilia.projects.dmm;

import android.content.Intent;

final class ActivityResultEvent extends ActivityResult {
  private final int resultCode;
  private final int requestCode;
  private final Intent data;

  ActivityResultEvent(final int resultCode, final int requestCode, final Intent data) {
    this.resultCode = resultCode;
    this.requestCode = requestCode;
    this.data = data;
  }

  @Override public int getResultCode() {
    return resultCode;
  }

  @Override public int getRequestCode() {
    return requestCode;
  }

  @Override public Intent getData() {
    return data;
  }

  /**
   * Equal to any ActivityResult, not only this class, whose two codes match and whose data is
   * equal or both null; the null branch keeps a null Intent from throwing.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ActivityResult) {
      ActivityResult that = (ActivityResult) o;
      return (this.resultCode == that.getResultCode())
          && (this.requestCode == that.getRequestCode())
          && ((this.data == null) ? (that.getData() == null) : this.data.equals(that.getData()));
    }
    return false;
  }

  /**
   * Folds each field in by multiplying by 1000003 and then XOR-ing, so equal values hash alike;
   * from 1 with resultCode 5, the first fold gives 1000003 ^ 5 = 1000006, and null data adds 0.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.resultCode;
    h *= 1000003;
    h ^= this.requestCode;
    h *= 1000003;
    h ^= (data == null) ? 0 : this.data.hashCode();
    return h;
  }

  @Override public String toString() {
    return "ActivityResultEvent{"
        + "resultCode=" + resultCode + ", "
        + "requestCode=" + requestCode + ", "
        + "data=" + data
        + "}";
  }

}
