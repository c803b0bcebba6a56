package storage;

/** The weather store as the view models hold it; the weather DAO (app.database.WeatherRepository) is one. */
public interface WeatherStore {
}
