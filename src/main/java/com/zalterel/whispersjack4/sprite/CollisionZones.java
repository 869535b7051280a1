/*
 * A list of zones that counts as hit when any of its zones overlaps the other side; an empty list
 * never collides.
 */
package com.zalterel.whispersjack4.sprite;

import java.util.ArrayList;
import java.util.List;

public class CollisionZones  {
    protected List<CollisionZone> zones = new ArrayList<CollisionZone>();


    public boolean isCollision(Sprite sprite)   {
        for(CollisionZone czone : zones) {
            // The other sprite is turned into a zone through its convert method once for each zone
            // in this list.
            if( czone.isCollision(sprite.convert()) )   {
                return true;
            }
        }
        return false;
    }

    public boolean isCollision(List<CollisionZone> list)   {
        for(CollisionZone zone1 : zones) {
            for(CollisionZone zone2 : list) {
                if( zone1.isCollision(zone2) )  {
                    return true;
                }
            }
        }
        return false;
    }

    public void add(CollisionZone czone) {
        zones.add(czone);
    }

    public void clear() {
        zones.clear();
    }

    public CollisionZone getFirst() {
        // Throws when the list is empty, so at least one zone must be added first.
        return zones.get(0);
    }

    public CollisionZone get(int index) {
        return zones.get(index);
    }
}
