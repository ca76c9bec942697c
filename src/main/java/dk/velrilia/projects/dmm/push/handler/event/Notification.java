package dk.velrilia.projects.dmm.push.handler.event;

import android.support.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/**
 * A pushed general notification, optionally with a link to open.
 */
public abstract class Notification {

  public abstract String title();

  public abstract String content();

  /**
   * Null when the notification has no link.
   */
  @Nullable public abstract String linkUrl();

  /**
   * Parsing fails with NullPointerException if title or content is absent.
   */
  public static JsonAdapter<Notification> jsonAdapter(Moshi moshi) {
    return new NotificationValue.NotificationValueAdapter(moshi);
  }
}
