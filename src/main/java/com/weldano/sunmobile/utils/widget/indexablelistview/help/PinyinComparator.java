package com.weldano.sunmobile.utils.widget.indexablelistview.help;

import com.weldano.sunmobile.utils.widget.indexablelistview.IndexEntity;

import java.util.Comparator;

public class PinyinComparator<T extends IndexEntity> implements Comparator<T> {
	@Override
	public int compare(T lhs, T rhs) {
		// Entries whose first spell isn't pinyin sort last. When lhs isn't pinyin, 1 is returned
		// whatever rhs is.
		if (!PinyinUtil.matchingIsPinyin(lhs.getFirstSpell())) {
			return 1;
		} else if (!PinyinUtil.matchingIsPinyin(rhs.getFirstSpell())) {
			return -1;
		}
		return (lhs.getFirstSpell().compareTo(rhs.getFirstSpell()));
	}
}
