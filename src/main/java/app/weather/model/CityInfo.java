/*
 * Models one city as a mutable record of names, administrative place, coordinates, time zone and
 * per-provider keys, with many values mirrored under two field names. Each constructor first fixes
 * the id and cache folder names through the single-id constructor. It then copies a template city
 * with copyFrom when one is given, and finally overwrites the fields it takes as parameters, so
 * the parameters win over the template. setTimeZone keeps the zone object, its id and its hour
 * offset in step. Equality and hashing use only cityId, so two instances with the same id count as
 * one city in sets and maps.
 */
package app.weather.model;

import java.util.ArrayList;
import java.util.Objects;
import java.util.TimeZone;

/**
 * One city: its names, place, position, time zone, provider keys and list flags.
 * <p>
 * {@code id} and {@code cityId} are one value under two names; both are final and set together.
 * Several other fields also come in pairs of names for one value (name/cityName, timeZone/zone,
 * accuKey/locationKey, cacheKey/dirName, isLocation/current, ...); the constructors fill both.
 */
public class CityInfo {
    /**
     * Final and set once in the constructor; copyFrom leaves it alone, so a rebuilt city keeps the
     * id passed to its constructor, not the template's.
     */
    public final int id;
    public final int cityId;

    public int cityType;
    public String code;
    public ArrayList<String> aliases;
    public boolean domestic;

    public String name;
    public String cityName;
    public String displayName;
    public String englishName;

    public String province;
    public String adminName;
    public String adminArea;
    public String adminCode;
    public String adminId;
    public String district;
    public String region;
    public String regionName;
    public String regionId;
    public String country;
    public String countryName;
    public String countryCode;

    public double latitude;
    public double longitude;
    public double altitude;

    public TimeZone timeZone;
    public TimeZone zone;
    public String timezoneName;
    /**
     * Offset from UTC in hours.
     */
    public double timezoneOffset;
    public String timezoneCode;
    public String timezoneNextOffsetChange;

    public String accuKey;
    public String locationKey;
    public String customKey;
    public String worldWeatherOnlineKey;
    public String weatherBitKey;
    public String openWeatherKey;
    public String latLonKey;
    public String cityKey;
    public String cityKeyAlt;

    /**
     * Name of this city's cache folder.
     */
    public String cacheKey;
    public String dirName;
    public String language;

    /**
     * The located (current position) city.
     */
    public boolean isLocation;
    public boolean current;
    public boolean pinned;
    public int order;

    public CityInfo() {
        this(0);
    }

    public CityInfo(int id) {
        this.id = id;
        this.cityId = id;
        // Both folder names come only from the id, e.g. id 12 gives city12; copyFrom does not
        // touch them.
        this.cacheKey = this.dirName = "city" + id;
    }

    /**
     * Rebuilds a city with a new type and provider keys; every field not named here is taken from
     * {@code rest} (the source city, see {@link #getCityKeys()}).
     */
    public CityInfo(int id, int cityType, String code, ArrayList<String> aliases, String name,
                    boolean domestic, double latitude, String englishName, String province,
                    String country, TimeZone timeZone, String district, double longitude,
                    double altitude, String region, String accuKey, String worldWeatherOnlineKey,
                    String weatherBitKey, String openWeatherKey, String latLonKey, CityInfo rest) {
        this(id);
        // Copying first lets the named parameters below overwrite the template; with a null
        // template every unnamed field keeps its Java default (null, 0, false).
        if (rest != null) {
            copyFrom(rest);
        }
        this.cityType = cityType;
        this.code = code;
        this.aliases = aliases;
        this.name = this.cityName = name;
        this.domestic = domestic;
        this.latitude = latitude;
        this.englishName = englishName;
        this.province = this.adminName = this.adminArea = province;
        this.country = this.countryName = country;
        // Going through setTimeZone also refreshes timezoneName and timezoneOffset; a null zone
        // clears both zone fields but leaves the name and offset copied from the template.
        setTimeZone(timeZone);
        this.district = district;
        this.longitude = longitude;
        this.altitude = altitude;
        this.region = this.regionName = region;
        this.accuKey = this.locationKey = accuKey;
        this.worldWeatherOnlineKey = worldWeatherOnlineKey;
        this.weatherBitKey = weatherBitKey;
        this.openWeatherKey = openWeatherKey;
        this.latLonKey = latLonKey;
    }

