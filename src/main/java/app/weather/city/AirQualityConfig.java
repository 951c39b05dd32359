/*
 * Holds a global enabled flag and, in its static initializer, copies string resource IDs from
 * StringResourceIds into the matching static fields of AqiStrings: the AQI level names, a
 * description and health-detail texts. Callback is an empty interface, and WeatherDataApi only
 * tests whether its callback field of this type is null.
 */
package app.weather.city;

public class AirQualityConfig {
    /**
     * Whether cities are built in parallel. The static block below sets it true when the class is
     * first touched; the application may then turn it off.
     */
    public static boolean enabled;

    static {
        enabled = true;
        // These assignments run once, when the JVM initializes AirQualityConfig, so the AqiStrings
        // fields keep their earlier values until some code first touches this class.
        app.weather.model.AqiStrings.noData = StringResourceIds.Wech_aqi_no_data;
        app.weather.model.AqiStrings.excellent = StringResourceIds.Accu_Excellent;
        app.weather.model.AqiStrings.good = StringResourceIds.Accu_Good;
        app.weather.model.AqiStrings.lightPollution = StringResourceIds.Accu_LightPollution;
        app.weather.model.AqiStrings.moderatePollution = StringResourceIds.Accu_ModeratePollution;
        app.weather.model.AqiStrings.seriousPollution = StringResourceIds.Accu_SeriousPollution;
        app.weather.model.AqiStrings.severePollution = StringResourceIds.Accu_SeverePollution;
        app.weather.model.AqiStrings.description = StringResourceIds.Accu_AirQualityDescription;
        app.weather.model.AqiStrings.detailGood = StringResourceIds.co_air_detail_good;
        app.weather.model.AqiStrings.detailModerate = StringResourceIds.co_air_detail_moderate;
        app.weather.model.AqiStrings.detailUnhealthyForSensitive = StringResourceIds.co_air_detail_unhealthy_to_sensitive_people;
        app.weather.model.AqiStrings.detailUnhealthy = StringResourceIds.co_air_detail_unhealthy;
        app.weather.model.AqiStrings.detailVeryUnhealthy = StringResourceIds.co_air_detail_very_unhealthy;
        app.weather.model.AqiStrings.detailHazardous = StringResourceIds.co_air_detail_hazardous;
    }

    public static class ValueProvider {
        public String getValue() {
            // 未重写时直接抛出 NullPointerException
            throw null;
        }
    }

    public interface Callback {
    }
}
