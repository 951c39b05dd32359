/*
 * Startup job run on the executor: calls WeatherNetwork.getProxyHost, migrates both legacy city
 * databases, then reloads the city list with verbose true.
 */
package app.weather.city;

import app.weather.network.WeatherNetwork;

public class CityInitTask implements Runnable {
    @Override
    public void run() {
        WeatherNetwork.getProxyHost();
        CityManager.CityMigrator.migrate(CityManager.CityMigrator.accuSource, "Accu");
        CityManager.CityMigrator.migrate(CityManager.CityMigrator.worldSource, "WorldWeatherOnline");
        CityManager.reloadCities(true);
    }
}
