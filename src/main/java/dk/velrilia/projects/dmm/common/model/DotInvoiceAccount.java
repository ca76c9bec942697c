/*
 * Abstract JSON model of an invoice account record with two int references and two string fields,
 * createdAt kept as raw text; DotInvoiceAccountImpl supplies its Moshi adapter.
 */
package dk.velrilia.projects.dmm.common.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class DotInvoiceAccount {

  @Json(name = "id")
  public abstract int id();

  @Json(name = "accountRef")
  public abstract int accountRef();

  @Json(name = "extInvoiceAccountRef")
  public abstract String extInvoiceAccountRef();

  @Json(name = "createdAt")
  public abstract String createdAt();

  public static JsonAdapter<DotInvoiceAccount> jsonAdapter(Moshi moshi) {
    return new DotInvoiceAccountImpl.DotInvoiceAccountJsonAdapter(moshi);
  }
}
