/*
 * Builds sample data each time it is invoked, as a no-argument Kotlin function whose result
 * depends on kind. Kind 0 returns a Location2 with zero coordinates and the UTC zone, labelled
 * with the location preference title and tagged with the fragment's weather source. Any other kind
 * fills a WeatherData with six days, six hours, ten ten-minute steps, six astronomy days, current
 * conditions and precipitation, then wraps it in a WeatherUiModel. Times come from the clock on
 * each call, and minute precipitation is random, so two calls never return identical data.
 */
package app.locationsearch2;

import com.torraria.forecast.R;

import com.torraria.shared_resources.weatherdata.model.AstroTimes;
import com.torraria.shared_resources.weatherdata.model.AtmosphereData;
import com.torraria.shared_resources.weatherdata.model.ConditionData;
import com.torraria.shared_resources.weatherdata.model.DayForecast;
import com.torraria.shared_resources.weatherdata.model.ForecastDetails;
import com.torraria.shared_resources.weatherdata.model.HourlyForecast;
import com.torraria.shared_resources.weatherdata.model.LocationData;
import com.torraria.shared_resources.weatherdata.model.LocationType;
import com.torraria.shared_resources.weatherdata.model.MinutelyForecast;
import com.torraria.shared_resources.weatherdata.model.PrecipitationData;
import com.torraria.shared_resources.weatherdata.model.WeatherData;

import kotlin.jvm.functions.Function0;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import java.util.ArrayList;

import kotlin.jvm.internal.Lambda;

import location.Location2;

import logs.Logger;

import kotlin.random.Random;

import weathersource.WeatherSource;

import app.weather.ui.WeatherUiModel;

// Builds placeholder location and weather data for the settings preview.
public final class SampleDataFactory extends Lambda implements Function0 {
    public final int kind;
    public final BaseSettingsFragment owner;

    public SampleDataFactory(BaseSettingsFragment baseSettingsFragment, int kind) {
        // Arity 0 matches Function0; the return type is Object, so callers must cast according to
        // the kind they built.
        super(0);
        this.kind = kind;
        this.owner = baseSettingsFragment;
    }

