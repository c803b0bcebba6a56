/*
 * Computes moon event times and the moon phase for a location and an instant, as the body of a
 * Kotlin suspend lambda that takes a scope. invoke calls create to get a fresh instance bound to
 * the completion and scope, then runs invokeSuspend with Unit. invokeSuspend converts the instant
 * to UTC and runs MoonTimesCalculator. It parses the calculator's four formatted event times,
 * shifts them by the location's zone offset and maps the moon age to one of eight phases, then
 * returns the filled AstronomyData. Exceptions are wrapped in WeatherException and rethrown
 * unchecked.
 */
package weather.moon;

import astro.MoonModel;

import com.torraria.shared_resources.exceptions.WeatherException;
import com.torraria.shared_resources.weatherdata.model.AstronomyData;
import com.torraria.shared_resources.weatherdata.model.MoonPhase;
import com.torraria.shared_resources.weatherdata.model.MoonPhaseResult;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;

import java.util.Locale;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import location.ResultUtils;

import errors.ErrorCode;

import location.Location2;

import kotlin.Result;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import app.analytics.DateFormatter;

public final class MoonPhaseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Location2 location;
    public final MoonModel moonModel;
    public final ZonedDateTime time;
    /**
     * Set by create rather than the constructor, and read back as a CoroutineScope in
     * invokeSuspend.
     */
    public Object scope;

    public MoonPhaseCoroutine(
            ZonedDateTime zonedDateTime, Location2 location, MoonModel moonModel, Continuation continuation) {
        // The arity 2 matches Function2, whose two arguments are the scope and the completion
        // continuation.
        super(2, continuation);
        this.time = zonedDateTime;
        this.location = location;
        this.moonModel = moonModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        Location2 location = this.location;
        MoonModel moonModel = this.moonModel;
        MoonPhaseCoroutine coroutine =
                new MoonPhaseCoroutine(this.time, location, moonModel, completion);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The lambda body runs on the copy from create, resumed with Unit as its first result.
        return ((MoonPhaseCoroutine) create(scope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Location2 location = this.location;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultUtils.throwOnFailure(result);
            CoroutineScope scope = (CoroutineScope) this.scope;
            AstronomyData astronomyData = new AstronomyData();
            try {
                // Convert to UTC and get required values
                ZonedDateTime utcTime = this.time.withZoneSameInstant(ZoneOffset.UTC);

                // Date and time fields are taken from the UTC instant. Degrees become radians
                // through the factor pi/180, so a latitude of 51.5 degrees is passed as about
                // 0.8988.
                MoonTimesCalculator calculator = new MoonTimesCalculator(
                        utcTime.getYear(),
                        utcTime.getMonthValue(),
                        utcTime.getDayOfMonth(),
                        utcTime.getHour(),
                        utcTime.getMinute(),
                        utcTime.getSecond(),
                        location.latitude * 0.017453292519943295,
                        location.longitude * 0.017453292519943295
                );
                // This must run before firstEvents, secondEvents and moonAge are read below.
                calculator.calculate();

                // Get the formatter once
                DateTimeFormatter formatter = new DateTimeFormatterBuilder()
                        .appendValue(ChronoField.YEAR, 4)
                        .appendLiteral('/')
                        .appendValue(ChronoField.MONTH_OF_YEAR, 2)
                        .appendLiteral('/')
                        .appendValue(ChronoField.DAY_OF_MONTH, 2)
                        .appendLiteral(' ')
                        .appendValue(ChronoField.HOUR_OF_DAY, 2)
                        .appendLiteral(':')
                        .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
                        .appendLiteral(':')
                        .appendValue(ChronoField.SECOND_OF_MINUTE, 2)
                        .appendLiteral(" UT")
                        .toFormatter(Locale.ROOT);

                // Parse the event times
                Object result1;
                try {
                    // Any exception, whether from formatTime or from parsing, is caught and turned
                    // into a failure value rather than leaving the method.
                    result1 = LocalDateTime.parse(
                            MoonTimesCalculator.formatTime(calculator.firstEvents.start), formatter);
                } catch (Throwable th) {
                    result1 = ResultUtils.createFailure(th);
                }
                // If the first events' start cannot be parsed, it falls back to
                // DateFormatter.emptyDateTime(), like the other moon times.
                LocalDateTime rise1 = (LocalDateTime) (result1 instanceof Result.Failure
                        ? DateFormatter.emptyDateTime()
                        : result1);

                Object result2;
                // Same fallback as above, for firstEvents.end.
                try {
                    result2 = LocalDateTime.parse(
                            MoonTimesCalculator.formatTime(calculator.firstEvents.end), formatter);
                } catch (Throwable th) {
                    result2 = ResultUtils.createFailure(th);
                }
                LocalDateTime rise2 = (LocalDateTime) (result2 instanceof Result.Failure
                        ? DateFormatter.emptyDateTime()
                        : result2);

                // Same fallback, for secondEvents.start.
                Object result3;
                try {
                    result3 = LocalDateTime.parse(
                            MoonTimesCalculator.formatTime(calculator.secondEvents.start), formatter);
                } catch (Throwable th) {
                    result3 = ResultUtils.createFailure(th);
                }
                LocalDateTime set1 = (LocalDateTime) (result3 instanceof Result.Failure
                        ? DateFormatter.emptyDateTime()
                        : result3);

                // Same fallback, for secondEvents.end.
                Object result4;
                try {
                    result4 = LocalDateTime.parse(
                            MoonTimesCalculator.formatTime(calculator.secondEvents.end), formatter);
                } catch (Throwable th) {
                    result4 = ResultUtils.createFailure(th);
                }
                LocalDateTime set2 = (LocalDateTime) (result4 instanceof Result.Failure
                        ? DateFormatter.emptyDateTime()
                        : result4);

                // Get offset and apply it to times
                int offsetSeconds = location.zoneOffset().getTotalSeconds();
                // The zone offset is added to every time after DateFormatter.emptyDateTime() whose time
                // of day is before 23:59:59.999999999. Other times stay as they are. For a +02:00 zone,
                // 7200 seconds are added.
                astronomyData.setFirstStart(
                        rise1.isAfter(DateFormatter.emptyDateTime()) && rise1.toLocalTime().isBefore(LocalTime.MAX)
                                ? rise1.plusSeconds(offsetSeconds)
                                : rise1);
                // The isAfter test leaves the emptyDateTime placeholder unshifted, so it stays
                // recognisable as empty. The shift uses the location's offset rather than the zone
                // of the input time. Parsed times carry no fraction of a second, so the
                // LocalTime.MAX test passes for each of them.
                astronomyData.setFirstEnd(
                        rise2.isAfter(DateFormatter.emptyDateTime()) && rise2.toLocalTime().isBefore(LocalTime.MAX)
                                ? rise2.plusSeconds(offsetSeconds)
                                : rise2);
                astronomyData.setSecondStart(
                        set1.isAfter(DateFormatter.emptyDateTime()) && set1.toLocalTime().isBefore(LocalTime.MAX)
                                ? set1.plusSeconds(offsetSeconds)
                                : set1);
                astronomyData.setSecondEnd(
                        set2.isAfter(DateFormatter.emptyDateTime()) && set2.toLocalTime().isBefore(LocalTime.MAX)
                                ? set2.plusSeconds(offsetSeconds)
                                : set2);

                // Map the moon age in days onto eight equal parts of the synodic month
                double moonAge = calculator.moonAge;
                // One eighth of the synodic month is about 3.6913 days, and half an eighth is
                // about 1.8457.
                double eighth = 29.530588853 / 8;
                double halfEighth = eighth / 2;
                // The boundaries fall near 5.537, 9.228, 12.920, 16.611, 20.302 and 23.994 days,
                // with waxing crescent starting after the first half eighth.
                double firstQuarterStart = halfEighth + eighth;
                double waxingGibbousStart = firstQuarterStart + eighth;
                double fullMoonStart = waxingGibbousStart + eighth;
                double waningGibbousStart = fullMoonStart + eighth;
                double lastQuarterStart = waningGibbousStart + eighth;
                double waningCrescentStart = eighth + lastQuarterStart;
                // Both ends of each range are inclusive and the earlier test wins at a shared
                // boundary, so an age of exactly 5.537 is waxing crescent. An age of 14.0 lands in
                // 12.920 to 16.611 and gives FULL_MOON. Ages below 1.8457, above about 27.685, or
                // outside the month altogether all fall through to NEWMOON.
                MoonPhase phase = moonAge >= halfEighth && moonAge <= firstQuarterStart ? MoonPhase.WAXING_CRESCENT
                        : moonAge >= firstQuarterStart && moonAge <= waxingGibbousStart ? MoonPhase.FIRST_QTR
                        : moonAge >= waxingGibbousStart && moonAge <= fullMoonStart ? MoonPhase.WAXING_GIBBOUS
                        : moonAge >= fullMoonStart && moonAge <= waningGibbousStart ? MoonPhase.FULL_MOON
                        : moonAge >= waningGibbousStart && moonAge <= lastQuarterStart ? MoonPhase.WANING_GIBBOUS
                        : moonAge >= lastQuarterStart && moonAge <= waningCrescentStart ? MoonPhase.LAST_QTR
                        : moonAge >= waningCrescentStart && moonAge <= 29.530588853 - halfEighth
                                ? MoonPhase.WANING_CRESCENT
                                : MoonPhase.NEWMOON;
                astronomyData.setMoonPhase(new MoonPhaseResult(phase));
                // The data is returned directly as the lambda's result.
                return astronomyData;
            } catch (Exception e) {
                // Only exceptions escaping the inner block land here, such as a failing
                // calculation, since parse failures are already absorbed above.
                throw new WeatherException(ErrorCode.UNKNOWN, e);
            }
        } catch (Throwable thrown) {
            // Everything caught here is rethrown unchanged, including the WeatherException from
            // the inner catch. Checked throwables therefore pass out of invokeSuspend without a
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked at runtime, so the original throwable is thrown as is. The
        // method never returns normally; its RuntimeException return type only lets callers write
        // throw in front of the call.
        throw (T) thrown;
    }
}
