package app.weather.core.source.mapper;

/**
 * Icon tables of the providers. The class itself names the AccuWeather table to
 * ViewGroupUtilsApi14.accuWeatherIcon; the methods turn World Weather Online and WeatherBit codes into the
 * app's icon codes (1 clear day ... 14 windy).
 */
public class WeatherIconMapper {

    /** World Weather Online weather code to icon code. */
    public static int fromWorldWeatherOnline(int code, boolean day) {
        int icon;
        switch (code) {
            case 113: icon = 1; break;
            case 116: icon = 3; break;
            case 119: case 122: icon = 5; break;
            case 143: case 248: case 260: icon = 11; break;
            case 200: case 386: case 389: case 392: case 395: icon = 7; break;
            case 179: case 227: case 230: case 323: case 326: icon = 13; break;
            case 329: case 332: case 335: case 338: case 368: case 371: icon = 8; break;
            case 182: case 185: case 281: case 284: case 311: case 314: case 317: case 320:
            case 362: case 365: icon = 9; break;
            case 350: case 374: case 377: icon = 10; break;
            default: icon = code >= 176 ? 6 : 5;
        }
        if (!day && (icon == 1 || icon == 3)) icon++;
        return icon;
    }

    /** WeatherBit weather code to icon code. */
    public static int fromWeatherBit(int code, boolean day) {
        int icon;
        if (code < 300) icon = 7;
        else if (code < 600) icon = code == 511 ? 9 : 6;
        else if (code < 700) icon = code == 610 || code == 611 || code == 612 ? 9 : code == 623 ? 13 : 8;
        else if (code < 800) icon = 11;
        else if (code == 800) icon = 1;
        else if (code <= 802) icon = 3;
        else icon = 5;
        if (!day && (icon == 1 || icon == 3)) icon++;
        return icon;
    }
}
