/*
 * Reads and writes TokenRootobject under the keys access_token, expires_in and token_type. Each
 * read builds a fresh instance and fills it through the setters. The three value adapters are
 * looked up from Moshi once in the constructor; the third argument is the field name Moshi uses in
 * its error messages.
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

public final class TokenRootobjectJsonAdapter extends JsonAdapter<TokenRootobject> {
  private final JsonAdapter<String> accessTokenAdapter;

  private final JsonAdapter<Integer> expiresInAdapter;

  private final JsonAdapter<String> tokenTypeAdapter;

  /**
   * Names are listed alphabetically and their positions are the case labels below; for example,
   * expires_in is 1 and so goes to setExpiresIn.
   */
  private static final com.squareup.moshi.JsonReader.Options OPTIONS = Options.of("access_token", "expires_in", "token_type");

  public TokenRootobjectJsonAdapter(final Moshi moshi) {
    final Set<? extends Annotation> emptySet = Collections.emptySet();
    accessTokenAdapter = moshi.adapter(String.class, emptySet, "access_token");
    // Requested for the primitive int type; the Integer it returns is unboxed into the int setter.
    expiresInAdapter = moshi.adapter(Integer.TYPE, emptySet, "expires_in");
    tokenTypeAdapter = moshi.adapter(String.class, emptySet, "token_type");
  }

  @Override
  public final TokenRootobject fromJson(final JsonReader reader) throws IOException {
    reader.beginObject();
    final TokenRootobject instance = new TokenRootobject();
    while(reader.hasNext()) {
      switch(reader.selectName(OPTIONS)) {
        case 0:
          instance.setAccessToken(accessTokenAdapter.fromJson(reader));
        break;
        case 1:
          instance.setExpiresIn(expiresInAdapter.fromJson(reader));
        break;
        case 2:
          instance.setTokenType(tokenTypeAdapter.fromJson(reader));
        break;
        case -1:
          // selectName leaves an unmatched name unread, so skipName and then skipValue are both
          // needed before moving to the next entry.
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
  public final void toJson(final JsonWriter writer, final TokenRootobject value) throws IOException {
    // Always writes all three keys in this order, including expires_in as 0 when it was never set.
    writer.beginObject();
    writer.name("access_token");
    accessTokenAdapter.toJson(writer, value.getAccessToken());
    writer.name("expires_in");
    expiresInAdapter.toJson(writer, value.getExpiresIn());
    writer.name("token_type");
    tokenTypeAdapter.toJson(writer, value.getTokenType());
    writer.endObject();
  }
}
