/*
 * Value holder behind ProductPeriodLimit: a required weekday string and a from and to time of day
 * as longs, all compared and hashed by value.
 */
package com.velrilia.ticketing.data.entity.product;

abstract class $$AutoValue_ProductPeriodLimit extends ProductPeriodLimit {

  private final String weekday;
  private final long fromTimeOfDay;
  private final long toTimeOfDay;

  $$AutoValue_ProductPeriodLimit(
      String weekday,
      long fromTimeOfDay,
      long toTimeOfDay) {
    if (weekday == null) {
      throw new NullPointerException("Null weekday");
    }
    this.weekday = weekday;
    // Both times are stored as passed, with no range check and no check that from is before to.
    this.fromTimeOfDay = fromTimeOfDay;
    this.toTimeOfDay = toTimeOfDay;
  }

  @Override
  public String weekday() {
    return weekday;
  }

  @Override
  public long fromTimeOfDay() {
    return fromTimeOfDay;
  }

  @Override
  public long toTimeOfDay() {
    return toTimeOfDay;
  }

  @Override
  public String toString() {
    return "ProductPeriodLimit{"
        + "weekday=" + weekday + ", "
        + "fromTimeOfDay=" + fromTimeOfDay + ", "
        + "toTimeOfDay=" + toTimeOfDay
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProductPeriodLimit) {
      ProductPeriodLimit that = (ProductPeriodLimit) o;
      return (this.weekday.equals(that.weekday()))
          && (this.fromTimeOfDay == that.fromTimeOfDay())
          && (this.toTimeOfDay == that.toTimeOfDay());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= weekday.hashCode();
    h *= 1000003;
    // A long is folded into an int as its high 32 bits XOR its low 32 bits. For example, 3600000
    // hashes to 3600000 and -1 hashes to 0.
    h ^= (int) ((fromTimeOfDay >>> 32) ^ fromTimeOfDay);
    h *= 1000003;
    h ^= (int) ((toTimeOfDay >>> 32) ^ toTimeOfDay);
    return h;
  }

}
