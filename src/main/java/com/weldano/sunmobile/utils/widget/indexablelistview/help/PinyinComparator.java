package com.weldano.sunmobile.utils.widget.indexablelistview.help;

import com.weldano.sunmobile.utils.widget.indexablelistview.IndexEntity;

import java.util.Comparator;

public class PinyinComparator<T extends IndexEntity> implements Comparator<T> {
	@Override
	public int compare(T lhs, T rhs) {
		// Entries whose first spell isn't pinyin sort last. When neither is pinyin, their first
		// spells are compared.
		if (!PinyinUtil.matchingIsPinyin(lhs.getFirstSpell())) {
			return PinyinUtil.matchingIsPinyin(rhs.getFirstSpell()) ? 1 : lhs.getFirstSpell().compareTo(rhs.getFirstSpell());
		} else if (!PinyinUtil.matchingIsPinyin(rhs.getFirstSpell())) {
			return -1;
		}
		return (lhs.getFirstSpell().compareTo(rhs.getFirstSpell()));
	}
}
