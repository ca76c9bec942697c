/*
 * Adds withAlias to the Card value. It builds a new AutoValue_Card with the given alias and
 * carries every other property over from this one, leaving the original unchanged.
 */
package com.velrilia.ticketing.data.entity.payment;

import java.util.HashMap;

abstract class $AutoValue_Card extends $$AutoValue_Card {

  $AutoValue_Card(
      long id,
      String alias,
      String integratorAlias,
      Scheme scheme,
      HashMap<String, String> attributes) {
    super(id, alias, integratorAlias, scheme, attributes);
  }

  @Override
  public final Card withAlias(String alias) {
    return new AutoValue_Card(
        this.id(),
        alias,
        this.integratorAlias(),
        this.scheme(),
        this.attributes());
  }

}
