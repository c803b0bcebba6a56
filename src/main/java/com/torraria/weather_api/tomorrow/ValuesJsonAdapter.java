/*
 * Turns one JSON object of interval readings into a Values instance and back, holding one
 * Moshi-supplied adapter per field. fromJson starts from an empty Values and matches each incoming
 * name against OPTIONS. It passes the value to the adapter for that name and hands the result to
 * the matching setter; unknown names are skipped. toJson writes all 32 keys in OPTIONS order from
 * the getters, whether or not they were present when parsed. Adding a field means changing
 * OPTIONS, the adapter fields, the constructor, the switch and toJson together.
 */
package com.torraria.weather_api.tomorrow;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class ValuesJsonAdapter extends JsonAdapter {
   /**
    * Thirty-two names, and each name's position is its case number in fromJson; for example
    * temperature is at index 18 and windSpeed at 31. Options encodes the names ahead of time, so
    * selectName can match them against the raw input without building a String for each key.
    */
   public static final Options OPTIONS = Options.of("cloudCover", "dewPoint", "epaIndex", "grassIndex", "humidity", "moonPhase", "particulateMatter10", "particulateMatter25", "pollutantCO", "pollutantNO2", "pollutantO3", "pollutantSO2", "precipitationIntensity", "precipitationProbability", "pressureSeaLevel", "snowAccumulation", "sunriseTime", "sunsetTime", "temperature", "temperatureApparent", "temperatureMax", "temperatureMin", "treeIndex", "visibility", "weatherCode", "weatherCodeDay", "weatherCodeFullDay", "weatherCodeNight", "weedIndex", "windDirection", "windGust", "windSpeed");
   /**
    * Each adapter is typed to match the Values setter it feeds. The three-argument adapter lookup
    * takes a Type, so nothing at compile time ties this generic type to the Class passed in the
    * constructor, and a mismatch would only show up at runtime.
    */
   public final JsonAdapter<Float> cloudCoverAdapter;
   public final JsonAdapter<Float> dewPointAdapter;
   public final JsonAdapter<Integer> epaIndexAdapter;
   public final JsonAdapter<Integer> grassIndexAdapter;
   public final JsonAdapter<Float> humidityAdapter;
   public final JsonAdapter<Integer> moonPhaseAdapter;
   public final JsonAdapter<Double> particulateMatter10Adapter;
   public final JsonAdapter<Double> particulateMatter25Adapter;
   public final JsonAdapter<Double> pollutantCOAdapter;
   public final JsonAdapter<Double> pollutantNO2Adapter;
   public final JsonAdapter<Double> pollutantO3Adapter;
   public final JsonAdapter<Double> pollutantSO2Adapter;
   public final JsonAdapter<Float> precipitationIntensityAdapter;
   public final JsonAdapter<Float> precipitationProbabilityAdapter;
   public final JsonAdapter<Float> pressureSeaLevelAdapter;
   public final JsonAdapter<Float> snowAccumulationAdapter;
   public final JsonAdapter<String> sunriseTimeAdapter;
   public final JsonAdapter<String> sunsetTimeAdapter;
   public final JsonAdapter<Float> temperatureAdapter;
   public final JsonAdapter<Float> temperatureApparentAdapter;
   public final JsonAdapter<Float> temperatureMaxAdapter;
   public final JsonAdapter<Float> temperatureMinAdapter;
   public final JsonAdapter<Integer> treeIndexAdapter;
   public final JsonAdapter<Float> visibilityAdapter;
   public final JsonAdapter<Integer> weatherCodeAdapter;
   public final JsonAdapter<Integer> weatherCodeDayAdapter;
   public final JsonAdapter<Integer> weatherCodeFullDayAdapter;
   public final JsonAdapter<Integer> weatherCodeNightAdapter;
   public final JsonAdapter<Integer> weedIndexAdapter;
   public final JsonAdapter<Float> windDirectionAdapter;
   public final JsonAdapter<Float> windGustAdapter;
   public final JsonAdapter<Float> windSpeedAdapter;

   /**
    * Every lookup happens once here, so a Moshi that cannot supply one of these adapters fails
    * when this adapter is created rather than partway through a parse. The third argument is the
    * field name Moshi uses in its error messages.
    */
   public ValuesJsonAdapter(Moshi moshi) {
      this.cloudCoverAdapter = moshi.adapter(Float.class, Collections.emptySet(), "cloudCover");
      this.dewPointAdapter = moshi.adapter(Float.class, Collections.emptySet(), "dewPoint");
      this.epaIndexAdapter = moshi.adapter(Integer.class, Collections.emptySet(), "epaIndex");
      this.grassIndexAdapter = moshi.adapter(Integer.class, Collections.emptySet(), "grassIndex");
      this.humidityAdapter = moshi.adapter(Float.class, Collections.emptySet(), "humidity");
      this.moonPhaseAdapter = moshi.adapter(Integer.class, Collections.emptySet(), "moonPhase");
      this.particulateMatter10Adapter = moshi.adapter(Double.class, Collections.emptySet(), "particulateMatter10");
      this.particulateMatter25Adapter = moshi.adapter(Double.class, Collections.emptySet(), "particulateMatter25");
      this.pollutantCOAdapter = moshi.adapter(Double.class, Collections.emptySet(), "pollutantCO");
      this.pollutantNO2Adapter = moshi.adapter(Double.class, Collections.emptySet(), "pollutantNO2");
      this.pollutantO3Adapter = moshi.adapter(Double.class, Collections.emptySet(), "pollutantO3");
      this.pollutantSO2Adapter = moshi.adapter(Double.class, Collections.emptySet(), "pollutantSO2");
      this.precipitationIntensityAdapter = moshi.adapter(Float.class, Collections.emptySet(), "precipitationIntensity");
      this.precipitationProbabilityAdapter = moshi.adapter(Float.class, Collections.emptySet(), "precipitationProbability");
      this.pressureSeaLevelAdapter = moshi.adapter(Float.class, Collections.emptySet(), "pressureSeaLevel");
      this.snowAccumulationAdapter = moshi.adapter(Float.class, Collections.emptySet(), "snowAccumulation");
      // sunriseTime and sunsetTime get separate String adapters even though the type is the same.
      // This keeps one adapter per name, matching the one-field-per-name layout.
      this.sunriseTimeAdapter = moshi.adapter(String.class, Collections.emptySet(), "sunriseTime");
      this.sunsetTimeAdapter = moshi.adapter(String.class, Collections.emptySet(), "sunsetTime");
      this.temperatureAdapter = moshi.adapter(Float.class, Collections.emptySet(), "temperature");
      this.temperatureApparentAdapter = moshi.adapter(Float.class, Collections.emptySet(), "temperatureApparent");
      this.temperatureMaxAdapter = moshi.adapter(Float.class, Collections.emptySet(), "temperatureMax");
      this.temperatureMinAdapter = moshi.adapter(Float.class, Collections.emptySet(), "temperatureMin");
      this.treeIndexAdapter = moshi.adapter(Integer.class, Collections.emptySet(), "treeIndex");
      this.visibilityAdapter = moshi.adapter(Float.class, Collections.emptySet(), "visibility");
      this.weatherCodeAdapter = moshi.adapter(Integer.class, Collections.emptySet(), "weatherCode");
      this.weatherCodeDayAdapter = moshi.adapter(Integer.class, Collections.emptySet(), "weatherCodeDay");
      this.weatherCodeFullDayAdapter = moshi.adapter(Integer.class, Collections.emptySet(), "weatherCodeFullDay");
      this.weatherCodeNightAdapter = moshi.adapter(Integer.class, Collections.emptySet(), "weatherCodeNight");
      this.weedIndexAdapter = moshi.adapter(Integer.class, Collections.emptySet(), "weedIndex");
      this.windDirectionAdapter = moshi.adapter(Float.class, Collections.emptySet(), "windDirection");
      this.windGustAdapter = moshi.adapter(Float.class, Collections.emptySet(), "windGust");
      this.windSpeedAdapter = moshi.adapter(Float.class, Collections.emptySet(), "windSpeed");
   }

   @Override
   public final Object fromJson(JsonReader reader) throws IOException {
      // Fields whose keys are absent from the input are never set, so they stay null in the
      // returned object.
      Values values = new Values();

      // beginObject throws if the next token does not open an object, so a JSON array or number
      // here fails before anything is built.
      reader.beginObject();

      // hasNext turns false at the closing brace, so an empty object {} skips the loop and returns
      // a Values with every field null.
      while (reader.hasNext()) {
         switch (reader.selectName(OPTIONS)) {
            // No match: selectName returned -1 without consuming the name, so skipName and then
            // skipValue drop the key and its value, including any nested object or array.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            // Each case reads exactly one value. If the same key appears twice, its setter runs
            // twice and the later value wins.
            case 0:
               values.setCloudCover(this.cloudCoverAdapter.fromJson(reader));
               break;
            case 1:
               values.setDewPoint(this.dewPointAdapter.fromJson(reader));
               break;
            case 2:
               // Integer cases such as epaIndex fail with a JsonDataException if the number has a
               // fractional part or exceeds int range, which aborts the whole object.
               values.setEpaIndex(this.epaIndexAdapter.fromJson(reader));
               break;
            case 3:
               values.setGrassIndex(this.grassIndexAdapter.fromJson(reader));
               break;
            case 4:
               values.setHumidity(this.humidityAdapter.fromJson(reader));
               break;
            case 5:
               values.setMoonPhase(this.moonPhaseAdapter.fromJson(reader));
               break;
            case 6:
               // Cases 6 to 11 go through Double adapters, so they keep the full double value of
               // the JSON number.
               values.setParticulateMatter10(this.particulateMatter10Adapter.fromJson(reader));
               break;
            case 7:
               values.setParticulateMatter25(this.particulateMatter25Adapter.fromJson(reader));
               break;
            case 8:
               values.setPollutantCO(this.pollutantCOAdapter.fromJson(reader));
               break;
            case 9:
               values.setPollutantNO2(this.pollutantNO2Adapter.fromJson(reader));
               break;
            case 10:
               values.setPollutantO3(this.pollutantO3Adapter.fromJson(reader));
               break;
            case 11:
               values.setPollutantSO2(this.pollutantSO2Adapter.fromJson(reader));
               break;
            case 12:
               values.setPrecipitationIntensity(this.precipitationIntensityAdapter.fromJson(reader));
               break;
            case 13:
               values.setPrecipitationProbability(this.precipitationProbabilityAdapter.fromJson(reader));
               break;
            case 14:
               values.setPressureSeaLevel(this.pressureSeaLevelAdapter.fromJson(reader));
               break;
            case 15:
               values.setSnowAccumulation(this.snowAccumulationAdapter.fromJson(reader));
               break;
            case 16:
               // The reader returns a JSON number under these keys as its string form rather than
               // rejecting it.
               values.setSunriseTime(this.sunriseTimeAdapter.fromJson(reader));
               break;
            case 17:
               values.setSunsetTime(this.sunsetTimeAdapter.fromJson(reader));
               break;
            case 18:
               // For input {"temperature": 21.5, "foo": 1}, selectName returns 18 for temperature,
               // so setTemperature receives 21.5f; foo returns -1 and is skipped. Float cases
               // narrow the parsed double, and a value too large for float becomes infinite, which
               // Moshi's Float adapter rejects unless the reader is lenient.
               values.setTemperature(this.temperatureAdapter.fromJson(reader));
               break;
            case 19:
               values.setTemperatureApparent(this.temperatureApparentAdapter.fromJson(reader));
               break;
            case 20:
               values.setTemperatureMax(this.temperatureMaxAdapter.fromJson(reader));
               break;
            case 21:
               values.setTemperatureMin(this.temperatureMinAdapter.fromJson(reader));
               break;
            case 22:
               values.setTreeIndex(this.treeIndexAdapter.fromJson(reader));
               break;
            case 23:
               values.setVisibility(this.visibilityAdapter.fromJson(reader));
               break;
            case 24:
               // Cases 24 to 27 fill four separate weatherCode fields, and reading one of them
               // does not set the others.
               values.setWeatherCode(this.weatherCodeAdapter.fromJson(reader));
               break;
            case 25:
               values.setWeatherCodeDay(this.weatherCodeDayAdapter.fromJson(reader));
               break;
            case 26:
               values.setWeatherCodeFullDay(this.weatherCodeFullDayAdapter.fromJson(reader));
               break;
            case 27:
               values.setWeatherCodeNight(this.weatherCodeNightAdapter.fromJson(reader));
               break;
            case 28:
               values.setWeedIndex(this.weedIndexAdapter.fromJson(reader));
               break;
            case 29:
               values.setWindDirection(this.windDirectionAdapter.fromJson(reader));
               break;
            case 30:
               values.setWindGust(this.windGustAdapter.fromJson(reader));
               break;
            case 31:
               // windSpeed is the last index. A name added to OPTIONS after it needs its own case
               // here. Otherwise selectName consumes the name, no value is read, and the next
               // selectName finds a value where it expects a name, so the parse fails.
               values.setWindSpeed(this.windSpeedAdapter.fromJson(reader));
               break;
         }
      }

      // Consumes the closing brace; without it, the enclosing adapter would see this object's end
      // as its next token.
      reader.endObject();
      return values;
   }

   @Override
   public final void toJson(JsonWriter writer, Object value) throws IOException {
      // The cast throws ClassCastException for anything that is not a Values, because this adapter
      // extends the raw JsonAdapter and accepts any Object.
      Values values = (Values) value;

      // Every key is written even when its getter returns null. What appears for a null value
      // depends on that field's adapter and on the writer's serializeNulls setting.
      writer.beginObject();
      // Each name call must come directly before its value; two names in a row, or a value with no
      // name, makes the writer throw.
      writer.name("cloudCover");
      Float cloudCover = values.getCloudCover();
      this.cloudCoverAdapter.toJson(writer, cloudCover);
      writer.name("dewPoint");
      this.dewPointAdapter.toJson(writer, values.getDewPoint());
      writer.name("epaIndex");
      this.epaIndexAdapter.toJson(writer, values.getEpaIndex());
      writer.name("grassIndex");
      this.grassIndexAdapter.toJson(writer, values.getGrassIndex());
      writer.name("humidity");
      this.humidityAdapter.toJson(writer, values.getHumidity());
      writer.name("moonPhase");
      this.moonPhaseAdapter.toJson(writer, values.getMoonPhase());
      writer.name("particulateMatter10");
      this.particulateMatter10Adapter.toJson(writer, values.getParticulateMatter10());
      writer.name("particulateMatter25");
      this.particulateMatter25Adapter.toJson(writer, values.getParticulateMatter25());
      writer.name("pollutantCO");
      this.pollutantCOAdapter.toJson(writer, values.getPollutantCO());
      writer.name("pollutantNO2");
      this.pollutantNO2Adapter.toJson(writer, values.getPollutantNO2());
      writer.name("pollutantO3");
      this.pollutantO3Adapter.toJson(writer, values.getPollutantO3());
      writer.name("pollutantSO2");
      this.pollutantSO2Adapter.toJson(writer, values.getPollutantSO2());
      writer.name("precipitationIntensity");
      this.precipitationIntensityAdapter.toJson(writer, values.getPrecipitationIntensity());
      writer.name("precipitationProbability");
      this.precipitationProbabilityAdapter.toJson(writer, values.getPrecipitationProbability());
      writer.name("pressureSeaLevel");
      this.pressureSeaLevelAdapter.toJson(writer, values.getPressureSeaLevel());
      writer.name("snowAccumulation");
      this.snowAccumulationAdapter.toJson(writer, values.getSnowAccumulation());
      writer.name("sunriseTime");
      this.sunriseTimeAdapter.toJson(writer, values.getSunriseTime());
      writer.name("sunsetTime");
      this.sunsetTimeAdapter.toJson(writer, values.getSunsetTime());
      writer.name("temperature");
      this.temperatureAdapter.toJson(writer, values.getTemperature());
      writer.name("temperatureApparent");
      this.temperatureApparentAdapter.toJson(writer, values.getTemperatureApparent());
      writer.name("temperatureMax");
      this.temperatureMaxAdapter.toJson(writer, values.getTemperatureMax());
      writer.name("temperatureMin");
      this.temperatureMinAdapter.toJson(writer, values.getTemperatureMin());
      writer.name("treeIndex");
      this.treeIndexAdapter.toJson(writer, values.getTreeIndex());
      writer.name("visibility");
      this.visibilityAdapter.toJson(writer, values.getVisibility());
      // Output order follows OPTIONS, so a document that is parsed and written back has its keys
      // reordered into this sequence and its unknown keys removed.
      writer.name("weatherCode");
      this.weatherCodeAdapter.toJson(writer, values.getWeatherCode());
      writer.name("weatherCodeDay");
      this.weatherCodeDayAdapter.toJson(writer, values.getWeatherCodeDay());
      writer.name("weatherCodeFullDay");
      this.weatherCodeFullDayAdapter.toJson(writer, values.getWeatherCodeFullDay());
      writer.name("weatherCodeNight");
      this.weatherCodeNightAdapter.toJson(writer, values.getWeatherCodeNight());
      writer.name("weedIndex");
      this.weedIndexAdapter.toJson(writer, values.getWeedIndex());
      writer.name("windDirection");
      this.windDirectionAdapter.toJson(writer, values.getWindDirection());
      writer.name("windGust");
      this.windGustAdapter.toJson(writer, values.getWindGust());
      writer.name("windSpeed");
      this.windSpeedAdapter.toJson(writer, values.getWindSpeed());
      // Closes the object; without this the writer stays inside it and the enclosing adapter's
      // next write fails.
      writer.endObject();
   }
}
