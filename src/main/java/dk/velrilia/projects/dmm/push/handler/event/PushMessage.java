package dk.velrilia.projects.dmm.push.handler.event;

import android.support.annotation.Nullable;

/**
 * A push message with a payload type and its JSON payload.
 */
public abstract class PushMessage {

  public abstract String payloadType();

  @Nullable public abstract String payload();

  /**
   * Rejects a null payload type with a NullPointerException; the payload may be null.
   */
  public static PushMessage create(String payloadType, @Nullable String payload) {
    return new PushMessageValue(payloadType, payload);
  }
}
