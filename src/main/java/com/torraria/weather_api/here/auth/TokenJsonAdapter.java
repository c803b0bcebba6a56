/*
 * Converts Token to and from JSON under the snake_case keys access_token and expiration_date.
 * Those names exist only in this adapter, because Token carries no key annotations. The nested
 * String adapters are resolved once from Moshi in the constructor and reused on every read and
 * write.
 */
package com.torraria.weather_api.here.auth;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Set;

import com.squareup.moshi.JsonReader.Options;

public final class TokenJsonAdapter extends JsonAdapter<Token> {
  private final JsonAdapter<String> accessTokenAdapter;

  private final JsonAdapter<String> expirationDateAdapter;

  /**
   * Key order fixes the indices that selectName returns: access_token is 0 and expiration_date is
   * 1, so reordering means renumbering the cases.
   */
  private static final com.squareup.moshi.JsonReader.Options OPTIONS = Options.of("access_token", "expiration_date");

  public TokenJsonAdapter(final Moshi moshi) {
    final Set<? extends Annotation> emptySet = Collections.emptySet();
    accessTokenAdapter = moshi.adapter(String.class, emptySet, "access_token");
    expirationDateAdapter = moshi.adapter(String.class, emptySet, "expiration_date");
  }

  @Override
  public final Token fromJson(final JsonReader reader) throws IOException {
    reader.beginObject();
    final Token instance = new Token();
    // Keys may arrive in any order. An absent key leaves its field null, and a repeated key
    // overwrites the earlier value.
    while(reader.hasNext()) {
      switch(reader.selectName(OPTIONS)) {
        case 0:
          instance.accessToken = accessTokenAdapter.fromJson(reader);
        break;
        case 1:
          instance.expirationDate = expirationDateAdapter.fromJson(reader);
        break;
        case -1:
          // For an unknown key (-1) both the name and the value must be consumed, or the next
          // selectName would land on the stray value.
          reader.skipName();
          reader.skipValue();
        break;
        default:
          // Do nothing
      }
    }
    reader.endObject();
    return instance;
  }


  @Override
  public final void toJson(final JsonWriter writer, final Token value) throws IOException {
    writer.beginObject();
    writer.name("access_token");
    accessTokenAdapter.toJson(writer, value.accessToken);
    writer.name("expiration_date");
    expirationDateAdapter.toJson(writer, value.expirationDate);
    writer.endObject();
  }
}
