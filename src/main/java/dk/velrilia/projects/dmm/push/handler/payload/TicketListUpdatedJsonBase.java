/*
 * Stores the ticketSequence and bases toString, equals and hashCode on it.
 */
package dk.velrilia.projects.dmm.push.handler.payload;

abstract class TicketListUpdatedJsonBase extends TicketListUpdatedJson {

  TicketListUpdatedJsonBase(long ticketSequence) {
    this.ticketSequence = ticketSequence;
  }

  @Override public long getTicketSequence() {
    return this.ticketSequence;
  }

  private final long ticketSequence;

  @Override public String toString() {
    return "TicketListUpdatedJson{"
         + "ticketSequence=" + ticketSequence
         + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equal to any TicketListUpdatedJson with the same ticketSequence, whatever its concrete
    // class.
    if (o instanceof TicketListUpdatedJson) {
      TicketListUpdatedJson that = (TicketListUpdatedJson) o;
      return (this.ticketSequence == that.getTicketSequence());
    }
    return false;
  }

  /**
   * For sequence 5 the folded long is 5, so h is 1000003 ^ 5 = 1000006; the compound ^= keeps only
   * the low 32 bits of the long.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (this.ticketSequence >>> 32) ^ this.ticketSequence;
    return h;
  }

}