    @Override
    public final Object invoke() {
        BaseSettingsFragment baseSettingsFragment = this.owner;
        switch (this.kind) {
            case 0: {
                Logger logger = BaseSettingsFragment.logger;
                baseSettingsFragment.getClass();
                Location2 location = new Location2();
                location.name = baseSettingsFragment.getString(R.string.pref_location);
                location.query = "";
                location.latitude = 0.0;
                location.longitude = 0.0;
                location.timeZoneId = "UTC";
                // Tagged SEARCH, the same type SearchLocationCoroutine accepts as a chosen
                // location.
                location.locationType = LocationType.SEARCH;
                WeatherSource weatherSource = baseSettingsFragment.weatherSource;
                // Both source fields are read from the fragment's weatherSource, so that field
                // must be set before invoke.
                location.source = weatherSource.getProviderId();
                location.locSource = weatherSource.getSettings().getId();
                return location;
            }
            default: {
                Logger logger2 = BaseSettingsFragment.logger;
                baseSettingsFragment.getClass();
                WeatherData weatherData = new WeatherData();
                LocationData locationData = new LocationData();
                locationData.setName(baseSettingsFragment.getString(R.string.pref_location));
                locationData.setTimeZone("UTC");
                weatherData.location = locationData;
                // The update time is the moment of the call, so each preview looks freshly
                // updated.
                weatherData.updateTime = ZonedDateTime.now();
                // The capacity matches the six loop iterations below.
                ArrayList days = new ArrayList<>(6);
                for (int i = 0; i < 6; i++) {
                    DayForecast day = new DayForecast();
                    // Day i is i days after now, in the system zone used by ZonedDateTime.now().
                    day.setDate(ZonedDateTime.now().plusDays(i));
                    float offset = i;
                    // Highs rise 1°F and 0.5°C per day and lows fall by the same steps: day 0 is
                    // 70F/23C high and 60F/17C low, day 4 is 74F/25C high and 56F/15C low.
                    day.setMaxTempF(offset + 70.0F);
                    float halfOffset = offset / 2.0F;
                    day.setMaxTempC(halfOffset + 23.0F);
                    day.setMinTempF(60.0F - offset);
                    day.setMinTempC(17.0F - halfOffset);
                    day.setDescription(baseSettingsFragment.getString(R.string.weather_sunny));
                    day.setIcon("\uf00d");
                    // Each day gets its own ForecastDetails with the same values, so changing one
                    // day's details does not touch another.
                    ForecastDetails details = new ForecastDetails();
                    details.setFeelsLikeF(80.0F);
                    details.setFeelsLikeC(26.0F);
                    details.setHumidity(50);
                    details.setDewPointF(30.0F);
                    details.setDewPointC(-1.0F);
                    details.setUvIndex(5.0F);
                    details.setCloudCover(35);
                    details.setPrecipitationChance(25);
                    details.setPrecipitationIn(0.05F);
                    details.setPrecipitationMm(1.27F);
                    details.setSnowIn(0.0F);
                    details.setSnowCm(0.0F);
                    details.setPressureIn(30.05F);
                    details.setPressureMb(1018.0F);
                    details.setWindDegree(180);
                    details.setWindMph(4.0F);
                    details.setWindKph(6.43F);
                    details.setWindGustMph(9.0F);
                    details.setWindGustKph(14.5F);
                    details.setVisibilityMiles(10.0F);
                    details.setVisibilityKm(16.1F);
                    day.setDetails(details);
                    days.add(day);
                }
                weatherData.daily = days;
                ArrayList hours = new ArrayList<>(6);
                for (int i = 0; i < 6; i++) {
                    HourlyForecast hour = new HourlyForecast();
                    // Hours start now and step one hour. Temperature follows the same rule as the
                    // daily highs, so hour 2 is 72F/24C.
                    hour.setTime(ZonedDateTime.now().plusHours(i));
                    float offset = i;
                    hour.setTempF(offset + 70.0F);
                    hour.setTempC(offset / 2.0F + 23.0F);
                    hour.setDescription(baseSettingsFragment.getString(R.string.weather_sunny));
                    hour.setIcon("\uf00d");
                    // Hourly wind is set to 5 mph / 8 kph, separately from the 4 mph / 6.43 kph
                    // held in the hour's details.
                    hour.setWindMph(5.0F);
                    hour.setWindKph(8.0F);
                    ForecastDetails details = new ForecastDetails();
                    details.setFeelsLikeF(80.0F);
                    details.setFeelsLikeC(26.0F);
                    details.setHumidity(50);
                    details.setDewPointF(30.0F);
                    details.setDewPointC(-1.0F);
                    details.setUvIndex(5.0F);
                    details.setCloudCover(35);
                    details.setPrecipitationChance(25);
                    details.setPrecipitationIn(0.05F);
                    details.setPrecipitationMm(1.27F);
                    details.setSnowIn(0.0F);
                    details.setSnowCm(0.0F);
                    details.setPressureIn(30.05F);
                    details.setPressureMb(1018.0F);
                    details.setWindDegree(180);
                    details.setWindMph(4.0F);
                    details.setWindKph(6.43F);
                    details.setWindGustMph(9.0F);
                    details.setWindGustKph(14.5F);
                    details.setVisibilityMiles(10.0F);
                    details.setVisibilityKm(16.1F);
                    hour.setDetails(details);
                    hours.add(hour);
                }
                weatherData.hourly = hours;
                ArrayList minutes = new ArrayList<>(10);
                for (int i = 0; i < 10; i++) {
                    // Start at the current time rounded down to ten minutes.
                    ZonedDateTime now = ZonedDateTime.now().truncatedTo(ChronoUnit.MINUTES);
                    // Example: at 14:37:52 truncation gives 14:37 and 37 % 10 = 7, so start is
                    // 14:30 and the ten entries run from 14:30 to 16:00. Subtracting the remainder
                    // can never make the minute negative.
                    ZonedDateTime start = now.withMinute(now.getMinute() - now.getMinute() % 10);
                    MinutelyForecast minutely = new MinutelyForecast();
                    minutely.setTime(start.plusMinutes((long) i * 10));
                    Random.Default.getClass();
                    // nextFloat returns a value in [0, 1), so every call gives different minute
                    // bars within that range.
                    minutely.setPrecipitation(Random.Default.nextFloat());
                    minutes.add(minutely);
                }
                weatherData.minutely = minutes;
                ArrayList astroDays = new ArrayList<>(6);
                for (int i = 0; i < 6; i++) {
                    AstroTimes astro = new AstroTimes();
                    // Astronomy dates are zone-less LocalDate values, unlike the ZonedDateTime
                    // days above.
                    astro.setDate(LocalDate.now().plusDays(i));
                    // Illumination goes 0, 10, 20, 30, 40, 50 across the six days.
                    astro.setMoonIllumination(i * 10);
                    astroDays.add(astro);
                }
                weatherData.astro = astroDays;
                ConditionData current = new ConditionData();
                current.setDescription(baseSettingsFragment.getString(R.string.weather_sunny));
                current.setTempF(70.0F);
                current.setTempC(21.0F);
                current.setWindMph(5.0F);
                current.setWindKph(8.0F);
                current.setFeelsLikeF(75.0F);
                current.setFeelsLikeC(23.0F);
                current.setDewPointF(60.0F);
                current.setDewPointC(15.0F);
                current.setIcon("\uf00d");
                // The current conditions carry astronomy data with only moon illumination set, at
                // 46, and no date.
                AstroTimes currentAstro = new AstroTimes();
                currentAstro.setMoonIllumination(46);
                current.setAstroTimes(currentAstro);
                weatherData.condition = current;
                // Atmosphere is left at the defaults of a new AtmosphereData.
                weatherData.atmosphere = new AtmosphereData();
                PrecipitationData precipitation = new PrecipitationData();
                precipitation.setCloudCover(15);
                precipitation.setPrecipitationChance(25);
                precipitation.setPrecipitationIn(0.05F);
                precipitation.setPrecipitationMm(1.27F);
                precipitation.setSnowIn(0.0F);
                precipitation.setSnowCm(0.0F);
                weatherData.precipitation = precipitation;
                // Uses the same provider id as the location branch, so preview location and
                // weather name the same source.
                weatherData.source = baseSettingsFragment.weatherSource.getProviderId();
                weatherData.summary = "";
                return new WeatherUiModel(weatherData);
            }
        }
    }
}
