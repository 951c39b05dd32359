/*
 * Tree node holding a name, a depth level, child nodes and the cities filed under it. Children are
 * looked up by name and created on first use, so a repeated name reuses one child.
 */
package app.weather.city;

import app.weather.model.CityInfo;
import java.util.ArrayList;

/**
 * 城市树节点
 */
public class CityNode {
    public final String name;
    public final ArrayList<CityNode> children;
    public final ArrayList<CityInfo> cities;
    public final int level;


    public CityNode(String name, int level, CityNode parent) {
        this.children = new ArrayList<>();
        this.cities = new ArrayList<>();
        this.name = name;
        this.level = level;
    }


    // 获取子节点, 自动创建子节点
    public CityNode getOrCreateChild(String name) {
        // Linear search by name, so the cost grows with the number of children.
        for (CityNode child : children) {
            if (child.name.equals(name)) {
                return child;
            }
        }
        // A child sits one level below its parent: a root at level 0 gets children at 1 and
        // grandchildren at 2.
        CityNode newChild = new CityNode(name, this.level + 1, this);
        children.add(newChild);
        return newChild;
    }
}
