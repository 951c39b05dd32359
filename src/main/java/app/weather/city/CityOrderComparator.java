package app.weather.city;

import java.util.Comparator;

/**
 * 城市排序：pinned 为 true 的排在前面，其余按 order 升序
 */
public class CityOrderComparator implements Comparator {

    /**
     * Compares its two arguments for order.  Returns a negative integer,
     * zero, or a positive integer as the first argument is less than, equal
     * to, or greater than the second.<p>
     * <p>
     * In the foregoing description, the notation
     * <tt>sgn(</tt><i>expression</i><tt>)</tt> designates the mathematical
     * <i>signum</i> function, which is defined to return one of <tt>-1</tt>,
     * <tt>0</tt>, or <tt>1</tt> according to whether the value of
     * <i>expression</i> is negative, zero, or positive, respectively.<p>
     * <p>
     * The implementor must ensure that <tt>sgn(compare(x, y)) ==
     * -sgn(compare(y, x))</tt> for all <tt>x</tt> and <tt>y</tt>.  (This
     * implies that <tt>compare(x, y)</tt> must throw an exception if and only
     * if <tt>compare(y, x)</tt> throws an exception.)<p>
     * <p>
     * The implementor must also ensure that the relation is transitive:
     * <tt>((compare(x, y)&gt;0) &amp;&amp; (compare(y, z)&gt;0))</tt>
     * implies <tt>compare(x, z)&gt;0</tt>.<p>
     * <p>
     * Finally, the implementor must ensure that <tt>compare(x, y)==0</tt>
     * implies that <tt>sgn(compare(x, z))==sgn(compare(y, z))</tt> for all
     * <tt>z</tt>.<p>
     * <p>
     * It is generally the case, but <i>not</i> strictly required that
     * <tt>(compare(x, y)==0) == (x.equals(y))</tt>.  Generally speaking,
     * any comparator that violates this condition should clearly indicate
     * this fact.  The recommended language is "Note: this comparator
     * imposes orderings that are inconsistent with equals."
     *
     * @param o1 the first object to be compared.
     * @param o2 the second object to be compared.
     * @return a negative integer, zero, or a positive integer as the
     * first argument is less than, equal to, or greater than the
     * second.
     * @throws NullPointerException if an argument is null and this
     *                              comparator does not permit null arguments
     * @throws ClassCastException   if the arguments' types prevent them from
     *                              being compared by this comparator.
     */
    @Override
    public int compare(Object o1, Object o2) {
        // Raw Comparator: anything other than WeatherData throws ClassCastException.
        WeatherData weatherData1 = (WeatherData) o1;
        WeatherData weatherData2 = (WeatherData) o2;
        // Pinned cities come first; otherwise lower order comes first, and the same order rule
        // also ranks two pinned cities against each other. Example: unpinned orders 3 and 5 give 3
        // - 5 = -2, so the first sorts ahead. Orders must stay close enough that their difference
        // fits in an int, or the sign flips. Equal pinned and order give 0.
        return weatherData1.cityData.pinned != weatherData2.cityData.pinned
                ? (weatherData1.cityData.pinned ? -1 : 1)
                : weatherData1.cityData.order - weatherData2.cityData.order;
    }
}
