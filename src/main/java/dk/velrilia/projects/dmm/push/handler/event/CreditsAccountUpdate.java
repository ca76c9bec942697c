/*
 * Abstract value for a pushed credits account change, pairing an account id with one of three
 * update kinds; create() returns the value subclass, which rejects a null type.
 */
package dk.velrilia.projects.dmm.push.handler.event;

/**
 * A pushed change of a credits account.
 */
public abstract class CreditsAccountUpdate {

  public enum CreditsAccountUpdateType {
    ISSUED,
    UPDATED,
    EXPIRY
  }

  public abstract long id();

  public abstract CreditsAccountUpdateType type();

  public static CreditsAccountUpdate create(long id, CreditsAccountUpdateType type) {
    return new CreditsAccountUpdateValue(id, type);
  }
}
