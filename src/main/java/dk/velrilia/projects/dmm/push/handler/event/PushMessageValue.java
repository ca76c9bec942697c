/*
 * Immutable value behind PushMessage.create, holding a required payload type and an optional
 * payload. Equality and hashing cover both fields, so messages can be compared or used as map
 * keys.
 */
package dk.velrilia.projects.dmm.push.handler.event;

final class PushMessageValue extends PushMessage {

  private final String payloadType;

  private final String payload;

  PushMessageValue(String payloadType, String payload) {
    if (payloadType == null) {
      throw new NullPointerException("Null payloadType");
    }
    this.payloadType = payloadType;
    this.payload = payload;
  }

  @Override public String payloadType() {
    return this.payloadType;
  }

  @Override public String payload() {
    return this.payload;
  }

  @Override public String toString() {
    return "PushMessage{"
         + "payloadType=" + payloadType
         + ", payload=" + payload
         + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the accessors, so it can equal any PushMessage with the same type and
    // payload, not only another PushMessageValue. A null payload only equals another null payload.
    if (o instanceof PushMessage) {
      PushMessage that = (PushMessage) o;
      return (this.payloadType.equals(that.payloadType()))
           && ((this.payload == null) ? (that.payload() == null) : this.payload.equals(that.payload()));
    }
    return false;
  }

  @Override public int hashCode() {
    // Mixes in the payload type hash first and then the payload hash. A null payload contributes
    // 0.
    int h = 1;
    h *= 1000003;
    h ^= this.payloadType.hashCode();
    h *= 1000003;
    h ^= (payload == null) ? 0 : this.payload.hashCode();
    return h;
  }

}
