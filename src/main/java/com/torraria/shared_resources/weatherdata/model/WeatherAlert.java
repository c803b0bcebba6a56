package com.torraria.shared_resources.weatherdata.model;

import java.time.ZonedDateTime;
import java.util.Objects;

/** A weather alert for a location. */
public class WeatherAlert extends JsonModel {
    public AlertType type;
    public AlertSeverity severity;
    public String title;
    public String message;
    public String attribution;
    /** When the alert takes effect. */
    public ZonedDateTime date;
    public ZonedDateTime expiresDate;
    /** Set once the alert has been stored and shown; not part of equality. */
    public boolean isSaved;

    public ZonedDateTime getIssued() { return date; }
    public ZonedDateTime getStart() { return date; }
    public void setStart(ZonedDateTime value) { date = value; }
    public ZonedDateTime getExpires() { return expiresDate; }
    public ZonedDateTime getEnd() { return expiresDate; }
    public void setEnd(ZonedDateTime value) { expiresDate = value; }
    public String getCredit() { return attribution; }

    /** Alerts are equal when their content is; isSaved is ignored. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != getClass()) return false;
        WeatherAlert that = (WeatherAlert) o;
        return type == that.type && severity == that.severity && Objects.equals(title, that.title)
                && Objects.equals(message, that.message) && Objects.equals(attribution, that.attribution)
                && Objects.equals(date, that.date) && Objects.equals(expiresDate, that.expiresDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, severity, title, message, attribution, date, expiresDate);
    }
}