    /**
     * Builds a stored city (from the repository or a legacy database).
     */
    public CityInfo(int cityId, int order, String name, ArrayList<String> aliases, String displayName,
                    boolean isLocation, double timezoneOffset, String timezoneName, String adminName,
                    String countryName, String countryCode, String regionName, double latitude,
                    double longitude, String cityKey, String cityKeyAlt, String adminId,
                    String regionId, String timezoneCode, String timezoneNextOffsetChange,
                    CityInfo rest) {
        this(cityId);
        if (rest != null) {
            copyFrom(rest);
        }
        this.order = order;
        this.name = this.cityName = name;
        this.aliases = aliases;
        this.displayName = displayName;
        // One flag fills all three of isLocation, current and pinned, so a template's pinned or
        // current value is always replaced here.
        this.isLocation = this.current = this.pinned = isLocation;
        this.timezoneOffset = timezoneOffset;
        this.timezoneName = timezoneName;
        this.province = this.adminName = this.adminArea = adminName;
        this.country = this.countryName = countryName;
        this.countryCode = countryCode;
        this.region = this.regionName = regionName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityKey = this.customKey = cityKey;
        this.cityKeyAlt = cityKeyAlt;
        // cityKeyAlt fills accuKey and locationKey only when the template left accuKey null; an
        // existing key wins.
        if (this.accuKey == null) this.accuKey = this.locationKey = cityKeyAlt;
        this.adminId = adminId;
        this.regionId = regionId;
        this.timezoneCode = timezoneCode;
        this.timezoneNextOffsetChange = timezoneNextOffsetChange;
        // A named zone is preferred; TimeZone.getTimeZone falls back to GMT for an id it does not
        // know, and timezoneOffset is not recomputed from the zone it returns.
        if (timezoneName != null && !timezoneName.isEmpty()) {
            this.timeZone = this.zone = TimeZone.getTimeZone(timezoneName);
        } else {
            // Without a name, a fixed zone is built from the hour offset, e.g. 5.5 h becomes
            // 19800000 ms; a fractional result is rounded to the nearest millisecond.
            this.timeZone = this.zone = new java.util.SimpleTimeZone((int) Math.round(timezoneOffset * 3600000d), "GMT");
        }
    }

    /**
     * Uses the raw offset, which ignores daylight saving, e.g. a raw offset of -18000000 ms stores
     * -5.0; with null, both zone fields become null and the name and offset keep their old values.
     */
    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = this.zone = timeZone;
        if (timeZone != null) {
            this.timezoneName = timeZone.getID();
            this.timezoneOffset = timeZone.getRawOffset() / 3600000d;
        }
    }

    public ArrayList<String> getAliases() {
        return aliases;
    }

    /**
     * The city whose remaining keys and attributes a rebuilt copy keeps.
     */
    public CityInfo getCityKeys() {
        // Returns this same instance, not a copy, so passing it as a template makes the new city
        // copy this one's fields.
        return this;
    }

    /**
     * Copies every mutable field except the cache folder names; aliases and the TimeZone are
     * shared by reference, so changing the list through one city changes it for the other.
     */
    public void copyFrom(CityInfo o) {
        cityType = o.cityType; code = o.code; aliases = o.aliases; domestic = o.domestic;
        name = o.name; cityName = o.cityName; displayName = o.displayName; englishName = o.englishName;
        province = o.province; adminName = o.adminName; adminArea = o.adminArea; adminCode = o.adminCode;
        adminId = o.adminId; district = o.district; region = o.region; regionName = o.regionName;
        regionId = o.regionId; country = o.country; countryName = o.countryName; countryCode = o.countryCode;
        latitude = o.latitude; longitude = o.longitude; altitude = o.altitude;
        timeZone = o.timeZone; zone = o.zone; timezoneName = o.timezoneName; timezoneOffset = o.timezoneOffset;
        timezoneCode = o.timezoneCode; timezoneNextOffsetChange = o.timezoneNextOffsetChange;
        accuKey = o.accuKey; locationKey = o.locationKey; customKey = o.customKey;
        worldWeatherOnlineKey = o.worldWeatherOnlineKey; weatherBitKey = o.weatherBitKey;
        openWeatherKey = o.openWeatherKey; latLonKey = o.latLonKey; cityKey = o.cityKey; cityKeyAlt = o.cityKeyAlt;
        language = o.language; isLocation = o.isLocation; current = o.current; pinned = o.pinned; order = o.order;
    }

    /**
     * Only cityId decides equality, and the getClass check keeps a subclass instance unequal to a
     * plain CityInfo with the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return cityId == ((CityInfo) o).cityId;
    }

    /**
     * Hashes the same single field that equals compares, so cities that are equal land in the same
     * hash bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(cityId);
    }
}
