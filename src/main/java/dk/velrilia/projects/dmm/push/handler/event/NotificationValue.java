/*
 * Immutable notification value with a Moshi adapter written by hand. Reading accepts keys in any
 * order, skips unknown keys and explicit nulls, and builds the value at the end, so a missing or
 * null title or content makes the constructor throw NullPointerException. Writing always emits
 * title and content and adds linkUrl only when it is present.
 */
package dk.velrilia.projects.dmm.push.handler.event;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class NotificationValue extends Notification {

  private final String title;

  private final String content;

  private final String linkUrl;

  NotificationValue(String title, String content, String linkUrl) {
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (content == null) {
      throw new NullPointerException("Null content");
    }
    this.content = content;
    // linkUrl may be null; equals, hashCode and toJson handle that case.
    this.linkUrl = linkUrl;
  }

  @Override public String title() {
    return this.title;
  }

  @Override public String content() {
    return this.content;
  }

  @Override public String linkUrl() {
    return this.linkUrl;
  }

  @Override public String toString() {
    return "Notification{"
         + "title=" + title
         + ", content=" + content
         + ", linkUrl=" + linkUrl
         + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Notification) {
      Notification that = (Notification) o;
      return (this.title.equals(that.title()))
           && (this.content.equals(that.content()))
           && ((this.linkUrl == null) ? (that.linkUrl() == null) : this.linkUrl.equals(that.linkUrl()));
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= this.content.hashCode();
    h *= 1000003;
    // A null link contributes 0 to the hash.
    h ^= (linkUrl == null) ? 0 : this.linkUrl.hashCode();
    return h;
  }

  public static final class NotificationValueAdapter extends JsonAdapter<Notification> {

    private final JsonAdapter<String> titleAdapter;
    private final JsonAdapter<String> contentAdapter;
    private final JsonAdapter<String> linkUrlAdapter;

    public NotificationValueAdapter(Moshi moshi) {
      // Each property gets its own String adapter from the Moshi instance.
      this.titleAdapter = moshi.adapter(String.class);
      this.contentAdapter = moshi.adapter(String.class);
      this.linkUrlAdapter = moshi.adapter(String.class);
    }

    @Override public Notification fromJson(JsonReader reader) throws IOException {
      String title = null;
      String content = null;
      String linkUrl = null;

      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // An explicit null is consumed and leaves the field null, the same as an absent key, so
        // {"title":null} fails in the constructor.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "title": {
            title = titleAdapter.fromJson(reader);
            break;
          }
          case "content": {
            content = contentAdapter.fromJson(reader);
            break;
          }
          case "linkUrl": {
            linkUrl = linkUrlAdapter.fromJson(reader);
            break;
          }
          // Unknown keys are consumed so the reader moves on to the next name.
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      // For {"title":"a","content":"b"} this gives a value with linkUrl null.
      return new NotificationValue(title, content, linkUrl);
    }

    @Override public void toJson(JsonWriter writer, Notification value) throws IOException {
      writer.beginObject();
      writer.name("title");
      titleAdapter.toJson(writer, value.title());
      writer.name("content");
      contentAdapter.toJson(writer, value.content());
      String linkUrl = value.linkUrl();
      // Omitted rather than written as null, so reading the output back yields null again.
      if (linkUrl != null) {
        writer.name("linkUrl");
        linkUrlAdapter.toJson(writer, linkUrl);
      }
      writer.endObject();
    }
  }
}
