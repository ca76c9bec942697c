/*
 * Stores the id and defines toString, equals and hashCode on it.
 */
package dk.velrilia.projects.dmm.push.handler.payload;

abstract class IdJsonBase extends IdJson {

  IdJsonBase(long id) {
    this.id = id;
  }

  @Override public long getId() {
    return this.id;
  }

  private final long id;

  @Override public String toString() {
    return "IdJson{"
         + "id=" + id
         + "}";
  }

  /**
   * Equal to any IdJson with the same id, whatever its concrete class.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IdJson) {
      IdJson that = (IdJson) o;
      return (this.id == that.getId());
    }
    return false;
  }

  /**
   * For id 5 the folded long is 5, so h is 1000003 ^ 5 = 1000006; the compound ^= keeps only the
   * low 32 bits of the long.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (this.id >>> 32) ^ this.id;
    return h;
  }

}
