/*
 * Pager adapter for a map's check-list pages. It builds one MapCheckListFragment per
 * MapCheckListEntity and caches each fragment under the entity's getIndexs value, not its
 * position. Calling clear empties that cache, so later getItem calls build new fragments.
 */
package com.weldano.sunmobile.map.adapter;

import android.support.v4.app.FragmentManager;

import com.weldano.sunmobile.map.MapCheckListFragment;
import com.weldano.sunmobile.model.app.map.MapCheckListEntity;
import com.weldano.sunmobile.utils.widget.yviewpager.YFragmentPagerAdapter;

import java.util.HashMap;
import java.util.List;

public class MapCheckListAdapter extends YFragmentPagerAdapter {

    /**
     * Keyed by getIndexs, so two entries with the same value share one fragment.
     */
    private HashMap<Integer, MapCheckListFragment> fragmentHashMap;
    private List<MapCheckListEntity> mapList;
    private int mapId;

    public MapCheckListAdapter(FragmentManager fm, int mapId, List<MapCheckListEntity> mapList) {
        super(fm);
        this.mapId = mapId;
        this.mapList = mapList;
        fragmentHashMap = new HashMap<>();
    }

    @Override
    public MapCheckListFragment getItem(int position) {
        // The cache is checked first, so a page the pager asks for again gets the fragment it
        // already has.
        MapCheckListFragment mapFragment = fragmentHashMap.get(mapList.get(position).getIndexs());
        if (mapFragment == null) {
            mapFragment = MapCheckListFragment.newInstance(mapId, mapList.get(position));
            fragmentHashMap.put(mapList.get(position).getIndexs(), mapFragment);
        }
        return mapFragment;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mapList == null ? 0 : mapList.size();
    }

    public void clear() {
        fragmentHashMap.clear();
    }

}
